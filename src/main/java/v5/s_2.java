// Library name: kotlin.jvm.internal.Intrinsics under its obfuscated name; hands on to it. l(...) is app text-drawing code R8 merged in.
package v5;

import android.graphics.Canvas;
import android.text.TextPaint;

import kotlin.jvm.internal.Intrinsics;

/** Not final: the other Intrinsics names and the app's download states (R8 merged them here) extend it. */
public class s_2 {
    protected s_2() {
    }

    /** areEqual */
    public static boolean b(Object first, Object second) {
        // Null-safe: two nulls compare equal, one null compares unequal, and otherwise
        // first.equals(second) decides.
        return Intrinsics.areEqual(first, second);
    }

    /** checkNotNull */
    public static void f(Object value) {
        // Throws NullPointerException when value is null and does nothing otherwise.
        Intrinsics.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void h(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void i(Object value, String paramName) {
        // On null, throws an exception whose message names paramName; a non-null value passes
        // through with no effect.
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** throwUninitializedPropertyAccessException */
    public static void B(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * App code (SecureTextView): draws one line of reader text with its baseline at y. With
     * anti-OCR on, each character is drawn alone, nudged up or down by up to 3% of the text size;
     * the nudge is fixed by line and column, so redraws do not flicker.
     */
    public static void l(Canvas canvas, String text, float x, float y, TextPaint paint, int lineIndex,
            boolean antiOcr) {
        if (!antiOcr) {
            // Without anti-OCR the whole line is drawn in one call, with no per-character work.
            canvas.drawText(text, x, y, paint);
            return;
        }
        // The nudge is capped at 3% of the text size; at size 40 that is 1.2 pixels up or down.
        float maxShift = paint.getTextSize() * 0.03f;
        float cx = x;
        int i = 0;
        while (i < text.length()) {
            // Steps by whole code points, so a surrogate pair is drawn as one piece and never
            // split.
            int end = i + Character.charCount(text.codePointAt(i));
            // The int product wraps on overflow, and the key uses only the line index and char
            // offset, so the same spot always gets the same shift.
            int hash = (lineIndex * 31 + i) * 0x9E3779B1;
            // The top 8 bits (0 to 255) are mapped onto -1 to 1. At size 40, 0 gives -1.2 and 255
            // gives +1.2.
            float shift = ((hash >>> 24) / 255f * 2f - 1f) * maxShift;
            canvas.drawText(text, i, end, cx, y + shift, paint);
            // Each piece advances x by its own measured width, so the characters still sit one
            // after another along the line.
            cx += paint.measureText(text, i, end);
            i = end;
        }
    }
}
