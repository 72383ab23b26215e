/*
 * Orders two list items by an integer key chosen by kind: chat messages by id for kind 10,
 * chapters by sort order for any other kind.
 */
package app.ui.callbacks;

import com.teltavik.app.model.Chapter;
import com.teltavik.app.model.ChatMessage;

import java.util.Comparator;

/**
 * R8-merged comparator. Kind 10 (ChatMessagesLoader) orders chat messages by id, oldest first;
 * kind 0 (BookDetailActivity, under ChapterOrderComparator) orders chapters by sort_order.
 */
public final class ListOrderComparator implements Comparator {
    public final int kind;

    public ListOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        // Any kind other than 10 casts to Chapter, so chat messages compared under another kind
        // throw ClassCastException.
        switch (kind) {
            case 10:
                return Integer.compare(((ChatMessage) first).getId(), ((ChatMessage) second).getId());
            default:
                return Integer.compare(((Chapter) first).getSortOrder(), ((Chapter) second).getSortOrder());
        }
    }
}
