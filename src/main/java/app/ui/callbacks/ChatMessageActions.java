/*
 * Handles three chat-screen callbacks chosen by kind: kind 0 builds and shows a message action
 * menu, kind 1 scrolls the fragment to a quoted message, and any other kind opens an image preview
 * dialog. invoke is the entry point; for kinds 0 and 1 it calls showMessageActions, whose own
 * switch then picks between the menu and the scroll, while the preview is built inline in invoke.
 * The menu and the preview read and write state on the shared ChatFragment (pinnedId,
 * secondDialog) and hand clicks, dismissal and image-load results to separate listener classes.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.teltavik.app.R;
import com.teltavik.app.model.ChatMessage;

import app.prefs.AppPreferences;
import callbacks.MessageAction;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

/**
 * ChatFragment 的单参 lambda：
 * kind 0 = 消息操作菜单 (msg: ChatMessage)
 * kind 1 = 跳转到被引用的消息 (quotedMsg: ChatMessage)
 * 其他 = 图片预览 (imageUrl: String)
 */
public final class ChatMessageActions extends Lambda implements Function1, MessageAction {

    /**
     * Fixed at construction and read by both switches; any value other than 0 or 1 means invoke's
     * argument is an image URL String rather than a ChatMessage.
     */
    public final int kind;
    public final ChatFragment fragment;

    public ChatMessageActions(int kind, ChatFragment fragment) {
        // Arity 1 matches the single argument that invoke receives.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * Only invoke reaches this, with kind 0 or 1, so the default branch here is effectively kind
     * 1; msg must be non-null in both branches.
     */
    public final void showMessageActions(final ChatMessage msg) {
        ChatFragment chatFragment = fragment;
        switch (kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(msg, "msg");
                // labels and icons are parallel lists: every add to one is paired with an add to
                // the other, so index i in the loop below picks a matching icon and label. This
                // first entry is always present.
                List<String> labels = CollectionsKt.mutableListOf(new String[]{"\u590d\u5236"});
                List<String> icons = CollectionsKt.mutableListOf(new String[]{"\ud83d\udccb"});
                // A second entry is added only for messages from other users.
                if (!msg.isMine()) {
                    labels.add("\u56de\u590d");
                    icons.add("\u21a9\ufe0f");
                }
                // The remaining entries appear only when the stored role equals "admin". For
                // example, an admin viewing an unpinned message from another non-admin gets five
                // entries: the base one, the other-user entry, and the delete, mute and pin
                // entries; on their own message they get four: base, edit, delete and pin.
                if (Intrinsics.areEqual(AppPreferences.getUserRole(), "admin")) {
                    if (msg.isMine()) {
                        labels.add("\u7f16\u8f91");
                        icons.add("\u270f\ufe0f");
                    }
                    labels.add("\u5220\u9664");
                    icons.add("\ud83d\uddd1\ufe0f");
                    // The mute entry is left out for the viewer's own messages and for messages
                    // sent by admins.
                    if (!msg.isMine() && !msg.isAdmin()) {
                        labels.add("\u7981\u8a00");
                        icons.add("\ud83d\udd07");
                    }
                    // Exactly one of two labels is added, chosen by whether this message's id
                    // equals the fragment's pinnedId; both use the same icon.
                    if (chatFragment.pinnedId == msg.getId()) {
                        labels.add("\u53d6\u6d88\u7f6e\u9876");
                        icons.add("\ud83d\udccc");
                    } else {
                        labels.add("\u7f6e\u9876");
                        icons.add("\ud83d\udccc");
                    }
                }
                LayoutInflater inflater = chatFragment.getLayoutInflater();
                // Inflating against a throwaway FrameLayout with attachToRoot false lets the
                // root's layout params resolve without attaching the view anywhere.
                View view = inflater.inflate(R.layout.dialog_chat_actions,
                        new FrameLayout(chatFragment.requireContext()), false);
                ViewGroup container = (LinearLayout) view.findViewById(R.id.actionContainer);
                Dialog dialog = new Dialog(chatFragment.requireContext(), R.style.ChatActionDialog);
                dialog.setContentView(view);
                // getWindow can return null; sizing is then skipped and the dialog keeps its style
                // defaults.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // Width is 75% of the screen width and height is -2 (WRAP_CONTENT); on a 1080
                    // px wide screen the menu is 810 px wide.
                    window.setLayout((int) (chatFragment.getResources().getDisplayMetrics().widthPixels * 0.75), -2);
                    window.setGravity(Gravity.CENTER);
                    // Zero turns off the window's enter and exit animation.
                    window.getAttributes().windowAnimations = 0;
                }
                int size = labels.size();
                for (int i = 0; i < size; i++) {
                    TextView item = new TextView(chatFragment.requireContext());
                    item.setText(chatFragment.getString(R.string.chat_action_item_format, icons.get(i), labels.get(i)));
                    item.setTextSize(16.0f);
                    // Only the entry whose label equals the string added at the delete step is
                    // drawn in ios_red; every other entry uses text_primary.
                    item.setTextColor(Intrinsics.areEqual(labels.get(i), "\u5220\u9664")
                            ? chatFragment.getResources().getColor(R.color.ios_red, null)
                            : chatFragment.getResources().getColor(R.color.text_primary, null));
                    item.setGravity(Gravity.CENTER);
                    // These are raw pixels, not dp, so the row height varies with screen density.
                    item.setPadding(0, 36, 0, 36);
                    item.setBackgroundResource(android.R.drawable.list_selector_background);
                    // Each row captures its own label, so its listener receives the label, the
                    // dialog, the fragment and the message.
                    String label = labels.get(i);
                    item.setOnClickListener(new ChatMessageMenuClickListener(dialog, chatFragment, label, msg));
                    container.addView(item);
                }
                ((TextView) view.findViewById(R.id.btnCancel))
                        .setOnClickListener(new DismissDialogClickListener(dialog, 0));
                // Shown only after every row has been added to the container.
                dialog.show();
                return;
            }
            default:
                // Here msg is the quoted message, and only its id is used.
                Intrinsics.checkNotNullParameter(msg, "quotedMsg");
                int id = msg.getId();
                chatFragment.scrollToMessage(id);
                return;
        }
    }

    @Override
    public final Object invoke(final Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                showMessageActions((ChatMessage) obj);
                return unit;
            // Kind 1 goes through the same method as kind 0; the switch inside it sends kind 1 to
            // the scroll branch.
            case 1:
                showMessageActions((ChatMessage) obj);
                return unit;
            // Image preview: the argument is the image URL and must be non-null.
            default: {
                String imageUrl = (String) obj;
                Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
                ChatFragment chatFragment = fragment;
                Context ctx = chatFragment.getContext();
                // If the fragment is not attached there is no context, so no dialog is built; Unit
                // is still returned.
                if (ctx != null) {
                    // Only one preview is open at a time: the previous dialog is dismissed before
                    // secondDialog is replaced below.
                    Dialog dialog = chatFragment.secondDialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    View view = LayoutInflater.from(ctx)
                            .inflate(R.layout.dialog_image_viewer, new FrameLayout(ctx), false);
                    ImageView imageView = (ImageView) view.findViewById(R.id.ivPreview);
                    // Target bounds are 75% of each screen dimension, e.g. 810 x 1800 on a 1080 x
                    // 2400 screen; they serve as Glide's override size and are passed to the load
                    // listener.
                    int windowWidth = (int) (chatFragment.getResources().getDisplayMetrics().widthPixels * 0.75f);
                    int windowHeight = (int) (chatFragment.getResources().getDisplayMetrics().heightPixels * 0.75f);

                    // 8 dp converted to pixels, e.g. 24 px at density 3.
                    int actionDialogContent = (int) (8 * chatFragment.getResources().getDisplayMetrics().density);

                    Dialog dialog2 = new Dialog(ctx, R.style.ChatActionDialog);
                    dialog2.setContentView(view);
                    dialog2.setCancelable(true);
                    dialog2.setCanceledOnTouchOutside(true);
                    // Stored before showing so that the next preview can dismiss this one; the
                    // dismiss listener receives the fragment and this dialog.
                    chatFragment.secondDialog = dialog2;
                    dialog2.setOnDismissListener(new DialogDismissListener2(chatFragment, 0, dialog2));
                    // The window is set up after show: it starts as a centred 104 dp square (312
                    // px at density 3) with a 0.72 dim behind it.
                    dialog2.show();
                    Window window = dialog2.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                        window.setDimAmount(0.72f);
                        int previewSize = (int) (104 * chatFragment.getResources().getDisplayMetrics().density);
                        window.setLayout(previewSize, previewSize);
                        window.setGravity(Gravity.CENTER);
                    }
                    // The request is tied to the fragment's lifecycle, rounds the corners by 10
                    // dp, and uses platform drawables as placeholder and error images; the
                    // listener gets the bounds, the 8 dp value, the dialog, the image view and the
                    // fragment.
                    Glide.with(chatFragment)
                            .load(imageUrl)
                            .override(windowWidth, windowHeight)
                            .placeholder(android.R.drawable.ic_menu_gallery)
                            .error(android.R.drawable.ic_menu_report_image)
                            .transform(new RoundedCorners((int) (10 * chatFragment.getResources().getDisplayMetrics().density)))
                            .listener((com.bumptech.glide.request.RequestListener) new DialogImageLoadListener(windowWidth, windowHeight, actionDialogContent,
                                    dialog2, imageView, chatFragment))
                            .into(imageView);
                }
                return unit;
            }
        }
    }
}
