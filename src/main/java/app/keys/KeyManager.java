// Library name: com.google.crypto.tink.internal.KeyTypeManager (invented name); wraps a real one and hands each call on to it.
package app.keys;

import com.google.crypto.tink.internal.KeyTypeManager;

import java.util.Set;

import app.keys.factory.KeyFactory;
import app.proto.KeyMaterialType;

/**
 * Every call goes straight to the held manager; only keyFactory and keyMaterialType wrap what it
 * returns, in this program's KeyFactory and KeyMaterialType, while the key type, the primitive set
 * and the toString text come back unchanged.
 */
public class KeyManager {
    private final KeyTypeManager<?> manager;

    public KeyManager(KeyTypeManager<?> manager) {
        this.manager = manager;
    }

    public KeyTypeManager<?> unwrap() {
        return manager;
    }

    public KeyFactory keyFactory() {
        // Each call makes a new KeyFactory around the manager's factory, so two calls never return
        // the same wrapper object.
        return new KeyFactory(manager.keyFactory());
    }

    public String getKeyType() {
        return manager.getKeyType();
    }

    public KeyMaterialType keyMaterialType() {
        return new KeyMaterialType(manager.keyMaterialType());
    }

    public Set<Class<?>> supportedPrimitives() {
        return manager.supportedPrimitives();
    }

    @Override
    public String toString() {
        return manager.toString();
    }
}
