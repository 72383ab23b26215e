/*
 * Runs one of two chat jobs, chosen by kind, and always returns Unit. Kind 1 posts a delete form
 * for the message in payload to the chat endpoint; the reply goes asynchronously through
 * SendChatMessageCallback2 to a ChatMessageOptionHandler. Every other kind treats payload as a
 * list of cached messages. Those messages fill the fragment's list only when it is empty, and then
 * the latest page is requested. Both jobs read and change state on the fragment, so they should
 * run where that fragment is used.
 */
package app.common;

import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.SendChatMessageCallback2;

import java.util.ArrayList;
import java.util.List;

import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.ChatMessageOptionHandler;
import app.ui.callbacks.ChatTaskRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Chat action without arguments; kind picks the job. 1: the delete confirm button, which posts
 * action=delete for the message (ChatMessageOptionHandler 0 handles the result). 2: the cached
 * messages have been read (ChatScrollTask 0): an empty list shows them, then the latest page loads.
 */
public final class ChatDeleteConfirmListener extends Lambda implements Function0 {
    public final ChatFragment fragment;
    public final int kind;
    public final Object payload;

    public ChatDeleteConfirmListener(ChatFragment fragment, int kind, Object payload) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.fragment = fragment;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        ChatFragment fragment = this.fragment;
        switch (kind) {
            case 1: {
                ChatMessage message = (ChatMessage) payload;
                // The handler captures the fragment's requestGeneration as it is now, together
                // with the message being deleted.
                ChatMessageOptionHandler handler = new ChatMessageOptionHandler(fragment, fragment.requestGeneration, message, 0);
                // msg_id is the message's id as a decimal string.
                okhttp3.RequestBody body = new okhttp3.FormBody.Builder()
                        .add("action", "delete")
                        .add("msg_id", String.valueOf(message.getId()))
                        .build();
                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(EndpointRouter.baseUrl + "/api/chat_messages.php")
                        .post(body)
                        .build();
                // enqueue returns at once, so invoke finishes before the server answers; the
                // result reaches handler.invoke later.
                NovelSecurityClient.apiClient.newCall(request).enqueue(new SendChatMessageCallback2(handler::invoke));
                break;
            }
            default: {
                // Every kind other than 1 lands here. payload must be a List, or the cast throws
                // ClassCastException.
                List cached = (List) payload;
                ArrayList<ChatMessage> messages = fragment.messages;
                // The cache fills only an empty list, so messages already shown are never
                // duplicated, and an empty cache changes nothing.
                if (messages.isEmpty() && !cached.isEmpty()) {
                    messages.addAll(cached);
                    // The adapter gets a copy, so later changes to fragment.messages do not alter
                    // the list being diffed.
                    fragment.messageAdapter.submitMessages(new ArrayList<>(messages), new ChatTaskRunnable(0, fragment));
                }
                // The load runs whether or not the cache was used. Its flag is true while nothing
                // is shown: with an empty cache and an empty list, loadLatest(true) is called.
                fragment.loadLatest(messages.isEmpty());
                break;
            }
        }
        // Function0 must return a value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
