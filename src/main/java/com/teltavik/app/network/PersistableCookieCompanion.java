package com.teltavik.app.network;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Companion holder for PersistableCookie; it has no state.
 */
public final class PersistableCookieCompanion {
    public PersistableCookieCompanion(DefaultConstructorMarker constructorMarker) {
        this();
    }

    private PersistableCookieCompanion() {
    }

    /** The storable copy of a cookie, with every attribute as the cookie holds it. */
    public final PersistableCookie fromCookie(okhttp3.Cookie cookie) {
        return new PersistableCookie(cookie.name(), cookie.value(), cookie.expiresAt(), cookie.domain(), cookie.path(),
                cookie.secure(), cookie.httpOnly(), cookie.persistent(), cookie.hostOnly());
    }
}
