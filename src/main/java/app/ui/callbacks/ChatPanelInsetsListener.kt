/*
 * Moves the chat input panel above the soft keyboard, or above the navigation bar when the
 * keyboard is hidden, each time window insets change. It also records keyboard visibility in the
 * owner's dialogShowing flag. The old value of that flag shows whether the keyboard has just
 * appeared. Only in that case, and only if the list was already near its end, the message list
 * scrolls to the last message. The insets are returned as received.
 */
package app.ui.callbacks

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class ChatPanelInsetsListener(private val owner: ChatFragment, private val baseBottomMargin: Int, private val imeExtraMargin: Int) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
        val isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        // A keyboard reported visible but with a zero bottom inset is treated as hidden, so the
        // panel keeps the navigation-bar margin.
        val isVisibleAndNonZero = isImeVisible && imeInsets.bottom > 0

        val wasShowingDialog = owner.dialogShowing
        val shouldScroll = !wasShowingDialog && isVisibleAndNonZero && owner.isNearEnd()
        owner.dialogShowing = isVisibleAndNonZero

        val panelParams = owner.binding!!.chatPanel.layoutParams as ConstraintLayout.LayoutParams
        panelParams.bottomMargin = if (isVisibleAndNonZero) {
            imeInsets.bottom + imeExtraMargin
        } else {
            navigationBarsInsets.bottom + baseBottomMargin
        }
        owner.binding!!.chatPanel.layoutParams = panelParams

        // 如果输入法刚出现且原本就在底部，自动滚动到最新消息
        if (shouldScroll && !owner.messages.isEmpty()) {
            // The post runs the scroll after the margin change has been laid out. The binding is
            // read again null-safely because the view may be gone by then.
            owner.binding!!.messageList.post {
                owner.binding?.messageList?.scrollToPosition(owner.messages.size - 1)
            }
        }

        return windowInsets
    }
}
