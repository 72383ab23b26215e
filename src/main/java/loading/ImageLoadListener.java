// Library name: com.bumptech.glide.request.RequestListener (invented member names); alias of d3.e_2.
package loading;

import sources.LoadSource;
import targets.ImageTarget;

/** onLoaded = onResourceReady, onLoadFailed = onLoadFailed. */
public interface ImageLoadListener extends d3.e_2 {
    void onLoaded(Object resource, Object model, ImageTarget target, LoadSource dataSource);

    void onLoadFailed(ImageTarget target);

    @Override
    default void a(Object resource, Object model, e3.e_2 target, n2.a_2 dataSource) {
        // Each callback gets fresh ImageTarget and LoadSource wrappers around the unwrapped
        // values, so they cannot be compared by identity across calls. A null data source stays
        // null.
        onLoaded(resource, model, new ImageTarget(target.unwrap()), dataSource == null ? null : new LoadSource(dataSource.unwrap()));
    }

    @Override
    default void b(e3.e_2 target) {
        // On failure only the target is passed; no model or source reaches onLoadFailed.
        onLoadFailed(new ImageTarget(target.unwrap()));
    }
}
