/*
 * Maps a send-message reply to (ok, message, error text) exactly as SendChatMessageCallback does,
 * with the same three fixed error texts.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.SendChatMessageResponse;
import g6.ChatResultCallback;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;

import java.io.IOException;

public final class SendChatMessageHandler implements Callback {
    final ChatResultCallback callback;

    public SendChatMessageHandler(ChatResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Any IOException gives the fixed 网络错误 text; the exception itself isn't passed on.
        callback.onResult(Boolean.FALSE, null, "网络错误");
    }

    @Override
    public final void onResponse(ActiveTask call, Response response) {
        try {
            String caller;
            ResponseBody body = response.body;
            if (body == null || (caller = body.string()) == null) {
                caller = "";
            }
            SendChatMessageResponse sendResponse = BookRepository.gson.fromJson(caller, SendChatMessageResponse.class);
            // Both conditions are required; otherwise the server's message is passed on, or 发送失败
            // when that message is null.
            if (sendResponse.getSuccess() && sendResponse.getMsg() != null) {
                callback.onResult(Boolean.TRUE, sendResponse.getMsg(), null);
            } else {
                callback.onResult(Boolean.FALSE, null, sendResponse.getMessage() != null ? sendResponse.getMessage() : "发送失败");
            }
        } catch (Exception e) {
            // Reached for malformed JSON and for an empty body, where Gson returns null and
            // getSuccess throws.
            callback.onResult(Boolean.FALSE, null, "解析错误");
        }
    }
}
