/*
 * Gson type token that captures Map<String, ? extends Object>, so JSON objects parse as
 * string-keyed maps.
 */
package com.teltavik.app.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class MapTypeToken4 extends TypeToken<Map<String, ? extends Object>> {
}
