// Library name: kotlin.comparisons.ComparisonsKt under an invented name; alias of com.bumptech.glide.d_2.
package com.bumptech.glide;

public class Comparisons extends d_2 {
    protected Comparisons() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return l(a, b);
    }
}
