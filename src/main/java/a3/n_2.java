// Library name: com.bumptech.glide.manager.RequestManagerTreeNode under its obfuscated name; a sub-interface.
package a3;

public interface n_2 extends com.bumptech.glide.manager.RequestManagerTreeNode {
}
