package com.teltavik.app.network;

import h6.ConstructorMarker;

/**
 * Companion holder for PersistableCookie; it has no state.
 */
public final class PersistableCookieCompanion {
    public PersistableCookieCompanion(ConstructorMarker constructorMarker) {
        this();
    }

    private PersistableCookieCompanion() {
    }
}
