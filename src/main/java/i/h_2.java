// Library name: com.google.crypto.tink.internal.SerializationRegistry.Builder under its obfuscated name. Its four maps are private in Tink, so this is the type with the fields q4.v_2 copies.
package i;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance starts with four separate, empty raw maps. Nothing here restricts their keys or
 * values, so readers cast what they take out, and all four maps are public and mutable.
 */
public final class h_2 {
    /** key serializers */
    public final Map a = new HashMap();
    /** key parsers */
    public final Map b = new HashMap();
    /** parameters serializers */
    public final Map c = new HashMap();
    /** parameters parsers */
    public final Map d = new HashMap();
}
