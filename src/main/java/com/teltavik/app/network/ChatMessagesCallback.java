/*
 * Parses a chat messages JSON reply with the shared Gson instance and passes the whole parsed
 * object to the callback, leaving any success check to the receiver.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.ChatMessagesResponse;
import kotlin.jvm.functions.Function1;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;

import java.io.IOException;

public final class ChatMessagesCallback implements Callback {
    final Function1 callback;

    public ChatMessagesCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        callback.invoke(null);
    }

    @Override
    public final void onResponse(ActiveTask call, Response response) {
        try {
            String caller;
            ResponseBody body = response.body;
            if (body == null || (caller = body.string()) == null) {
                caller = "";
            }
            // Neither a success flag nor the HTTP status is checked here. An empty body makes Gson
            // return null, which reaches the callback directly rather than through the catch.
            ChatMessagesResponse chatResponse = BookRepository.gson.fromJson(caller, ChatMessagesResponse.class);
            callback.invoke(chatResponse);
        } catch (Exception e) {
            callback.invoke(null);
        }
    }
}
