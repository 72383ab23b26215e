// Library name: com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory under its obfuscated name.
package m2;

public class b_2 extends com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory {
    public b_2(okhttp3.Call.Factory client) {
        super(client);
    }
}
