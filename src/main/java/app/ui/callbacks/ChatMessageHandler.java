/*
 * Three-argument callback for chat actions that receives a success flag, a ChatMessage and an info
 * string. It posts a follow-up action to the ChatFragment under callbackId. kind decides both how
 * target and extra are cast and which action is built. Kind 0 treats them as two Strings for a
 * ChatActionTask, and kind 1 as an AppDialog and a TextView for a ChatActionTask. Any other kind
 * treats them as a File and a Context for a SendMessageAction.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.TextView;

import com.teltavik.app.model.ChatMessage;

import java.io.File;
import java.io.Serializable;

public final class ChatMessageHandler extends kotlin.jvm.internal.Lambda implements g6.q_2 {
    public final int kind;
    /**
     * Payload whose type depends on kind: String for 0, AppDialog for 1, File otherwise.
     */
    public final Object target;
    public final ChatFragment chat;
    public final int callbackId;
    /**
     * Second payload: String for kind 0, TextView for kind 1, Context otherwise.
     */
    public final Object extra;

    /**
     * Shortcut for the file case: it fixes kind to 2, so dispatch deletes the file and uses the
     * context for SendMessageAction.
     */
    public ChatMessageHandler(File file, ChatFragment chatFragment, int callbackId, Context context) {
        super(3);
        this.kind = 2;
        this.target = file;
        this.chat = chatFragment;
        this.callbackId = callbackId;
        this.extra = context;
    }

    public ChatMessageHandler(ChatFragment chatFragment, int callbackId, Object target, Object extra, int kind) {
        super(3);
        this.kind = kind;
        this.chat = chatFragment;
        this.callbackId = callbackId;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object a(Object successValue, Object messageValue, Serializable info) {
        switch (this.kind) {
            case 0:
                dispatch((Boolean) successValue, (ChatMessage) messageValue, (String) info);
                return u5.i_2.a;
            case 1:
                dispatch((Boolean) successValue, (ChatMessage) messageValue, (String) info);
                return u5.i_2.a;
            default:
                dispatch((Boolean) successValue, (ChatMessage) messageValue, (String) info);
                return u5.i_2.a;
        }
    }

    /**
     * Builds the action for this kind and hands it to postOnUi with callbackId; nothing here
     * touches views directly.
     */
    public final void dispatch(boolean success, ChatMessage chatMessage, String info) {
        int kind = this.kind;
        int callbackId = this.callbackId;
        Object extra = this.extra;
        Object target = this.target;
        switch (kind) {
            case 0: {
                ChatFragment chatFragment = this.chat;
                ChatActionTask chatMessageTask = new ChatActionTask(success, chatFragment, (String) target, (String) extra, chatMessage, info);
                int unsetFlag = ChatFragment.UNSET_FLAG;
                chatFragment.postOnUi(callbackId, chatMessageTask);
                break;
            }
            case 1: {
                ChatFragment chatFragment = this.chat;
                ChatActionTask chatMessageTask = new ChatActionTask(success, (dialog.AppDialog) target, chatFragment, chatMessage, (TextView) extra, info);
                int unsetFlag = ChatFragment.UNSET_FLAG;
                chatFragment.postOnUi(callbackId, chatMessageTask);
                break;
            }
            default: {
                ((File) target).delete();
                ChatFragment chatFragment = this.chat;
                SendMessageAction sendMessageAction = new SendMessageAction(chatFragment, success, chatMessage, info, (Context) extra, 1);
                int unsetFlag = ChatFragment.UNSET_FLAG;
                chatFragment.postOnUi(callbackId, sendMessageAction);
                break;
            }
        }
    }
}
