/*
 * Defines three threat levels, SAFE, WARNING and BLOCKED, in that order, with getEntries returning
 * a cached Kotlin EnumEntries list in declaration order.
 */
package com.teltavik.app.security;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThreatLevel {
    SAFE,
    WARNING,
    BLOCKED;

    private static final EnumEntries<com.teltavik.app.security.ThreatLevel> ENTRIES = EnumEntriesKt.enumEntries(new com.teltavik.app.security.ThreatLevel[]{
            SAFE,
            WARNING,
            BLOCKED
    });

    public static EnumEntries<com.teltavik.app.security.ThreatLevel> getEntries() {
        return ENTRIES;
    }
}
