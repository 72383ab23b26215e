package com.teltavik.app.network;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Helper subclass of {@link TypeToken} that captures the generic map type
 * for Gson deserialization.
 */
public final class MapTypeToken2 extends TypeToken<Map<String, ? extends Object>> {}
