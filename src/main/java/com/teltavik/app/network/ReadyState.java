/*
 * Value holder for a ready File, compared and hashed by that File alone.
 */
package com.teltavik.app.network;

import java.io.File;

import v5.Intrinsics;

public final class ReadyState extends Intrinsics {
    public final File file;

    public ReadyState(File file) {
        this.file = file;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadyState)) {
            return false;
        }
        ReadyState readyState = (ReadyState) obj;
        if (!Intrinsics.areEqual(this.file, readyState.file)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on file directly, so hashing requires a non-null file.
        return this.file.hashCode();
    }

    @Override
    public final String toString() {
        // File.toString gives the file's path, so this prints Ready(file=<path>).
        return "Ready(file=" + this.file + ')';
    }
}
