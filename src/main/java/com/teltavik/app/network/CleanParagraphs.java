/*
 * Normalises one paragraph: trims it, splits it into lines, trims each line, drops the lines left
 * empty and joins the rest with newlines. It is a one-argument function object with a single
 * shared instance.
 */
package com.teltavik.app.network;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import collections.ListCopier;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class CleanParagraphs extends Lambda
        implements PortProbe {
    public static final CleanParagraphs INSTANCE = new CleanParagraphs();

    public CleanParagraphs() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        String para = (String) obj;
        Intrinsics.checkNotNullParameter(para, "para");
        // Example: "  a \n\n  b  " is trimmed to "a \n\n  b", split into "a ", "" and "  b",
        // trimmed to "a", "" and "b", filtered to "a" and "b", and joined as "a\nb".
        Iterable iterable = StringsKt.lines(StringsKt.trim(para));
        Collection destination = new ArrayList(ListCopier.sizeOrDefault(iterable));
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            String next = (String) iterator.next();
            destination.add(StringsKt.trim(next).toString());
        }
        List src = (List) destination;
        Collection destination2 = new ArrayList();
        Iterator it2 = src.iterator();
        while (it2.hasNext()) {
            Object obj3 = it2.next();
            if (((String) obj3).length() > 0) {
                destination2.add(obj3);
            }
        }
        // A limit of -1 means no truncation, so the "..." marker is never added; IndentFunction is
        // applied to each kept line as it is joined.
        return CollectionsKt.joinToString((Iterable) destination2, "\n", "", "", -1, "...", IndentFunction.INSTANCE);
    }
}
