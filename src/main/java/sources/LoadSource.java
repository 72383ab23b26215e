// Library name: com.bumptech.glide.load.DataSource (invented name); alias of n2.a_2.
package sources;

import com.bumptech.glide.load.DataSource;

public class LoadSource extends n2.a_2 {
    public LoadSource(DataSource source) {
        super(source);
    }
}
