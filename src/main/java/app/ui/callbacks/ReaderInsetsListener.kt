/*
 * Lays out the reading paper from window insets. The root view is padded by the system-bar and
 * cutout insets, with both sides set to the larger horizontal inset. The paper gets a centered
 * width capped at 720dp, and its side padding scales with that width. If the view has no width
 * yet, the work is deferred until a layout gives it one. The applied width is stored in
 * activity.retryCount, and a change in width attaches a ReaderLayoutListener to the paper.
 */
package app.ui.callbacks

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.teltavik.app.ui.ReaderActivity
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ReaderInsetsListener(
    private val topPadding: Int,
    private val bottomPadding: Int,
    private val activity: ReaderActivity
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val screenWidth = view.width

        if (screenWidth <= 0) {
            // Width is not known yet: ask for the insets again once the view has been laid out
            // One-shot: it removes itself once it has asked, or every later layout would ask again.
            view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, t: Int, right: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
                    if (right - left > 0) {
                        v.removeOnLayoutChangeListener(this)
                        v.requestApplyInsets()
                    }
                }
            })
            return windowInsets
        }

        val density = activity.resources.displayMetrics.density.takeIf { it > 0f } ?: 1f
        val safeScreenWidth = max(0, screenWidth)
        val maybeHorizontalInset = max(barInsets.left, barInsets.right)
        val horizontalInset = if (maybeHorizontalInset < 0) 0 else maybeHorizontalInset
        val insetHalfLimit = safeScreenWidth / 2
        // The inset is capped at half the width so the two sides together cannot exceed the
        // screen. Example: a width of 1080 with insets of 0 and 132 uses 132 per side, which
        // leaves 816.
        val effectiveHorizontalInset = if (horizontalInset > insetHalfLimit) insetHalfLimit else horizontalInset
        val screenMinusSideInsets = max(0, safeScreenWidth - (effectiveHorizontalInset * 2))

        // Example at density 2.75: 720dp is 1980px, so finalWidth = min(816, 1980) = 816.
        val desiredWidth = (720f * density).roundToInt()
        val readingWidth = if (desiredWidth < 1) 1 else desiredWidth

        var finalWidth = min(screenMinusSideInsets, readingWidth)

        // Keep the leftover space even so the paper stays centered
        if (((screenMinusSideInsets - finalWidth) % 2) != 0 && finalWidth > 1) {
            // Example: 1001 available and a width of 720 leave 281, which is odd. Trimming the
            // width to 719 leaves 282, or 141 per side.
            finalWidth -= 1
        }

        val remainingSpace = screenMinusSideInsets - finalWidth
        val insetMargin = max(0, remainingSpace) / 2
        val horizontalPadding = (16f * density).roundToInt()
        val verticalPadding = (density * 28f).roundToInt()
        val scaledPadding = (finalWidth * 0.055f).roundToInt()
        val centeredPaperMaxPadding = (finalWidth / 2) - 1
        val limitedPadding = max(0, centeredPaperMaxPadding)
        // Example at density 2.75: 816 × 0.055 rounds to 45, which lies within the bounds of 44 to
        // 77, so the padding is 45. The final cap keeps the padding under half the width on very
        // narrow paper.
        val paperPadding = scaledPadding.coerceIn(horizontalPadding, verticalPadding)
            .coerceAtMost(limitedPadding)

        // Both sides use the same inset so the paper stays centered on the screen, not between
        // uneven cutouts.
        view.setPadding(
            effectiveHorizontalInset,
            barInsets.top,
            effectiveHorizontalInset,
            barInsets.bottom
        )

        // True whenever the width differs from the one stored on the previous pass, which is
        // overwritten on the next line.
        val paperNarrowed = activity.retryCount != finalWidth

        activity.retryCount = finalWidth

        val paperParams = activity.binding.paperLayout.layoutParams as LinearLayout.LayoutParams
        paperParams.width = finalWidth
        paperParams.gravity = Gravity.CENTER_HORIZONTAL
        activity.binding.paperLayout.layoutParams = paperParams

        // Only the horizontal padding scales. The top and bottom padding are the fixed values
        // passed to the constructor.
        activity.binding.paperLayout.setPaddingRelative(
            paperPadding,
            topPadding,
            paperPadding,
            bottomPadding
        )

        // The listener is added only when the width changed, so repeated inset passes at the same
        // width do not stack listeners.
        if (paperNarrowed) {
            activity.binding.paperLayout.addOnLayoutChangeListener(
                ReaderLayoutListener(4, activity)
            )
        }

        return windowInsets
    }
}
