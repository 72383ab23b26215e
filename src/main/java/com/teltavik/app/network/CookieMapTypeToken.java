/*
 * Captures the host to cookie-name to PersistableCookie map type for Gson.
 */
package com.teltavik.app.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class CookieMapTypeToken extends TypeToken<Map<String, ? extends Map<String, ? extends PersistableCookie>>> {}
