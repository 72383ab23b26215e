/*
 * Receives a chat messages response and posts it to MainActivity's UI thread as a
 * LoadResultRunnable, together with the index and key captured at construction.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessagesResponse;
import com.teltavik.app.ui.MainActivity;
import g6.Function1;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

public final class ChatMessagesHandler extends Lambda implements Function1 {

public final MainActivity activity;

public final int index;

public final String key;

public ChatMessagesHandler(MainActivity activity, int index, String key) {
    super(1);
    this.activity = activity;
    this.index = index;
    this.key = key;
}

@Override
public final Object invoke(Object value) {
    // Returns Unit as soon as the runnable is queued; the response itself is handled later on the
    // UI thread.
    ChatMessagesResponse chatMessagesResponse = (ChatMessagesResponse) value;
    MainActivity activity = this.activity;
    activity.runOnUiThread(new LoadResultRunnable(chatMessagesResponse, activity, this.index, this.key));
    return Unit.INSTANCE;
}
}
