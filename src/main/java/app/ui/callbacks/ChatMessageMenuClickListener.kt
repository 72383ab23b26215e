/*
 * Handles clicks for two kinds of chat dialog: the action menu on a message, and the confirmation
 * for sending a picked image. The constructor used sets `kind`, and `onClick` casts `payload` to
 * match it: a `ChatMessage` for 0, a `Uri` for 1. Menu actions either change reply state on
 * `ChatFragment`, open a further dialog, or start a pin upload. An image send copies the `Uri`
 * content into a cache temp file on the IO dispatcher, then hands the file to
 * `fragment.uploadImage`.
 */
package app.ui.callbacks

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.common.ChatDeleteConfirmListener
import app.reader2.ChatEditHandler
import com.teltavik.app.R
import com.teltavik.app.model.ChatMessage
import com.teltavik.app.network.NovelSecurityClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class ChatMessageMenuClickListener : View.OnClickListener {
        // 0：消息操作菜单项；1：确认发送所选图片（action 为 MIME 类型）
        @JvmField val kind: Int
        /**
         * Menu constructor: sets kind 0 and stores the message as `Any?`, so `onClick` must cast
         * it back to `ChatMessage`.
         */
        constructor(dialog: Dialog, fragment: ChatFragment, action: String, payload: ChatMessage) {
                this.kind = 0
                this.dialog = dialog
                this.fragment = fragment
                this.action = action
                this.payload = payload as Any?
        }
        /**
         * Image constructor: sets kind 1, and `action` carries the MIME type that is passed on to
         * `uploadImage`.
         */
        constructor(fragment: ChatFragment, dialog: Dialog, payload: Uri, action: String) {
                this.kind = 1
                this.fragment = fragment
                this.dialog = dialog
                this.payload = payload as Any?
                this.action = action
        }

        @JvmField val dialog: Dialog
        @JvmField val fragment: ChatFragment
        @JvmField val action: String
        /**
         * Holds a `ChatMessage` when kind is 0 and a `Uri` when it is 1; any other pairing fails
         * the cast in `onClick`.
         */
        @JvmField val payload: Any?
        override fun onClick(v: View) {
                when (kind) {
                    0 -> {
                val msg = payload as ChatMessage
                // The menu is dismissed before any action runs, including actions that open a
                // second dialog.
                dialog.dismiss()
                when (action) {
                    "回复" -> {
                        // The image branch reads `replyToId` again, so an image sent after this
                        // click also replies to this message.
                        fragment.replyToId = msg.id
                        // The preview is chosen in order: any non-empty `imageUrl` shows "[图片]";
                        // otherwise a message that is itself a reply shows its whole content;
                        // otherwise it shows the second part returned by `DialogUtils.splitFirst`.
                        val preview = msg.imageUrl?.takeIf { it.isNotEmpty() }?.let { "[图片]" }
                            ?: msg.content.takeIf { msg.replyToId != null }
                            ?: DialogUtils.splitFirst(msg.content).second
                        fragment.binding!!.replyBar.visibility = View.VISIBLE
                        fragment.binding!!.replyTitle.text =
                            fragment.getString(R.string.chat_replying_to_format, msg.nickname)
                        fragment.binding!!.replyContent.text = preview
                        // One colour is computed once and applied to both the accent bar and the
                        // title.
                        val color = DialogUtils.colorFor(msg.nickname)
                        fragment.binding!!.replyAccent.setBackgroundColor(color)
                        fragment.binding!!.replyTitle.setTextColor(color)
                        // Focus comes first because `showSoftInput` targets the view that is given
                        // to it.
                        fragment.binding!!.replyInput.requestFocus()
                        val imm = fragment.requireContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(fragment.binding!!.replyInput, InputMethodManager.SHOW_IMPLICIT)
                    }
                    "复制" -> {
                        val clipboard = fragment.requireContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(ClipData.newPlainText("chat_msg", msg.content))
                        Toast.makeText(fragment.requireContext(), "已复制", Toast.LENGTH_SHORT).show()
                    }
                    "删除" ->
                        DialogUtils.showConfirmDialog(
                            fragment.requireContext(), "确认删除", "确定要删除这条消息吗？",
                            "删除", "取消",
                            onPositive = ChatDeleteConfirmListener(fragment, 1, msg)
                        )
                    "编辑" ->
                        DialogUtils.showInputDialog(
                            fragment.requireContext(), "编辑消息", initialText = msg.content,
                            hint = "最多 100 字",
                            positiveButton = "保存", negativeButton = "取消",
                            onPositive = ChatEditHandler(fragment, 1, msg)
                        )
                    "置顶" -> {
                        // The generation is captured before the asynchronous upload and handed to
                        // the callback together with the message.
                        val gen = fragment.requestGeneration
                        NovelSecurityClient.uploadPin(
                            msg.id,
                            ChatPinCallback(
                                fragment,
                                gen,
                                msg,
                                1,
                            )
                        )
                    }
                    "取消置顶" -> fragment.unpinMessage()
                    "禁言" -> {
                        // The three arrays are kept in the same order, so index 1 pairs "禁言一个月"
                        // with "30d" and "一个月".
                        val items = arrayOf("禁言一周", "禁言一个月", "永久禁言")
                        val values = arrayOf("7d", "30d", "permanent")
                        val days = arrayOf("一周", "一个月", "永久")
                        DialogUtils.showChoiceDialog(
                            fragment.requireContext(), "禁言 ${msg.nickname}", items,
                            ChatMenuChoiceClick(fragment, msg, days, values)
                        )
                    }
                }
            }
                    else -> {
                val uri = payload as Uri
                // If the fragment is detached or its view binding is gone, this returns before
                // dismissing, and the dialog stays open.
                if (!fragment.isAdded || fragment.binding == null) return
                dialog.dismiss()
                val ctx = fragment.context ?: return
                // The generation and reply target are read before launching, so changes made
                // during the copy do not affect this send.
                val gen = fragment.requestGeneration
                val replyTo = fragment.replyToId
                // A random UUID in the name keeps concurrent uploads from sharing a temp file.
                val tmp = File(ctx.cacheDir, "chat_upload_${UUID.randomUUID()}.tmp")
                fragment.binding!!.imageButton.isEnabled = false
                fragment.binding!!.sendButton.isEnabled = false

                // The coroutine runs in the view lifecycle scope, so it is cancelled when the
                // fragment's view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    var errorText: String? = null
                    try {
                        withContext(Dispatchers.IO) {
                            // If `openInputStream` returns null, nothing is copied and no error
                            // text is set.
                            ctx.contentResolver.openInputStream(uri)?.use { input ->
                                tmp.outputStream().use { out -> input.copyTo(out) }
                            }
                        }
                        // A stale generation returns without calling `uploadImage`.
                        if (fragment.isStale(gen)) return@launch
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that it is not reported as a failed image
                        // read.
                        throw e
                    } catch (e: Exception) {
                        // Other failures are recorded rather than thrown, and `uploadImage` is
                        // still called with the message.
                        errorText = e.message ?: "读取图片失败"
                    }
                    // The same temp file is passed both as the upload source and as `localCopy`.
                    fragment.uploadImage(
                        action,
                        errorText,
                        replyTo,
                        tmp,
                        localCopy = tmp,
                    )
                }
            }
        }
    }
}
