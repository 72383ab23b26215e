// Library name: com.bumptech.glide.manager.Lifecycle under its obfuscated name; a sub-interface.
package a3;

public interface g_2 extends com.bumptech.glide.manager.Lifecycle {
}
