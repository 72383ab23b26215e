package com.teltavik.app.network;

import com.teltavik.app.model.SendChatMessageResponse;
import connection.ActiveTask;
import functions.PairCallback;
import http.Callback;
import http.Response;
import http.ResponseBody;

import java.io.IOException;

/**
 * Callback for sending a chat message.
 *
 * <p>Deserialises the JSON body into {@link SendChatMessageResponse} and invokes
 * the callback with {@code (success, message)}.  Any parse exception is silently
 * mapped to {@code (false, "解析错误")}.</p>
 */
public final class SendChatMessageCallback2 implements Callback {

    final PairCallback callback;

    public SendChatMessageCallback2(PairCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ActiveTask call, IOException e) {
        callback.accept(false, "网络错误");
    }

    @Override
    public void onResponse(ActiveTask call, Response response) {
        try {
            ResponseBody body = response.body;
            String responseBody = (body != null) ? body.string() : "";
            // An empty body parses to null, so reading it throws and is reported as a parse error.
            SendChatMessageResponse apiResponse = NovelSecurityClient.gson.fromJson(responseBody, SendChatMessageResponse.class);
            callback.accept(apiResponse.getSuccess(), apiResponse.getMessage());
        } catch (Exception e) {
            callback.accept(false, "解析错误");
        }
    }
}
