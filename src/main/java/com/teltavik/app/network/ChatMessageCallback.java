/*
 * Forwards the outcome of a chat-message send to the stored callback as (success, msg, message). A
 * transport failure reports false with a fixed error text. A response body is parsed from JSON,
 * and any exception while parsing or reading it reports false with a parse-error text.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.SendChatMessageResponse;

import java.io.IOException;

public final class ChatMessageCallback implements v6.f_2 {
    final g6.q_2 $callback;

    public ChatMessageCallback(g6.q_2 callback) {
        this.$callback = callback;
    }

    @Override // v6.f_2
    public final void a(z6.j_2 call, IOException e) {
        v5.s_2.i(call, "call");
        this.$callback.a(Boolean.FALSE, null, "网络错误");
    }

    @Override // v6.f_2
    public final void d(z6.j_2 call, v6.h0_2 response) {
        try {
            v6.j0_2 body = response.g;
            String json;
            // A missing body or body text becomes an empty string, which Gson parses to null, so
            // the getSuccess call below throws and ends in the catch block.
            if (body == null || (json = body.b()) == null) {
                json = "";
            }
            SendChatMessageResponse sendChatMessageResponse = BookRepository.gson.fromJson(json, SendChatMessageResponse.class);
            this.$callback.a(sendChatMessageResponse.getSuccess(), sendChatMessageResponse.getMsg(), sendChatMessageResponse.getMessage());
        } catch (Exception e) {
            this.$callback.a(Boolean.FALSE, null, "解析错误");
        }
    }
}
