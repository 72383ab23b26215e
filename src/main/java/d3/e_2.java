// Library name: com.bumptech.glide.request.RequestListener under its obfuscated name; a sub-interface whose short methods the real callbacks hand on to.
package d3;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/** a = onResourceReady, b = onLoadFailed; R8 dropped the unused arguments and the constant false result. */
public interface e_2 extends RequestListener<Object> {
    void a(Object resource, Object model, e3.e_2 target, n2.a_2 dataSource);

    void b(e3.e_2 target);

    @Override
    default boolean onResourceReady(Object resource, Object model, Target<Object> target, DataSource dataSource, boolean isFirstResource) {
        // Adapts Glide's callback to a: the target and data source are wrapped in this code's own
        // types, and isFirstResource is dropped.
        a(resource, model, new e3.e_2(target), n2.a_2.of(dataSource));
        // Returning false leaves Glide to deliver the resource to the target as usual.
        return false;
    }

    @Override
    default boolean onLoadFailed(GlideException e, Object model, Target<Object> target, boolean isFirstResource) {
        // Only the target reaches b; the exception and model are dropped. Returning false again
        // lets Glide run the target's own failure handling.
        b(new e3.e_2(target));
        return false;
    }
}
