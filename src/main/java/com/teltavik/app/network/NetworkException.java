/*
 * IOException subtype that carries only a message string, whichever of the two constructors builds
 * it.
 */
package com.teltavik.app.network;

import v5.Intrinsics;

import java.io.IOException;

public final class NetworkException extends IOException {
    public NetworkException(String str) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "message");
    }

    public NetworkException(String str, int flags) {
        super(str);
    }
}
