/*
 * Turns the two outcomes of a call into one three-argument callback. A failure passes FALSE, null
 * and a fixed string. On a response, the string from g's b() (empty if g or that string is null)
 * is parsed with NovelSecurityClient.gson into SendChatMessageResponse, and its success flag, msg
 * and message are passed on. Any exception passes FALSE, null and a second fixed string.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.SendChatMessageResponse;

import java.io.IOException;

public final class SendChatMessageCallback4 implements v6.f_2 {
    final g6.q_2 callback;

    public SendChatMessageCallback4(g6.q_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(z6.j_2 call, IOException e) {
        g6.q_2 resultCallback = this.callback;
        Boolean failed = Boolean.FALSE;
        resultCallback.a(failed, null, "\u7f51\u7edc\u9519\u8bef");
    }

    @Override
    public final void d(z6.j_2 call, v6.h0_2 response) {
        try {
            v6.j0_2 responseBody = response.g;
            String s = responseBody == null ? null : responseBody.b();
            if(s == null) {
                s = "";
            }
            Object result = NovelSecurityClient.gson.fromJson(s, SendChatMessageResponse.class);
            this.callback.a(((SendChatMessageResponse)result).getSuccess(), ((SendChatMessageResponse)result).getMsg(), ((SendChatMessageResponse)result).getMessage());
        }
        catch(Exception e) {
            this.callback.a(Boolean.FALSE, null, "\u89e3\u6790\u9519\u8bef");
        }
    }
}
