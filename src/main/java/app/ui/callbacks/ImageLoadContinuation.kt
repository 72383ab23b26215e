/*
 * Copies a picked image into a temp file on the IO dispatcher and, if the request is still
 * current, hands the file to NovelSecurityClient for sending. Each UI step first checks that
 * myGeneration still equals the owner's requestGeneration, so a superseded request shows no toast
 * and does not touch the buttons. The toast paths also need the binding to exist. Unless the file
 * has been handed off, it is deleted and the buttons are re-enabled on both normal and exceptional
 * exits.
 */
package app.ui.callbacks

import android.content.Context
import android.net.Uri
import android.widget.Toast
import com.teltavik.app.network.NovelSecurityClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import java.io.File

suspend fun loadImage(context: Context, tempFile: File, mimeType: String, maxLength: Int?, myGeneration: Int, owner: ChatFragment, imageUri: Uri) {
    try {
        // The inner handlers turn copy or send failures into toasts. Anything that still escapes,
        // such as an Error, reaches the outer catch, which cleans up and rethrows.
        try {
            withContext(Dispatchers.IO) { ImageCopyTask(context, imageUri, tempFile, null).invokeSuspend(Unit) }
            if (myGeneration == owner.requestGeneration && owner.binding != null) {
                // Once handed to the client, the file is not deleted and the buttons stay disabled here
                NovelSecurityClient.sendChatImage(tempFile, mimeType, maxLength, ChatMessageHandler(tempFile, owner, myGeneration, context))
                return
            }
        } catch (ex: FileTooLargeException) {
            if (myGeneration == owner.requestGeneration && owner.binding != null) {
                Toast.makeText(context, "图片不能超过10MB，请选择较小的图片", Toast.LENGTH_SHORT).show()
            }
        } catch (ex: Exception) {
            if (myGeneration == owner.requestGeneration && owner.binding != null) {
                Toast.makeText(context, "读取图片失败", Toast.LENGTH_SHORT).show()
            }
        }
    } catch (error: Throwable) {
        // NonCancellable lets the deletion finish even while the coroutine is being cancelled.
        withContext(NonCancellable + Dispatchers.IO) { FileDeleteTask(tempFile, null).invokeSuspend(Unit) }
        if (myGeneration == owner.requestGeneration) {
            owner.binding?.attachButton?.isEnabled = true
            owner.binding?.sendButton?.isEnabled = true
        }
        throw error
    }
    // This point is reached after a handled failure or when the request is stale. In the stale
    // case the file is deleted, but the buttons are left alone because a newer request owns them.
    withContext(NonCancellable + Dispatchers.IO) { FileDeleteTask(tempFile, null).invokeSuspend(Unit) }
    if (myGeneration == owner.requestGeneration) {
        owner.binding?.attachButton?.isEnabled = true
        owner.binding?.sendButton?.isEnabled = true
    }
}
