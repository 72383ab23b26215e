// Library name: com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.Builder under its obfuscated name; holds the message being built.
package com.google.crypto.tink.shaded.protobuf;

/**
 * Keeps the object given at construction; build returns that same reference, so every call to b()
 * gives one shared instance.
 */
public class y_2 {
    /** instance: the message being built (app.proto.KeyData wraps a real builder) */
    public final Object b;

    public y_2(Object instance) {
        this.b = instance;
    }

    /** copyOnWrite: the real builder copies on write itself */
    public void e() {
    }

    /** build */
    public Object b() {
        return b;
    }
}
