/*
 * Value holder that ties a view to a theme name, a colour and an optional border colour. Its
 * equality, hash and text form are all built from these four fields in that order.
 */
package app.ui.callbacks;

import android.view.View;

import a.h_2;
import kotlin.jvm.internal.Intrinsics;

public final class ThemeDot {
    public final View view;
    public final String theme;
    public final int color;
    public final Integer borderColor;

    public ThemeDot(View view, String str, int i, Integer num) {
        this.view = view;
        this.theme = str;
        this.color = i;
        this.borderColor = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThemeDot)) {
            return false;
        }
        ThemeDot other = (ThemeDot) obj;
        // Views are compared through Intrinsics.areEqual, which relies on View.equals. A null
        // borderColor equals only another null.
        if (!Intrinsics.areEqual(this.view, other.view)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theme, other.theme)) {
            return false;
        }
        if (this.color == other.color && Intrinsics.areEqual(this.borderColor, other.borderColor)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // view must be non-null here because view.hashCode() is called on it directly. A null
        // borderColor adds 0 to the sum.
        int i = h_2.g(this.color, h_2.i(this.theme, this.view.hashCode() * 31, 31), 31);
        Integer num = this.borderColor;
        return i + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        View view = this.view;
        String str = this.theme;
        int i = this.color;
        Integer num = this.borderColor;
        StringBuilder sb = new StringBuilder("ThemeDot(view=");
        sb.append(view);
        sb.append(", theme=");
        sb.append(str);
        sb.append(", color=");
        sb.append(i);
        sb.append(", borderColor=");
        sb.append(num);
        sb.append(")");
        return sb.toString();
    }
}
