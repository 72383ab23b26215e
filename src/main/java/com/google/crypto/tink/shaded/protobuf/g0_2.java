// Library name: com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException under its obfuscated name; a subclass.
package com.google.crypto.tink.shaded.protobuf;

public class g0_2 extends InvalidProtocolBufferException {
    public g0_2(InvalidProtocolBufferException cause) {
        // Takes the parse error's message and keeps the error itself as the cause, reachable
        // through getCause().
        super(cause);
    }
}
