// Library name: com.bumptech.glide.load.Key under its obfuscated name; a sub-interface.
package n2;

public interface g_2 extends com.bumptech.glide.load.Key {
}
