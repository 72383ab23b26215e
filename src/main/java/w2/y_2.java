// Library name: com.bumptech.glide.load.resource.bitmap.RoundedCorners under its obfuscated name; RoundedCorners is final, so this hands each call on to one.
package w2;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.security.MessageDigest;

/**
 * Rounds a bitmap's corners by handing each call to one RoundedCorners built from the given
 * radius. Transforming, cache keys, equality and hashing all come from that inner object, so two
 * wrappers with the same radius behave as one transformation.
 */
public final class y_2 implements e_2 {
    /**
     * Created once in the constructor and never replaced, so every call to this wrapper uses the
     * same radius.
     */
    private final RoundedCorners corners;

    public y_2(int roundingRadius) {
        this.corners = new RoundedCorners(roundingRadius);
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        return corners.transform(context, resource, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is written by the inner object, so a cached result is shared with any
        // wrapper of equal radius.
        corners.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        // Any object that is not a y_2 is unequal; otherwise the result is what the two inner
        // RoundedCorners say, matching hashCode below.
        return o instanceof y_2 && corners.equals(((y_2) o).corners);
    }

    @Override
    public int hashCode() {
        return corners.hashCode();
    }
}
