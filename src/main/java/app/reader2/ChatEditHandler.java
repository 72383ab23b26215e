/*
 * Two-argument callback whose behavior is chosen by kind. Kind 0 measures the width of a slice of
 * the stored string with the stored TextPaint. Any other kind validates an edited chat message
 * from a dialog; when it passes, the code disables the dialog's save button and builds a POST
 * request carrying the edit, handing it to HttpUtils.newCall with a callback that wraps a
 * ChatMessageHandler. The owner and message fields change meaning with kind, so the constructor's
 * arguments must match the kind chosen.
 */
package app.reader2;

import android.text.TextPaint;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.app.R;
import com.teltavik.app.model.ChatMessage;
import com.teltavik.app.network.ApiConfig;
import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.SendChatMessageCallback4;

import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.ChatMessageHandler;
import app.util.HttpUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ChatEditHandler extends kotlin.jvm.internal.Lambda implements g6.p_2 {
    /**
     * 0 selects text measuring; every other value selects the chat edit path.
     */
    public final int kind;
    /**
     * A TextPaint for kind 0, a ChatFragment otherwise.
     */
    public final Object owner;
    /**
     * The String to measure for kind 0, the ChatMessage being edited otherwise.
     */
    public final Object message;

    public ChatEditHandler(Object owner, int kind, Object param) {
        super(2);
        this.kind = kind;
        this.owner = owner;
        this.message = param;
    }

    @Override
    public final Object h(Object arg0, Object dialogArg) {
        switch (kind) {
            case 0 -> {
                // Both arguments arrive boxed as Numbers and give the start and end character
                // indexes passed to measureText.
                int start = ((Number) arg0).intValue();
                int end = ((Number) dialogArg).intValue();
                return Float.valueOf(((TextPaint) owner).measureText((String) message, start, end));
            }
            default -> {
                String input = (String) arg0;
                androidx.appcompat.app.AppCompatDialog dialog = (f.m_2) dialogArg;
                Intrinsics.checkNotNullParameter(input, "value");
                Intrinsics.checkNotNullParameter(dialog, "dialog");
                String trimmed = n6.n_2.l0(input).toString();
                // Checks run in order: empty, more than 100 chars, then unchanged from the stored
                // content after the same n6.n_2.l0 step. Each failure shows a toast and returns
                // with nothing sent and the button untouched.
                if (trimmed.length() == 0) {
                    Toast.makeText(((ChatFragment) owner).getContext(), "消息内容不能为空", Toast.LENGTH_SHORT).show();
                } else if (trimmed.length() > 100) {
                    Toast.makeText(((ChatFragment) owner).getContext(), "消息不能超过 100 字", Toast.LENGTH_SHORT).show();
                } else if (Intrinsics.areEqual(trimmed, n6.n_2.l0(((ChatMessage) message).getContent()).toString())) {
                    Toast.makeText(((ChatFragment) owner).getContext(), "内容未修改", Toast.LENGTH_SHORT).show();
                } else {
                    TextView btnPositive = (TextView) dialog.findViewById(R.id.btnDialogPositive);
                    // The button is looked up by id and may be absent; the request is still built
                    // and sent without it.
                    if (btnPositive != null) {
                        btnPositive.setEnabled(false);
                        btnPositive.setAlpha(0.6f);
                        btnPositive.setText("保存中…");
                    }
                    // The generation read here is handed to the response handler together with the
                    // dialog and the button.
                    int generation = ((ChatFragment) owner).requestGeneration;
                    BookRepository repo = BookRepository.instance;
                    int id = ((ChatMessage) message).getId();
                    ChatMessageHandler cmCallback = new ChatMessageHandler((ChatFragment) owner, generation, dialog, btnPositive, 1);
                    v6.o_2 formBody = new v6.o_2();
                    // The form carries action "edit", the message id as decimal text and the
                    // processed content. It is sent as the POST body to the chat-messages endpoint
                    // under ApiConfig.baseUrl.
                    formBody.a("action", "edit");
                    formBody.a("msg_id", String.valueOf(id));
                    formBody.a("content", trimmed);
                    v6.p_2 body = formBody.b();
                    v6.d0_2 builder = new v6.d0_2();
                    Object apiConfig = ApiConfig.instance;
                    builder.d(ApiConfig.baseUrl + "/api/chat_messages.php");
                    builder.c("POST", body);
                    k.w_2 request = builder.a();
                    v6.b0_2 client = BookRepository.apiClient;
                    HttpUtils.newCall(client, client, request, false).e(new SendChatMessageCallback4(cmCallback));
                }
                return u5.i_2.a;
            }
        }
    }
}
