// Library name: a library type ActionRunnable's copy of a font-callback lambda sets a Typeface on (invented name); only setTypeface(Typeface) is used, as on TextView.
package typeface;

import android.graphics.Typeface;

public interface TypefaceTarget {
    void setTypeface(Typeface typeface);
}
