/*
 * Three constants; reordering them changes their ordinals and the order that values() returns.
 */
package com.teltavik.app.network;

import b6.EnumEntries;
import x1.LoginNavigator;

public enum CompatibilityResult {
    SUCCESS,
    INCOMPATIBLE,
    FAILURE;

    private static final EnumEntries entries = LoginNavigator.t(values());
}
