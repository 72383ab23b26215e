/*
 * Applies the outcome of a chat action to a ChatFragment: kind 0 reports a mute and kind 1 reports
 * a message edit. Each constructor fixes the kind, and the fields user and tvErr hold different
 * types depending on it, so runAction casts them by kind. On success both kinds merge the returned
 * message into the fragment's list and fetch newer messages. On failure they show an error toast,
 * and the edit kind also restores its save button.
 */
package app.ui.callbacks;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.app.model.ChatMessage;

import kotlin.collections.CollectionsKt;
import core.NoValue;
import dialog.AppDialog;
import kotlin.jvm.internal.Lambda;
import query.QueryOptions;

import kotlin.jvm.functions.Function0;

public final class ChatActionTask extends Lambda implements Function0 {
    public final int kind;
    public final boolean success;
    public final Object user;
    public final ChatFragment chatPage;
    public final ChatMessage message;
    public final Object tvErr;
    public final String reason;

    /**
     * Edit kind: user holds the dialog dismissed on success, tvErr holds the save button restored
     * on failure, and reason is the error text shown on failure.
     */
    public ChatActionTask(boolean z, AppDialog appDialog, ChatFragment chatFragment, ChatMessage chatMessage, TextView textView, String str) {
        super(0);
        this.kind = 1;
        this.success = z;
        this.user = appDialog;
        this.chatPage = chatFragment;
        this.message = chatMessage;
        this.tvErr = textView;
        this.reason = str;
    }

    /**
     * Mute kind: reason and user are both strings and are joined into the success toast, while
     * tvErr holds the error text shown on failure.
     */
    public ChatActionTask(boolean z, ChatFragment chatFragment, String str, String str2, ChatMessage chatMessage, String str3) {
        super(0);
        this.kind = 0;
        this.success = z;
        this.chatPage = chatFragment;
        this.reason = str;
        this.user = str2;
        this.message = chatMessage;
        this.tvErr = str3;
    }

    @Override
    public final Object invoke() {
        NoValue unit = NoValue.INSTANCE;
        // Both branches call runAction, which switches on kind again.
        switch (this.kind) {
            case 0:
                runAction();
                return unit;
            default:
                runAction();
                return unit;
        }
    }

    public final void runAction() {
        QueryOptions queryOptions = QueryOptions.DEFAULT;
        int kind = this.kind;
        String str = this.reason;
        Object obj = this.tvErr;
        ChatMessage chatMessage = this.message;
        Object user = this.user;
        ChatFragment chatFragment = this.chatPage;
        boolean success = this.success;
        switch (kind) {
            case 0:
                if (success) {
                    Toast.makeText(chatFragment.getContext(), "已禁言 " + str + " " + ((String) user), Toast.LENGTH_SHORT).show();
                    // A null message skips the merge, but newer messages are still fetched.
                    if (chatMessage != null) {
                        // updateMessages receives the current list and a one-item list of the
                        // changed message, with the default query options; its result replaces the
                        // list through setMessages.
                        chatFragment.setMessages(DialogUtils.updateMessages(chatFragment.messages, CollectionsKt.listOf(chatMessage), queryOptions));
                    }
                    chatFragment.fetchSince();
                } else {
                    Context contextI = chatFragment.getContext();
                    String error = (String) obj;
                    // A null error falls back to a fixed failure text.
                    Toast.makeText(contextI, error == null ? "禁言失败" : error, Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                if (success) {
                    ((AppDialog) user).dismiss();
                    Toast.makeText(chatFragment.getContext(), "保存成功", Toast.LENGTH_SHORT).show();
                    if (chatMessage != null) {
                        chatFragment.setMessages(DialogUtils.updateMessages(chatFragment.messages, CollectionsKt.listOf(chatMessage), queryOptions));
                    }
                    chatFragment.fetchSince();
                } else {
                    // A null button is skipped; otherwise it is re-enabled at full opacity with
                    // its label restored, so the edit can be tried again.
                    TextView btnSave = (TextView) obj;
                    if (btnSave != null) {
                        btnSave.setEnabled(true);
                        btnSave.setAlpha(1.0f);
                        btnSave.setText("保存");
                    }
                    // Here the failure text comes from reason, whereas the mute kind reads it from
                    // tvErr.
                    Toast.makeText(chatFragment.getContext(), str == null ? "编辑失败" : str, Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
