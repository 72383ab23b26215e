/*
 * A one-argument function whose behaviour depends on the constructor that built it. Kind 0
 * receives a bookshelf flag and posts a UiRunnable, carrying the flag and the stored number, to
 * the book detail activity's UI thread. Kind 1 is a predicate over chat messages used to pick
 * notifications. A message passes if its id is above minId and either it replies to the logged-in
 * user, or it is not a reply and its content contains the tag built from the nickname.
 */
package app.ui.callbacks;

import app.prefs.AppPreferences;
import app.callback.UiRunnable;
import com.teltavik.app.NovelApp;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.ui.BookDetailActivity;
import core.UnitValue;
import functions.PortProbe;
import kotlin.jvm.internal.Lambda;
import runtime.NullChecks;
import text.StringHelper;

/**
 * Kind 0 posts the bookshelf state to the book detail screen;
 * kind 1 tells whether a newer chat message replies to or mentions the current user.
 */
public final class MentionFilter extends Lambda implements PortProbe {

    public final int kind;
    public final int minId;
    /**
     * Holds a nickname String for kind 1 and a BookDetailActivity for kind 0; each branch casts it
     * to match.
     */
    public final Object context;

    public MentionFilter(int minId, String myNickname) {
        super(1);
        this.kind = 1;
        this.minId = minId;
        this.context = myNickname;
    }

    public MentionFilter(BookDetailActivity activity, int shelfVersion) {
        super(1);
        this.kind = 0;
        this.context = activity;
        this.minId = shelfVersion;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Boolean isInShelf = (Boolean) obj;
                BookDetailActivity activity = (BookDetailActivity) this.context;
                activity.runOnUiThread(new UiRunnable(this.minId, activity, isInShelf, 2));
                return UnitValue.INSTANCE;
            default:
                ChatMessage msg = (ChatMessage) obj;
                NullChecks.checkParameter(msg, "message");
                // Messages at or below minId have already been handled. With minId 40, a message
                // with id 40 is rejected and one with id 41 is checked further.
                if (msg.getId() <= this.minId) {
                    return false;
                }
                Integer replyTo = msg.getReplyToUserId();
                AppPreferences appPreferences = NovelApp.authPrefs;
                int userId = AppPreferences.getUserId();
                if (replyTo != null && replyTo.intValue() == userId) {
                    return true;
                }
                // A reply to someone else never counts as a mention, even if its text contains the
                // tag.
                if (msg.getReplyToId() != null) {
                    return false;
                }
                String content = msg.getContent();
                StringBuilder binaryNumberPair = new StringBuilder();
                binaryNumberPair.append("@");
                binaryNumberPair.append((String) this.context);
                binaryNumberPair.append(" ");
                // The pattern is "@" plus the nickname plus a space, for example "@Ann " for the
                // nickname Ann, and it is searched for in the message content.
                return StringHelper.containsText(content, binaryNumberPair.toString(), false);
        }
    }
}
