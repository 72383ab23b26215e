/*
 * Captures a string-keyed map type with arbitrary values for Gson.
 */
package com.teltavik.app.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken3 extends TypeToken<Map<String, ? extends Object>> {
}
