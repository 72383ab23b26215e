/*
 * Reports the outcome of sending a chat message as (ok, message, error text): the parsed msg on
 * success, otherwise an error text from the server or a fixed fallback.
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

public final class SendChatMessageCallback implements Callback {
    final ChatResultCallback callback;

    public SendChatMessageCallback(ChatResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        // A transport failure gets the fixed 网络错误 text, distinct from the server and parse error
        // texts.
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
            // Success needs both the flag and a non-null msg; a success reply without msg is
            // reported as a failure carrying the server message, or 发送失败 if there is none.
            if (sendResponse.getSuccess() && sendResponse.getMsg() != null) {
                callback.onResult(Boolean.TRUE, sendResponse.getMsg(), null);
            } else {
                ChatResultCallback chatResultCallback = callback;
                Boolean bool = Boolean.FALSE;
                String message = sendResponse.getMessage();
                chatResultCallback.onResult(bool, null, message == null ? "发送失败" : message);
            }
        } catch (Exception e) {
            // Malformed JSON ends here with 解析错误, and so does an empty body, which Gson turns into
            // null.
            callback.onResult(Boolean.FALSE, null, "解析错误");
        }
    }
}
