/*
 * Adds nothing to EndpointRouter. The private constructor leaves only the inherited statics usable
 * under this name.
 */
package com.teltavik.app.network;

/** The name some callers use for EndpointRouter. */
public final class ApiConfig extends EndpointRouter {
    private ApiConfig() {
    }
}
