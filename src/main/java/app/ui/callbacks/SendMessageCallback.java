/*
 * Adapts the chat client's three-argument send callback to the UI. Each call packages the
 * arguments into a mode 0 SendMessageAction along with the text that was sent. It hands that
 * action to the fragment's postOnUi with the stored action code.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessage;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class SendMessageCallback extends Lambda implements Function3, g6.ChatResultCallback {

    public final ChatFragment fragment;
    public final int action;
    /**
     * The typed text, kept so that a failed send can restore it into the input box.
     */
    public final String text;

    public SendMessageCallback(ChatFragment fragment, int action, String text) {
        super(3);
        this.fragment = fragment;
        this.action = action;
        this.text = text;
    }

    @Override
    public final Object invoke(Object success, Object message, Object errorMessage) {
        // Unboxing throws NullPointerException if the success flag arrives as null.
        boolean booleanValue = (Boolean) success;
        ChatMessage chatMessage = (ChatMessage) message;
        String s = (String) errorMessage;
        ChatFragment fragment = this.fragment;
        SendMessageAction sendAction = new SendMessageAction(fragment, booleanValue, chatMessage, s, this.text, 0);
        int unusedFlag = ChatFragment.UNSET_FLAG;
        // The action is queued through postOnUi instead of being run here, so view work happens
        // wherever that method schedules it.
        fragment.postOnUi(this.action, sendAction);
        return Unit.INSTANCE;
    }
}
