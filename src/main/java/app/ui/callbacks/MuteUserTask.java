/*
 * Sends a mute request for the author of a chat message. It reads the user id and nickname and
 * picks the entries at the stored index from both string arrays. It then posts a form with action,
 * user id, nickname and duration to the chat messages endpoint. The response goes through a
 * ChatMessageCallback to a ChatMessageHandler. That handler is built with the fragment's current
 * request generation, the nickname and the entry from reasons, which is not sent in the form.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.network.ChatMessageCallback;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.NovelSecurityClient;

import a.HttpUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import k.HttpRequest;
import u5.Unit;
import v5.Intrinsics;
import v6.FormBodyBuilder;
import v6.HttpClient;
import v6.RequestBody;
import v6.RequestBuilder;

public final class MuteUserTask extends Lambda implements Function0 {
    public final ChatFragment activity;
    public final ChatMessage message;
    /**
     * The entry at index is sent as the duration form field; the reasons entry goes only to the
     * handler.
     */
    public final String[] durations;
    public final int index;
    public final String[] reasons;

    public MuteUserTask(ChatFragment chatFragment, ChatMessage chatMessage, String[] strArr, int i, String[] strArr2) {
        super(0);
        this.activity = chatFragment;
        this.message = chatMessage;
        this.durations = strArr;
        this.index = i;
        this.reasons = strArr2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChatFragment chatFragment = this.activity;
        ChatMessage chatMessage = this.message;
        int userId = chatMessage.getUserId();
        String nickname = chatMessage.getNickname();
        String[] strArr = this.durations;
        int i = this.index;
        String str = strArr[i];
        String str2 = this.reasons[i];
        // Captured before the asynchronous call, so the handler receives the generation that was
        // current when the request was made.
        int i2 = chatFragment.requestGeneration;
        NovelSecurityClient novelSecurityClient = NovelSecurityClient.INSTANCE;
        ChatMessageHandler chatMessageHandler = new ChatMessageHandler(chatFragment, i2, nickname, str2, 0);
        Intrinsics.checkNotNullParameter(nickname, "nickname");
        Intrinsics.checkNotNullParameter(str, "duration");
        FormBodyBuilder formBodyBuilder = new FormBodyBuilder();
        formBodyBuilder.add("action", "mute");
        formBodyBuilder.add("user_id", String.valueOf(userId));
        formBodyBuilder.add("nickname", nickname);
        formBodyBuilder.add("duration", str);
        RequestBody b = formBodyBuilder.build();
        RequestBuilder requestBuilder = new RequestBuilder();
        Object obj = EndpointRouter.lock;
        // The endpoint path is appended to the base URL held by EndpointRouter.
        requestBuilder.url(EndpointRouter.baseUrl + "/api/chat_messages.php");
        requestBuilder.method("POST", b);
        HttpRequest httpRequestA = requestBuilder.build();
        HttpClient httpClient = NovelSecurityClient.apiClient;
        // enqueue runs the call asynchronously; invoke returns Unit at once and the outcome
        // arrives only through the callback.
        HttpUtils.newCall(httpClient, httpClient, httpRequestA, false).enqueue(new ChatMessageCallback(chatMessageHandler));
        return Unit.INSTANCE;
    }
}
