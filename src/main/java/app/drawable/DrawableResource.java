// Library name: com.bumptech.glide.load.resource.drawable.DrawableResource (invented name); a subclass.
package app.drawable;

import android.graphics.drawable.Drawable;

public abstract class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {
    protected DrawableResource(Drawable drawable) {
        super(drawable);
    }
}
