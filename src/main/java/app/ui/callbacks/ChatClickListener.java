/*
 * Routes clicks from several chat screen controls to the fragment through one listener class. The
 * integer action is fixed per instance. Each action selects a branch in onClick: send, attach an
 * image, unpin, close the reply preview, or jump to the newest message. Attaching an image first
 * checks the login state held in preferences.
 */
package app.ui.callbacks;

import android.view.View;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.ChatMessage;
import app.prefs.AppPreferences;
import databinding.FragmentChatBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import navigation.LoginNavigator;

import java.util.ArrayList;

public final class ChatClickListener implements View.OnClickListener {

    /**
     * Selects the onClick branch: 0 send, 1 attach image, 2 unpin, 3 close reply preview, and any
     * other value jumps to the latest message.
     */
    public final int action;
    public final ChatFragment fragment;

    public ChatClickListener(int action, ChatFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int currentAction = this.action;
        ChatFragment fragment = this.fragment;
        switch (currentAction) {
            case 0:
                int unusedFlag = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.sendMessage();
                return;

            case 1:
                int unusedFlag2 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppPreferences prefs = NovelApp.authPrefs;
                // A logged-out user is sent to the login screen and the picker is not opened.
                if (!AppPreferences.isLoggedIn()) {
                    LoginNavigator.openLogin(fragment.getActivity());
                    return;
                }
                fragment.activityLauncher.launch("image/*");
                return;

            case 2:
                int unusedFlag3 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.unpinMessage();
                return;

            case 3:
                int unusedFlag4 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideReplyPreview();
                return;

            default:
                int unusedFlag5 = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.hideUnreadBadge();
                ArrayList<ChatMessage> messages = fragment.messages;
                // With an empty message list nothing is scrolled; checkNotNull throws if the view
                // binding has already been released.
                if (!messages.isEmpty()) {
                    FragmentChatBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    int lastIndex = CollectionsKt.getLastIndex(messages);
                    // Jumps straight to the last index, for example index 41 when 42 messages are
                    // loaded.
                    binding.messageList.scrollToPosition(lastIndex);
                    FragmentChatBinding binding2 = fragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    // Posted rather than run directly, so mode 6 of the fragment's task runs after
                    // the list has handled the scroll request.
                    ChatTaskRunnable scroll = new ChatTaskRunnable(6, fragment);
                    binding2.messageList.post(scroll);
                }
                return;
        }
    }
}
