// Library name: com.bumptech.glide.request.target.Target (invented name); alias of e3.e_2.
package targets;

import com.bumptech.glide.request.target.Target;

public class ImageTarget extends e3.e_2 {
    public ImageTarget(Target<?> target) {
        super(target);
    }
}
