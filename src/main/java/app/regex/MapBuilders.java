/*
 * Turns a list of ThemeChip pairs into a map, picking the map form by how many pairs there are.
 */
package app.regex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import types.ThemeChip;

import runtime.EmptyMap;
import runtime.Intrinsics;

public abstract class MapBuilders extends Intrinsics {
    public static Map toMap(ArrayList list) {
        Map emptyMap = EmptyMap.INSTANCE;
        int size = list.size();
        if (size == 0) {
            return emptyMap;
        }
        // Two or more pairs fill a LinkedHashMap sized by mapCapacity and kept in insertion order.
        // A repeated key keeps its first position but takes the last value.
        if (size != 1) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(Intrinsics.mapCapacity(list.size()));
            putPairs(list, linkedHashMap);
            return linkedHashMap;
        }
        // Exactly one pair gives an immutable singletonMap, and no pairs give the shared
        // EmptyMap.INSTANCE.
        ThemeChip pair = (ThemeChip) list.get(0);
        Intrinsics.checkNotNullParameter(pair, "pair");
        Map single = Collections.singletonMap(pair.first, pair.second);
        Intrinsics.checkNotNullExpressionValue(single, "singletonMap(...)");
        return single;
    }

    public static final void putPairs(ArrayList list, LinkedHashMap linkedHashMap) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ThemeChip themeChip = (ThemeChip) it.next();
            linkedHashMap.put(themeChip.first, themeChip.second);
        }
    }
}
