/*
 * Lets callers pass a ChatMessage to any Function1 through onMessageAction, which calls invoke and
 * drops its result.
 */
package callbacks;

import com.teltavik.app.model.ChatMessage;



/**
 * A chat message callback of ChatMessageAdapter (menu on tap or long press, jump to the quoted
 * message, image preview): ChatMessageActions of the matching kind.
 */
public interface MessageAction extends kotlin.jvm.functions.Function1 {
    default void onMessageAction(ChatMessage message) {
        invoke(message);
    }
}
