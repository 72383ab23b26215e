// Library name: com.bumptech.glide.module.AppGlideModule under its obfuscated name; a subclass.
package b3;

import com.bumptech.glide.module.AppGlideModule;

public abstract class a_2 extends AppGlideModule {
    protected a_2() {
    }
}
