/*
 * One instance is made per URL. super(1) declares a one-argument function, and j is its call. For
 * example, name page on a URL with page=2 gives "page=2".
 */
package com.teltavik.app.network;

/**
 * Maps a query parameter name to "name=value" for RequestHeaderInterceptor's canonical query; a
 * name without a value gives "name=".
 */
public final class QueryParamLookup extends kotlin.jvm.internal.Lambda implements g6.l_2 {
    public final v6.HttpUrl url;

    public QueryParamLookup(v6.HttpUrl url) {
        super(1);
        this.url = url;
    }

    @Override
    public final Object j(Object name) {
        String value = url.real.queryParameter((String) name);
        return name + "=" + (value == null ? "" : value);
    }
}
