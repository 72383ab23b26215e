// Library name: com.google.crypto.tink.shaded.protobuf.MessageLite (AbstractMessageLite) under its obfuscated name; wraps a real message.
package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/**
 * Holds one message and serves only size, write and error-text calls on it.
 */
public class a0_2 {
    private final MessageLite message;

    public a0_2(MessageLite message) {
        this.message = message;
    }

    public MessageLite unwrap() {
        return message;
    }

    /** getSerializedSize (R8 kept the unused schema argument) */
    public int b(Object schema) {
        return message.getSerializedSize();
    }

    /** writeTo(CodedOutputStream) */
    public void f(p_2 output) throws IOException {
        message.writeTo(output.unwrap());
        // Must follow the write so output.e counts the bytes just written; if writeTo throws, e
        // keeps its earlier value.
        output.syncPosition();
    }

    /** getSerializingExceptionMessage */
    public String c(String target) {
        // Names the message's runtime class and the target: target "byte array" gives "Serializing
        // Foo to a byte array threw an IOException…" for a class Foo.
        return "Serializing " + message.getClass().getName() + " to a " + target + " threw an IOException (should never happen).";
    }
}
