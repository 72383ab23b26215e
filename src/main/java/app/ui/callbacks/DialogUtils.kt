/*
 * Chat helpers for Kotlin and Java callers, all static: splitting reply tags, picking avatar
 * colours, merging message lists by id, and building the chat's dialogs. The three list functions
 * all run through mergeMessages. Each result is therefore a new list sorted by id, with one
 * message per id. Each dialog function inflates or builds its views, wires its buttons, shows the
 * dialog and returns it. showConfirmDialog hands off to FileSystemChecker's AlertDialog, and the
 * nickname dialog reuses the one-field input dialog.
 */
package app.ui.callbacks

import android.app.AlertDialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.ChatMessageAdapter
import app.chat.ReplyParser
import app.tasks.OptionDialog
import com.teltavik.app.R
import com.teltavik.app.model.ChatMessage
import dialog.AppDialog
import g6.TextCallback

/**
 * R8-merged static holder, the chat part (the same object as FileSystemChecker).
 * Written in Kotlin because ChatMessageMenuClickListener.kt calls the dialogs with named arguments;
 * the trailing int of the Java callers is Kotlin's default-argument mask and is ignored.
 */
object DialogUtils {
    /** Splits a legacy "@nickname rest" reply into (nickname, rest); other content is (null, content). */
    @JvmStatic
    fun splitFirst(content: String): android.util.Pair<String?, String> {
        // parseTagged2 gets an empty set of known nicknames. A null result means no tag was found,
        // and the content is returned whole.
        val legacy = ReplyParser.parseTagged2(content, emptySet<String>())
        return if (legacy != null) android.util.Pair(legacy.nickname, legacy.content) else android.util.Pair(null, content)
    }

    /** One of ChatMessageAdapter.AVATAR_COLORS, always the same for the same nickname. */
    @JvmStatic
    fun colorFor(nickname: String): Int =
        ChatMessageAdapter.AVATAR_COLORS[Math.floorMod(nickname.hashCode(), ChatMessageAdapter.AVATAR_COLORS.size)]

    /**
     * [current] with [incoming] merged in by id (an incoming message replaces the one it has the
     * same id as) and every id in [deletedIds] removed, oldest (lowest id) first.
     */
    @JvmStatic
    fun mergeMessages(current: List<*>, incoming: List<*>, deletedIds: Collection<*>): List<ChatMessage> {
        // Messages are keyed by id, so a later put replaces an earlier message with the same id.
        // Incoming is put after current, so the incoming copy wins. An element that is not a
        // ChatMessage throws ClassCastException.
        val byId = LinkedHashMap<Int, ChatMessage>()
        for (message in current) byId[(message as ChatMessage).id] = message
        for (message in incoming) byId[(message as ChatMessage).id] = message
        // Deletion runs after both merges, so a deleted id is dropped even if incoming carries it.
        // Ids that are not in the map are ignored.
        for (id in deletedIds) byId.remove(id)
        // Sorting makes the insertion order irrelevant. Example: current ids [3, 1], incoming [2,
        // 3] and deleted [1] give ids [2, 3], holding the incoming 3.
        return byId.values.sortedBy { it.id }
    }

    /** [current] with each message of [updates] merged in; the last argument is a default marker. */
    @JvmStatic
    fun updateMessages(current: List<*>, updates: List<*>, options: Any?): List<ChatMessage> =
        mergeMessages(current, updates, emptyList<Int>())

    /** [current] without the messages whose ids are in [ids]. */
    @JvmStatic
    fun removeMatching(current: List<*>, incoming: List<*>, ids: Collection<*>): List<ChatMessage> =
        mergeMessages(current, incoming, ids)

    /**
     * Every argument is passed on, including mask, so the Kotlin defaults matter only to Kotlin
     * callers. The result is a cancelable AlertDialog whose buttons run the given actions.
     */
    @JvmStatic
    fun showConfirmDialog(context: Context, title: String?, message: CharSequence, positive: String, negative: String?,
                          onPositive: Function0<*>? = null, onNegative: Function0<*>? = null, mask: Int = 0): AlertDialog =
        FileSystemChecker.showConfirmDialog(context, title, message, positive, negative, onPositive, onNegative, mask)

    /**
     * A dialog with one text field. The positive button hands the text and the dialog to
     * [onPositive], which dismisses the dialog itself when it is done (button id btnDialogPositive).
     */
    @JvmStatic
    fun showInputDialog(context: Context, title: String, initialText: String = "", hint: String = "",
                        positiveButton: String, negativeButton: String,
                        onPositive: TextCallback<*, *, *>): AppDialog {
        // Inflated with no parent. setView below attaches the view to the dialog.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_input, null)
        val dialog = AppDialog(context, R.style.ChatActionDialog)
        dialog.setView(view)
        // These !! lookups throw NullPointerException if dialog_chat_input lacks one of the ids.
        view.findViewById<TextView>(R.id.tvDialogTitle)!!.text = title
        val input = view.findViewById<EditText>(R.id.etDialogInput)!!
        input.setText(initialText)
        input.hint = hint
        // Puts the cursor after the prefilled text, so typing appends to it. With an empty initial
        // text the cursor sits at 0.
        input.setSelection(input.text.length)
        val positive = view.findViewById<TextView>(R.id.btnDialogPositive)!!
        positive.text = positiveButton
        // The listener gets the EditText itself, not a copy of its text, along with the dialog.
        positive.setOnClickListener(PositiveClickListener(onPositive, input, dialog))
        val negative = view.findViewById<TextView>(R.id.btnDialogNegative)!!
        negative.text = negativeButton
        // The cancel button gets only the dialog, not onPositive.
        negative.setOnClickListener(DismissDialogClickListener(dialog, 0))
        // The dialog is shown before it is returned, so callers can look up its views at once, as
        // the overload below does.
        dialog.show()
        return dialog
    }

    /**
     * The input dialog with a [message] line under the title (the profile's nickname dialog);
     * [unused] is null at its one caller.
     */
    @JvmStatic
    fun showInputDialog(context: Context, title: String, message: String, hint: String, initialText: String, unused: Any?,
                        positiveButton: String, negativeButton: String,
                        onPositive: TextCallback<*, *, *>): AppDialog {
        // This overload takes message, hint and initialText in a different order and reorders them
        // into the base call. The base call already shows the dialog.
        val dialog = showInputDialog(context, title, initialText, hint, positiveButton, negativeButton, onPositive)
        // Looked up on the shown dialog. If the layout lacks the title, !! throws.
        val titleView = dialog.findViewById<TextView>(R.id.tvDialogTitle)!!
        val parent = titleView.parent as android.view.ViewGroup
        // Inserting at the title's index plus one puts the message directly under the title in the
        // same parent, even though the dialog is already on screen.
        parent.addView(TextView(context).apply { text = message }, parent.indexOfChild(titleView) + 1)
        return dialog
    }

    /**
     * Opens [url] in a browser (ExternalUrlSpan, RetryWebViewClient); a null or blank url does
     * nothing, and with no browser a toast says so.
     */
    @JvmStatic
    fun openUrl(context: Context, url: String?) {
        // Blank covers empty and whitespace-only strings. In that case nothing opens and no toast
        // appears.
        if (url.isNullOrBlank()) return
        // Uri.parse does not validate the url. A url that no app can handle ends in the catch
        // below.
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(url))
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: android.content.ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught. Any other exception from startActivity
            // propagates to the caller.
            android.widget.Toast.makeText(context, "未找到可打开网页的浏览器", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A title over one row per item in dialog_chat_actions' actionContainer; OptionDialogShowListener
     * gives each row an OptionSelectListener that hands its index to [onChoice].
     */
    @JvmStatic
    fun showChoiceDialog(context: Context, title: String, items: Array<String>, onChoice: MuteConfirmAction): OptionDialog {
        // Cast to LinearLayout so the title can be inserted at index 0. If the layout's root is
        // another type, the cast throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_chat_actions, null) as LinearLayout
        // Index 0 puts the title above everything else in the layout, including actionContainer.
        // The padding values are in pixels.
        view.addView(TextView(context).apply { text = title; gravity = Gravity.CENTER; setPadding(0, 24, 0, 24) }, 0)
        val options = view.findViewById<LinearLayout>(R.id.actionContainer)!!
        // Rows are added in the order of items. An empty array leaves no rows to pick.
        for (item in items) {
            options.addView(TextView(context).apply {
                text = item
                textSize = 16f
                gravity = Gravity.CENTER
                setPadding(0, 36, 0, 36)
            })
        }
        val dialog = OptionDialog(context, R.style.ChatActionDialog)
        dialog.setView(view)
        // Cancel only dismisses. The rows get no click handling until the dialog shows.
        view.findViewById<TextView>(R.id.btnCancel)!!.setOnClickListener(DismissDialogClickListener(dialog, 0))
        // Set before show() so the listener runs for this showing.
        dialog.setOnShowListener(OptionDialogShowListener(dialog, context, options, onChoice))
        dialog.show()
        return dialog
    }
}
