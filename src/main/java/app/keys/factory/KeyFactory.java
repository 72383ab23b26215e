// Library name: com.google.crypto.tink.internal.KeyTypeManager.KeyFactory (invented names); wraps a real one and hands each call on to it.
package app.keys.factory;

import com.google.crypto.tink.internal.KeyTypeManager;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.MessageLite;
import com.google.crypto.tink.shaded.protobuf.a0_2;
import com.google.crypto.tink.shaded.protobuf.g0_2;
import com.google.crypto.tink.shaded.protobuf.l_2;

import java.security.GeneralSecurityException;

/**
 * Each method unwraps its argument and calls the matching library method; parse and create then
 * wrap the resulting message in a new a0_2.
 */
public class KeyFactory {
    private final KeyTypeManager.KeyFactory<MessageLite, MessageLite> factory;

    public KeyFactory(KeyTypeManager.KeyFactory<?, ?> factory) {
        // Both type parameters are fixed to MessageLite here, so the messages unwrapped from a0_2
        // arguments can be passed to the factory without further casts.
        this.factory = (KeyTypeManager.KeyFactory<MessageLite, MessageLite>) factory;
    }

    /** parseKeyFormat */
    public a0_2 parse(l_2 serializedFormat) throws g0_2 {
        try {
            return new a0_2(factory.parseKeyFormat(serializedFormat.unwrap()));
        } catch (InvalidProtocolBufferException e) {
            // A protobuf parse error leaves as a g0_2 built from the caught exception, while
            // validation and creation errors propagate as GeneralSecurityException.
            throw new g0_2(e);
        }
    }

    /** validateKeyFormat */
    public void validate(a0_2 format) throws GeneralSecurityException {
        factory.validateKeyFormat(format.unwrap());
    }

    /** createKey */
    public a0_2 create(a0_2 format) throws GeneralSecurityException {
        return new a0_2(factory.createKey(format.unwrap()));
    }
}
