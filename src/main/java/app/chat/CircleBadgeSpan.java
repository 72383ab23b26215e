/*
 * Replaces the spanned text with a filled dot drawn in the current paint. The span is 0.52 × text
 * size wide, and the dot has radius 0.13 × text size, centered in that width. With text size 40,
 * the width rounds from 20.8 to 21 and the radius is 5.2.
 */
package app.chat;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import kotlin.math.MathKt;

public final class CircleBadgeSpan extends ReplacementSpan {
    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fontMetricsInt) {
        return MathKt.roundToInt(paint.getTextSize() * 0.52f);
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        final float n = paint.getTextSize() * 0.52f;
        final Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // Ascent is negative, so y plus half of ascent plus descent puts the center on the text's
        // vertical middle, above the baseline.
        canvas.drawCircle(x + n / 2.0f, (fontMetrics.ascent + fontMetrics.descent) / 2.0f + y, 0.13f * paint.getTextSize(), paint);
    }
}
