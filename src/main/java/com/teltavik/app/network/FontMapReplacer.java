/*
 * Regex match callback that swaps each matched substring for its entry in fontMap and leaves text
 * with no entry unchanged.
 */
package com.teltavik.app.network;

import g6.PortProbe;
import kotlin.jvm.internal.Lambda;
import n6.MatchHolder;
import v5.Intrinsics;

import java.util.Map;

public final class FontMapReplacer extends Lambda implements PortProbe {
    final Map<String, String> fontMap;

    public FontMapReplacer(Map<String, String> map) {
        super(1);
        this.fontMap = map;
    }

    @Override // g6.PortProbe
    public final Object invoke(Object obj) {
        MatchHolder matchHolder = (MatchHolder) obj;
        Intrinsics.checkNotNullParameter(matchHolder, "match");
        // The whole matched text is the lookup key: with map {"A"→"B"} a match "A" returns "B",
        // while an absent key, or a key mapped to null, returns the match itself.
        String replacement = this.fontMap.get(matchHolder.matcher.group());
        return replacement == null ? matchHolder.matcher.group() : replacement;
    }
}
