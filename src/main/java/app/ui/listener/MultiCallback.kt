/*
 * Sends callbacks from several interfaces to one screen object. The constructor's kind chooses the
 * branch, and target is cast to the type that branch expects. For a side sheet, kind becomes the
 * sheet state. For window insets, kind is the blur view's base height. Kind 6 refreshes a feed. An
 * item result with kind 5 opens an image confirmation dialog in a chat, and any other kind passes
 * a file chooser result to a payment web page. If kind and target don't match, the cast throws a
 * ClassCastException.
 */
package app.ui.listener

import app.fragment.anim.j1_2
import android.app.Dialog
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.callbacks.ChatFragment
import app.ui.callbacks.ChatMessageMenuClickListener
import app.ui.callbacks.DialogDismissListener2
import app.ui.callbacks.DismissDialogClickListener
import com.google.android.material.sidesheet.SideSheetBehavior
import com.teltavik.app.R
import com.teltavik.app.ui.MainActivity
import com.teltavik.app.ui.PayWebActivity
import m0.h0_2
import m0.i2_2
import m0.t_2
import n0.a0_2
import r1.j_2
import reader.ReaderState

/** Callback shared by several screens; [kind] picks the result handling and is also used as a value. */
class MultiCallback(
    private val kind: Int,
    private val target: Any,
) : a0_2,
    t_2,
    i0.c_2,
    n0.d_2,
    j_2,
    c.c_2<Any?> {
    override fun b(view: View): Boolean {
        val behavior = target as SideSheetBehavior<*>
        // kind is passed through unchanged as the requested sheet state.
        behavior.setState(kind)
        return true
    }

    override fun c() {
        // Kind 6 is the feed's pull to refresh.
        if (kind == 6) {
            (target as app.ui.callbacks.FeedFragment).refreshList()
            return
        }
        val operation = target as j1_2
        // Every kind other than 6 needs a j1_2 target here.
        operation.a()
    }

    override fun q(
        v: View,
        insets: i2_2,
    ): i2_2 {
        val activity = target as MainActivity
        val sourceInsets = insets.a
        val statusInsets = sourceInsets.f(135)
        val navigationInsets = sourceInsets.f(2)
        // Bottom padding stays zero here because the bottom inset goes to the blur view instead.
        v.setPadding(statusInsets.a, statusInsets.b, statusInsets.c, 0)
        val blurView = activity.binding.blurView
        val layoutParams = blurView.layoutParams as ConstraintLayout.LayoutParams
        val navigationBottom = navigationInsets.d
        // kind serves as a base height in pixels. For example, kind 120 with a 48 px bottom inset
        // gives a 168 px blur view, and the same 48 px then becomes its bottom padding.
        layoutParams.height = kind + navigationBottom
        blurView.setLayoutParams(layoutParams)
        activity.binding.blurView.setPadding(0, 0, 0, navigationBottom)
        val laidOutView = activity.binding.blurView
        // When this check passes and no layout is pending, the follow-up runs at once. Otherwise a
        // layout-change listener runs it after the next layout.
        if (h0_2.c(laidOutView) && !laidOutView.isLayoutRequested) {
            MainActivity.onBlurViewLaidOut(activity)
        } else {
            laidOutView.addOnLayoutChangeListener(ReaderState(4, activity))
        }
        return insets
    }

    override fun a(item: Any?) {
        when (kind) {
            5 -> {
                val fragment = target as ChatFragment
                val value = item as Uri?
                if (value == null) return
                // A fragment with no context stops here and shows nothing.
                val context = fragment.context ?: return
                // Size of the picked file, -1 when it cannot be read
                val size =
                    try {
                        context.contentResolver.query(value, null, null, null, null)?.use { cursor ->
                            val sizeIndex = cursor.getColumnIndex("_size")
                            cursor.moveToFirst()
                            if (sizeIndex >= 0) {
                                cursor.getLong(sizeIndex)
                            } else {
                                -1L
                            }
                        } ?: -1L
                    } catch (e: Exception) {
                        -1L
                    }
                // 10485760 bytes is 10 MiB. An unknown size of -1 passes this check, so files
                // whose size can't be read still reach the dialog.
                if (size > 10485760L) {
                    Toast.makeText(context, "图片不能超过10MB，请选择较小的图片", Toast.LENGTH_SHORT).show()
                    return
                }
                // Falls back to image/jpeg when the resolver reports no type.
                val mimeType = context.contentResolver.getType(value) ?: "image/jpeg"
                val dialogContext = fragment.context ?: return
                // Any dialog already held in firstDialog is dismissed before the new one replaces
                // it, so the fragment tracks only one at a time.
                fragment.firstDialog?.dismiss()
                val inflater = LayoutInflater.from(dialogContext)
                val root = FrameLayout(dialogContext)
                val dialogView = inflater.inflate(R.layout.dialog_chat_image_confirm, root, false)
                val previewView: ImageView = dialogView.findViewById(R.id.ivImagePreview)!!
                val cancel: TextView = dialogView.findViewById(R.id.btnCancelImage)!!
                val send: TextView = dialogView.findViewById(R.id.btnSendImage)!!
                val imageDialog = Dialog(dialogContext, R.style.ChatActionDialog)
                imageDialog.setContentView(dialogView)
                imageDialog.setCancelable(true)
                imageDialog.setCanceledOnTouchOutside(true)
                fragment.firstDialog = imageDialog
                com.bumptech.glide.b_2
                    .b(fragment.context)
                    .c(fragment)
                    .p(value)
                    .j()
                    .let { it as com.bumptech.glide.m_2 }
                    .N(previewView)
                cancel.setOnClickListener(DismissDialogClickListener(imageDialog, 1))
                send.setOnClickListener(
                    ChatMessageMenuClickListener(fragment, imageDialog, value, mimeType),
                )
                imageDialog.setOnDismissListener(DialogDismissListener2(fragment, 1, imageDialog))
                imageDialog.show()
                // The window is sized only after show(), and sizing is skipped if there is no
                // window.
                val window = imageDialog.window ?: return
                window.setBackgroundDrawableResource(android.R.color.transparent)
                // Width is 88% of the screen, so 1080 px gives 950 px. -2 is WRAP_CONTENT for the
                // height.
                window.setLayout((fragment.resources.displayMetrics.widthPixels * 0.88f).toInt(), -2)
                window.setGravity(Gravity.CENTER)
            }

            else -> {
                val activity = target as PayWebActivity
                val result = item as c.b_2
                val callback = activity.fileCallback
                if (callback != null) {
                    // The callback is cleared before it is invoked, so each request gets at most
                    // one result.
                    activity.fileCallback = null
                    val resultCode = result.a
                    callback.onReceiveValue(
                        if (resultCode == -1) {
                            WebChromeClient.FileChooserParams.parseResult(resultCode, result.b)
                        } else {
                            null
                        },
                    )
                }
            }
        }
    }
}
