/*
 * Forwards a view click to one of several collaborators, chosen by the int type given at
 * construction. The two Object fields hold that case's pair of objects. Each case casts first and
 * second to the types it expects and null-checks them, so the type code and the objects must be
 * given together correctly. A pairing that does not match fails with a ClassCastException at click
 * time. Most cases make one direct call, while the adapter cases go through Function1 listeners
 * that may be absent.
 */
package com.teltavik.app.network;

import app.chat.BookAdapter;
import app.chat.ChapterAdapter;
import app.chat.ChatMessageAdapter;
import app.chat.ChatMessageViewHolder;
import android.app.Activity;
import android.view.View;
import com.teltavik.app.model.Book;
import com.teltavik.app.model.Chapter;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.RechargeActivity;
import kotlin.jvm.functions.Function1;
import recycler.ViewHolder;
import runtime.Intrinsics;
import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.PaymentMethodCard;
import screens.ReplyBanner;

/**
 * Miscellaneous click listeners, selected by {@link #type}:
 * <ul>
 *   <li>0 — close the update dialog and finish the app (update session, activity)</li>
 *   <li>1 — chat message click in the chat fragment (fragment, message)</li>
 *   <li>2 — cancel the banner timer and hide the reply notification (banner, main activity)</li>
 *   <li>3 — select a payment card (recharge activity, card)</li>
 *   <li>4 — book item click (adapter, book)</li>
 *   <li>5 — chapter item click (adapter, chapter)</li>
 *   <li>6 — chat message item click at the holder's current position (holder, adapter)</li>
 *   <li>other — link click with the full URL (adapter, URL)</li>
 * </ul>
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Selects the switch case. Any value outside 0 to 6 falls to the default, which treats second
     * as a URL.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * The constructor order is first, then type, then second, which differs from the field order.
     */
    public MultiActionClickListener(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                AppUpdateController updateSession = (AppUpdateController) first;
                Activity activity = (Activity) second;
                Intrinsics.checkNotNullParameter(updateSession, "$updateSession");
                Intrinsics.checkNotNullParameter(activity, "$activity");
                // The dialog is dismissed before finishAffinity finishes this activity and the
                // ones below it in the same task.
                updateSession.dialog.dismiss();
                activity.finishAffinity();
                break;
            case 1:
                ChatFragment fragment = (ChatFragment) first;
                ChatMessage chatMessage = (ChatMessage) second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only the message id is passed on, not the message object.
                fragment.onMessageClick(chatMessage.getId());
                break;
            case 2:
                ReplyBanner banner = (ReplyBanner) first;
                MainActivity activity2 = (MainActivity) second;
                Intrinsics.checkNotNullParameter(banner, "$banner");
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                // The pending hide task is cancelled first so that it does not run again after the
                // notification is hidden here.
                banner.hideTask.cancel();
                activity2.hideReplyNotification();
                break;
            case 3:
                RechargeActivity activity3 = (RechargeActivity) first;
                PaymentMethodCard card = (PaymentMethodCard) second;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(card, "$card");
                activity3.selectPaymentMethod(card);
                break;
            case 4:
                BookAdapter adapter = (BookAdapter) first;
                Book book = (Book) second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(book, "$book");
                // The adapter's clickListener receives the book bound when this listener was
                // created.
                adapter.clickListener.invoke(book);
                break;
            case 5:
                ChapterAdapter adapter2 = (ChapterAdapter) first;
                Chapter chapter = (Chapter) second;
                Intrinsics.checkNotNullParameter(adapter2, "this$0");
                Intrinsics.checkNotNullParameter(chapter, "$chapter");
                adapter2.clickListener.invoke(chapter);
                break;
            case 6:
                ViewHolder holder = (ChatMessageViewHolder) first;
                ChatMessageAdapter adapter3 = (ChatMessageAdapter) second;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapter3, "this$1");
                // The position is read at click time rather than bind time, so a moved item still
                // maps to its current row. A position of -1 means there is no row, and the click
                // is dropped.
                int pos = holder.getAdapterPosition();
                if (pos != -1) {
                    // A null source listener also drops the click, without reading the item.
                    Function1 listener = adapter3.source;
                    if (listener != null) {
                        ChatMessage message = (ChatMessage) adapter3.getItem(pos);
                        Intrinsics.checkNotNullExpressionValue(message, "access$getItem(...)");
                        listener.invoke(message);
                    }
                }
                break;
            default:
                ChatMessageAdapter adapter4 = (ChatMessageAdapter) first;
                String fullUrl = (String) second;
                Intrinsics.checkNotNullParameter(adapter4, "this$0");
                Intrinsics.checkNotNullParameter(fullUrl, "$fullUrl");
                // When lookupB is null the URL click is ignored.
                Function1 listener2 = adapter4.lookupB;
                if (listener2 != null) {
                    listener2.invoke(fullUrl);
                    break;
                } else {
                    break;
                }
        }
    }
}
