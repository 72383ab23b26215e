/*
 * Enum listing five sign-in outcomes, with an ENTRIES value built from values() by
 * LoginNavigator.entriesOf.
 */
package com.teltavik.app.network;

import integrity.LoginNavigator;

public enum LoginStatus {
    SUCCESS,
    INVALID_CREDENTIALS,
    SESSION_REPLACED,
    BANNED,
    TRANSIENT_FAILURE;

    private static final b6.a_2 ENTRIES = LoginNavigator.entriesOf(values());
}
