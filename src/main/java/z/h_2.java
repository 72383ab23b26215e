package z;

import com.teltavik.app.model.ChatMessage;

import java.util.Comparator;

/** R8-merged comparator; kind 10 (ChatMessagesLoader) orders chat messages by id, oldest first. */
public final class h_2 implements Comparator {
    public final int kind;

    public h_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return Integer.compare(((ChatMessage) first).getId(), ((ChatMessage) second).getId());
    }
}
