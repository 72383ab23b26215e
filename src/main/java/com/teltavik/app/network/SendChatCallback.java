/*
 * Handles the result of sending a chat message, always calling callback with a Boolean and a
 * message. Network failure gives the network-error text. The HTTP status is not checked: the body
 * is parsed directly, and any exception, including a null result from an empty body, gives the
 * parse-error text.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.SendChatMessageResponse;

import java.io.IOException;

public final class SendChatCallback implements v6.f_2 {
    final g6.p_2 callback;

    public SendChatCallback(g6.p_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(z6.j_2 call, IOException e) {
        v5.s_2.i(call, "call");
        this.callback.h(Boolean.FALSE, "网络错误");
    }

    @Override
    public final void d(z6.j_2 call, v6.h0_2 response) {
        try {
            v6.j0_2 body = response.g;
            String responseBody = body != null ? body.b() : null;
            if (responseBody == null) {
                responseBody = "";
            }
            SendChatMessageResponse sendResponse = BookRepository.gson.fromJson(responseBody, SendChatMessageResponse.class);
            // Passes the server's success flag and message through unchanged.
            this.callback.h(sendResponse.getSuccess(), sendResponse.getMessage());
        } catch (Exception e) {
            this.callback.h(Boolean.FALSE, "解析错误");
        }
    }
}
