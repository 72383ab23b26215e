/*
 * One shared instance acts as the FileChecker that checks and reads files on disk, and it holds
 * the newest chat message id. Its static members pass chat text and list work to DialogUtils and
 * percent-encode form text through okhttp. They also build AlertDialogs, all of them through
 * showDialog. showDialog adds a title and a second button only when they are given, and runs a
 * callback from each button. INSTANCE and instance are the same object, so state set through one
 * is seen through the other.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.content.Context;

import com.teltavik.app.security.FileChecker;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import kotlin.jvm.functions.Function0;

/**
 * R8-merged static holder. Reader/security members: the file checks the detectors read through
 * FileChecker, and the dialogs the reader shows (a button's action runs after the dialog closes;
 * the trailing int is Kotlin's default-argument mask and is ignored).
 */
public final class FileSystemChecker implements FileChecker {
    public static final FileSystemChecker INSTANCE = new FileSystemChecker();
    public static final FileSystemChecker instance = INSTANCE;

    /**
     * Profile member (DialogCallback's nickname form body): okhttp's HttpUrl canonicalize, the
     * percent-encoding FormBody uses; mask is Kotlin's default-argument bits.
     */
    public static String canonicalize(String input, int pos, int limit, String encodeSet, boolean alreadyEncoded, boolean strict,
                                      boolean plusIsSpace, boolean unicodeAllowed, java.nio.charset.Charset charset, int mask) {
        // Each set mask bit swaps its argument for a default. Bit 1 starts at 0 and bit 2 ends at
        // input.length(). Bits 8 to 64 force their flags false, and bit 128 passes a null charset.
        // Example: mask 3 encodes the whole input, whatever pos and limit say.
        return okhttp3.HttpUrl.Companion.canonicalize$okhttp(input, (mask & 1) != 0 ? 0 : pos,
                (mask & 2) != 0 ? input.length() : limit, encodeSet, (mask & 8) == 0 && alreadyEncoded,
                (mask & 16) == 0 && strict, (mask & 32) == 0 && plusIsSpace, (mask & 64) == 0 && unicodeAllowed,
                (mask & 128) != 0 ? null : charset);
    }

    // Chat members (ChatMessageAdapter, SendMessageAction, ChatFragment, ScrollPositionRunnable,
    // CallbackTask): the newest chat message id seen on this device, which only moves forward.
    private volatile int lastSeenId;

    /**
     * getLastPosition and current read the same field, and saveLastPosition and update write it.
     * The setters store the given id as is.
     */
    public int getLastPosition() {
        return lastSeenId;
    }

    public void saveLastPosition(int messageId) {
        lastSeenId = messageId;
    }

    public int current() {
        return lastSeenId;
    }

    public void update(int messageId) {
        lastSeenId = messageId;
    }

    /** The text shown for a quoted message: its content without a leading "@nickname " (second). */
    public static android.util.Pair<String, String> previewOf(String content) {
        return DialogUtils.splitFirst(content);
    }

    /** A message's visible text: a legacy "@nickname rest" quote without its tag. */
    public static ParsedContent parseContent(String content) {
        // Content without a tag passes through unchanged.
        return new ParsedContent(DialogUtils.splitFirst(content).second);
    }

    public static final class ParsedContent {
        public final String text;

        ParsedContent(String text) {
            this.text = text;
        }
    }

    /** A nickname with its role, e.g. "[管理员] 书友". */
    public static String roleLabel(String role, String nickname) {
        // Plain string concatenation, so a null argument appears as the text null.
        return "[" + role + "] " + nickname;
    }

    /** One of the adapter's eight colours, always the same for the same nickname. */
    public static int colorFor(String nickname) {
        return DialogUtils.colorFor(nickname);
    }

    /** DialogUtils.mergeMessages with no deleted ids; the last argument is Kotlin's default marker. */
    public static java.util.List merge(java.util.List current, java.util.List incoming, Object unused) {
        // The raw lists are passed on as they are. Any element that is not a ChatMessage makes the
        // merge throw ClassCastException.
        return DialogUtils.mergeMessages(current, incoming, java.util.Collections.emptyList());
    }

    @Override
    public boolean exists(String path) {
        // A relative path resolves against the process's working directory.
        return new File(path).exists();
    }

    /** The file's text, or null when it cannot be read. */
    @Override
    public String readText(String path) {
        try {
            // Reads the whole file into memory at once. Malformed UTF-8 bytes become replacement
            // characters rather than an error.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // A missing file, a denied permission and an I/O error all give null, so callers
            // cannot tell them apart.
            return null;
        }
    }

    public static AlertDialog showDialog(Context context, String title, CharSequence message, String positive, String negative,
                                         boolean cancelable, Function0 onPositive, Function0 onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positive, (dialog, which) -> {
                    if (onPositive != null) {
                        onPositive.invoke();
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        // With a null label there is no second button, so onNegative cannot run.
        if (negative != null) {
            builder.setNegativeButton(negative, (dialog, which) -> {
                if (onNegative != null) {
                    onNegative.invoke();
                }
            });
        }
        // show() both creates and displays the dialog, so the returned dialog is already on
        // screen.
        return builder.show();
    }

    public static AlertDialog showConfirmDialog(Context context, String title, CharSequence message, String positive, String negative,
                                                Function0 onPositive, Function0 onNegative, int mask) {
        // Always cancelable, so back closes the dialog without running either callback.
        return showDialog(context, title, message, positive, negative, true, onPositive, onNegative);
    }

    /** A one-button notice; it cannot be dismissed without the button. */
    public static AlertDialog showNotice(Context context, String title, CharSequence message, String button, String unused,
                                         Function0 onButton, Function0 unusedAction, int mask) {
        // A null negative label leaves one button. Because the dialog is not cancelable, back does
        // not close it.
        return showDialog(context, title, message, button, null, false, onButton, null);
    }
}
