/*
 * Holds an input, a start index, a limit and a search callback. Every iterator() call returns a
 * new RegexSequenceIterator over this object, so each walk begins with fresh iterator state.
 */
package app.regex;

import app.ui.callbacks.DelimiterSearch;

import functions.TextCallback;

import java.util.Iterator;

import runtime.Intrinsics;

import sequences.ItemSequence;

public final class RegexSequence implements ItemSequence {

    public final CharSequence input;
    public final int startIndex;
    public final int limit;
    public final TextCallback nextSearch;

    public RegexSequence(CharSequence input, int startIndex, int limit, DelimiterSearch getNextMatch) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.limit = limit;
        this.nextSearch = getNextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new RegexSequenceIterator(this);
    }
}
