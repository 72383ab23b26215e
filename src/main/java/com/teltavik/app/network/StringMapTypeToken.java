/*
 * Captures a string-to-string map type for Gson.
 */
package com.teltavik.app.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringMapTypeToken extends TypeToken<Map<String, ? extends String>> {
}
