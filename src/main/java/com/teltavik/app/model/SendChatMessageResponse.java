/*
 * Gson fills success, the returned chat message msg and the text message through the private
 * constructor. Unlike the string getter, getMsg passes null through. A reply without a msg object
 * therefore gives null, and callers must check it before reading the message.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of the chat_messages.php POST actions: {success, msg, message}. Absent keys read as false, 0, null or the getter's empty value. */
public final class SendChatMessageResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("msg")
    private ChatMessage msg;
    @SerializedName("message")
    private String message;

    public SendChatMessageResponse(boolean success, ChatMessage msg, String message) {
        this.success = success;
        this.msg = msg;
        this.message = message;
    }

    private SendChatMessageResponse() {
    }

    public final boolean getSuccess() {
        return success;
    }

    public final ChatMessage getMsg() {
        return msg;
    }

    public final String getMessage() {
        return message == null ? "" : message;
    }
}
