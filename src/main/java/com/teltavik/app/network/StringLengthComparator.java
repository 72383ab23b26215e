/*
 * Comparator for string lists where longer entries must come first, such as "abc" before "ab";
 * strings of equal length compare as equal.
 */
package com.teltavik.app.network;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders strings by descending length
public final class StringLengthComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Passing obj2's length first reverses the natural ascending order.
        return ComparisonsKt.compareValues(((String) obj2).length(), ((String) obj).length());
    }
}
