/*
 * Enum pairing each platform kind with a string value, where NONE carries an empty string; ENTRIES
 * is built from values() by LoginNavigator.entriesOf.
 */
package com.teltavik.app.network;

import integrity.LoginNavigator;

public enum PlatformKind {
    HARDWARE("hardware"),
    HARMONY_COMPAT("harmony_compat"),
    NONE("");

    private final String wireValue;

    private static final b6.a_2 ENTRIES = LoginNavigator.entriesOf(values());

    PlatformKind(String str) {
        this.wireValue = str;
    }
}
