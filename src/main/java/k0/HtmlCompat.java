// Library name: androidx.core.text.HtmlCompat under an obfuscated package; hands on to it.
package k0;

import android.text.Spanned;

public final class HtmlCompat {
    private HtmlCompat() {
    }

    public static Spanned fromHtml(String source, int flags) {
        return androidx.core.text.HtmlCompat.fromHtml(source, flags);
    }
}
