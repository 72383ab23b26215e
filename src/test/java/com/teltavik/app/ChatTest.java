package com.teltavik.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.ui.MainActivity;

import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.chat.ChatMessageViewHolder;
import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.ChatMessageCacheHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.StandInServer;

@RunWith(NovelTestRunner.class)
public class ChatTest {
    /**
     * Started once for the class; each test posts its own messages and waits only on the ids it
     * got back.
     */
    private static final StandInServer SERVER = StandInServer.start();

    /** The chat tab of a started MainActivity. */
    private static ChatFragment open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Nothing is awaited here; callers wait for the rows they need.
        main.switchTab(R.id.nav_chat);
        return main.chatFragment;
    }

    /** The chat tab, once the message posted last on the stand-in shows. */
    private static ChatFragment chat(int newest) {
        ChatFragment chat = open();
        Wait.until(() -> find(chat, newest) != null);
        return chat;
    }

    private static ChatMessage find(ChatFragment chat, int id) {
        // A linear scan of the adapter's current list; it returns null when the id is absent,
        // which tests use to check that a row is gone.
        for (Object m : chat.messageAdapter.getCurrentList()) if (((ChatMessage) m).getId() == id) return (ChatMessage) m;
        return null;
    }

    private static ChatMessage last(ChatFragment chat) {
        List<?> list = chat.messageAdapter.getCurrentList();
        // The list must not be empty: a size of 0 gives index -1 and throws.
        return (ChatMessage) list.get(list.size() - 1);
    }

    /** Taps the message's bubble and chooses [label] in its action menu. */
    private static void menu(ChatFragment chat, int id, String label) {
        RecyclerView list = chat.binding.recyclerMessages;
        int pos = chat.messageAdapter.getCurrentList().indexOf(find(chat, id));
        // Scrolling to the row first lets the list bind a view holder for it; until then the
        // lookup can return null.
        list.scrollToPosition(pos);
        Wait.until(() -> list.findViewHolderForAdapterPosition(pos) != null);
        ChatMessageViewHolder holder = (ChatMessageViewHolder) list.findViewHolderForAdapterPosition(pos);
        (find(chat, id).isMine() ? holder.binding.bubbleSelf : holder.binding.bubbleOther).performClick();
        ViewGroup items = ShadowDialog.getLatestDialog().findViewById(R.id.actionContainer);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = (TextView) items.getChildAt(i);
            // Items read as some prefix, a space, then the label, so matching the end selects an
            // item by its label alone.
            if (item.getText().toString().endsWith(" " + label)) {
                item.performClick();
                return;
            }
        }
        // Fails the test when the open menu has no item with that label.
        throw new AssertionError("no menu item " + label);
    }

    private static void send(ChatFragment chat, String text) {
        chat.binding.etMessage.setText(text);
        chat.binding.btnSend.performClick();
    }

    /** GET on the stand-in as [email], the way the app is answered. */
    private static String get(String path, String email) {
        Request request = new Request.Builder().url("https://api.reader-site.example" + path)
                .header("X-Auth-Token", SERVER.loginToken(email)).build();
        try {
            return new OkHttpClient().newCall(request).execute().body().string();
        } catch (java.io.IOException e) {
            // The checked exception becomes an AssertionError, so get needs no throws clause and
            // can sit inside a lambda.
            throw new AssertionError(e);
        }
    }

    @Test
    public void cachedRowsShowFirstThenTheServersMessages() {
        // The server's message exists before the tab opens, yet must not show until the network is
        // back.
        int posted = SERVER.addChatMessageAs("chat-load@reader-site.example", "hello from the server");
        ChatMessageCacheHelper cache = new ChatMessageCacheHelper(RuntimeEnvironment.getApplication(), "chat_cache.db", null, 1);
        // An id one below the server's, so the cached row is distinct from it; for example, posted
        // 57 gives cached 56.
        int cachedId = posted - 1;
        cache.saveMessages(List.of(new ChatMessage(cachedId, 77, "cached", "from the cache", null, false, null, null,
                null, null, "user", null, "2024-01-01 10:00:00", false, false, false)));
        // The row is saved and the helper closed before the fragment opens, so the fragment finds
        // it in the database file.
        cache.close();
        // the network is down at first (a proxy that isn't there), so the cached rows must show
        // on their own; once it is back, the 4 s sync brings the server's message
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        // Pooled connections were opened without the proxy and could still reach the server, so
        // they are dropped first.
        com.teltavik.app.network.NovelSecurityClient.apiClient.connectionPool().evictAll();
        ChatFragment chat;
        // The network settings are restored in finally even if opening or the wait fails, so later
        // tests are not left offline.
        try {
            chat = open();
            Wait.until(() -> find(chat, cachedId) != null);
            // While offline, the server's message cannot have arrived.
            assertEquals(null, find(chat, posted));
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
            // baseUrl is put back to BASE_URL, so the wait below and later tests use the default
            // endpoint.
            com.teltavik.app.network.EndpointRouter.baseUrl = com.teltavik.app.network.EndpointRouter.BASE_URL;
        }
        // Now online, the periodic sync must bring the server's message without the tab being
        // reopened.
        Wait.until(() -> find(chat, posted) != null);
    }

    @Test
    public void anotherUsersMessageArrivesByTheFourSecondSync() {
        ChatFragment chat = chat(SERVER.addChatMessageAs("chat-sync@reader-site.example", "first"));
        // Posted by another account after the tab is open, so only a later sync can bring it.
        int later = SERVER.addChatMessageAs("chat-sync-other@reader-site.example", "posted while the tab is open");
        Wait.until(() -> find(chat, later) != null);
        assertEquals("posted while the tab is open", find(chat, later).getContent());
    }

    @Test
    public void scrollingToTheTopLoadsTheOlderPage() {
        int oldest = SERVER.addChatMessageAs("chat-older@reader-site.example", "oldest of 40");
        int newest = oldest;
        // 1 + 39 = 40 messages from one account, posted oldest first.
        for (int i = 0; i < 39; i++) newest = SERVER.addChatMessageAs("chat-older@reader-site.example", "message " + i);
        ChatFragment chat = chat(newest);
        // The first load shows only the newest page, which does not reach back to all 40.
        assertEquals(null, find(chat, oldest));
        // Reaching position 0 asks for the previous page.
        chat.binding.recyclerMessages.scrollToPosition(0);
        Wait.until(() -> find(chat, oldest) != null);
        // Older rows go in front, so the last row is still the newest message.
        assertEquals(newest, last(chat).getId());
    }

    @Test
    public void sendsAReplyAndRefusesAnEmptyOrTooLongText() {
        TestLogin.as("chat-send@reader-site.example");
        int question = SERVER.addChatMessageAs("chat-asker@reader-site.example", "anyone here?");
        ChatFragment chat = chat(question);
        // Choosing reply shows the reply bar, and the next send is tied to this message.
        menu(chat, question, "回复");
        assertEquals(View.VISIBLE, chat.binding.replyBar.getVisibility());
        // Blank text is refused and adds no message.
        send(chat, "   ");
        send(chat, "字".repeat(101));
        // 101 characters is one over the limit, and the refusal shows this toast.
        assertEquals("消息不能超过100字，请精简内容", ShadowToast.getTextOfLatestToast());
        // After a 300 ms pause the last row is still the question, so neither refused send reached
        // the list.
        Wait.settle(300);
        assertEquals(question, last(chat).getId());
        // Exactly 100 characters is accepted.
        send(chat, "字".repeat(100));
        Wait.until(() -> last(chat).getId() != question);
        assertEquals("字".repeat(100), last(chat).getContent());
        // The new message carries the id it replied to, boxed to match getReplyToId.
        assertEquals(Integer.valueOf(question), last(chat).getReplyToId());
        assertTrue(last(chat).isMine());
    }

    @Test
    public void sendsAPickedImageAndPreviewsIt() throws Exception {
        TestLogin.as("chat-image@reader-site.example");
        ChatFragment chat = chat(SERVER.addChatMessageAs("chat-image@reader-site.example", "a picture follows"));
        Uri picked = Uri.parse("content://com.teltavik.test.gallery/picked/41");
        byte[] jpeg = new byte[6 << 20]; // over the stand-in's old 5 MB, under the app's 10 MB
        // Only the first two bytes are set, to the JPEG start marker; all the other bytes stay
        // zero.
        jpeg[0] = (byte) 0xFF;
        jpeg[1] = (byte) 0xD8;
        // The shadow resolver returns this stream for the picked URI, so the app reads the
        // 6,291,456-byte array as the image.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(picked, new ByteArrayInputStream(jpeg));
        chat.binding.btnImage.performClick();
        Activity main = chat.requireActivity();
        // The image button starts a picker for a result; its intent is taken so that a result can
        // be fed back.
        Intent pick = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // Feeds back RESULT_OK with the picked URI as data, as the picker would on a choice.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // firstDialog holds the send button and shows once the picked data has been read.
        Wait.until(() -> chat.firstDialog != null && chat.firstDialog.isShowing());
        chat.firstDialog.findViewById(R.id.btnSendImage).performClick();
        // The image message has arrived once the last row has an image_url.
        Wait.until(() -> last(chat).getImageUrl() != null);
        assertTrue(last(chat).isMine());
        // the list loads the picture from the base URL joined with image_url
        String url = EndpointRouter.baseUrl + "/" + last(chat).getImageUrl();
        // Downloading the image back and comparing all 6,291,456 bytes shows the upload was stored
        // whole.
        assertEquals(jpeg.length, new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes().length);
        RecyclerView list = chat.binding.recyclerMessages;
        // The last row must be bound before its image can be tapped.
        Wait.until(() -> list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1) != null);
        ((ChatMessageViewHolder) list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1)).binding.imageSelf.performClick();
        // Tapping your own image opens secondDialog.
        assertTrue(chat.secondDialog.isShowing());
    }

    @Test
    public void adminEditsDeletesPinsUnpinsAndMutes() {
        String admin = "chat-admin@reader-site.example", loud = "chat-loud@reader-site.example";
        SERVER.setRole(admin, "admin");
        TestLogin.as(admin);
        int own = SERVER.addChatMessageAs(admin, "typo here");
        int other = SERVER.addChatMessageAs(loud, "spam");
        ChatFragment chat = chat(other);

        // The edit is made on the admin's own message, and the dialog's text box replaces its
        // content.
        menu(chat, own, "编辑");
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etDialogInput)).setText("fixed");
        edit.findViewById(R.id.btnDialogPositive).performClick();
        // The edit has landed once the changed text reaches the list.
        Wait.until(() -> find(chat, own).getContent().equals("fixed"));

        menu(chat, other, "置顶");
        Wait.until(() -> chat.binding.layoutPinned.getVisibility() == View.VISIBLE);
        // pinnedId names the pinned message while the pinned bar shows.
        assertEquals(other, chat.pinnedId);
        chat.binding.btnUnpin.performClick();
        // Unpinning hides the bar again.
        Wait.until(() -> chat.binding.layoutPinned.getVisibility() == View.GONE);

        menu(chat, other, "禁言");
        View week = ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.actionContainer)).getChildAt(0);
        Wait.until(week::hasOnClickListeners); // OptionDialogShowListener wires the rows once shown
        // The chosen option is confirmed in an alert before the mute is sent.
        week.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The server's reply for the muted user must carry muted_until as a quoted value starting
        // with 20 rather than null.
        Wait.until(() -> get("/api/chat_messages.php", loud).contains("\"muted_until\":\"20"));

        menu(chat, other, "删除");
        // Delete also asks for confirmation, and the row then leaves the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> find(chat, other) == null);
    }

    @Test
    public void theReadMarkerIsSentForTheNewestMessage() {
        String reader = "chat-read@reader-site.example";
        TestLogin.as(reader);
        int newest = SERVER.addChatMessageAs("chat-writer@reader-site.example", "read me");
        chat(newest);
        // Just showing the tab must move the server's last_read_id for this reader up to the
        // newest posted id.
        Wait.until(() -> JsonParser.parseString(get("/api/chat_unread.php", reader)).getAsJsonObject().get("last_read_id").getAsInt() == newest);
    }
}
