// Library name: androidx.core.content.ContextCompat (invented name); hands on to it.
package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ColorResolver {
    protected ColorResolver() {
    }

    /**
     * Returns the colour as a packed ARGB int; an id with no colour resource throws
     * Resources.NotFoundException.
     */
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
