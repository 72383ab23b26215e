/*
 * Turns a chosen option index into a confirmation dialog. It builds a prompt from the message
 * author's nickname and the durations entry at that index, and passes a MuteUserTask carrying the
 * same index and both arrays as the confirm action.
 */
package app.ui.callbacks;

import com.teltavik.app.model.ChatMessage;

import g6.PortProbe;
import kotlin.jvm.internal.Lambda;
import u5.Unit;

public final class MuteConfirmAction extends Lambda implements PortProbe {
    public final ChatFragment activity;
    public final ChatMessage message;
    /**
     * Indexed by the chosen position; both arrays are handed on to MuteUserTask together with that
     * index.
     */
    public final String[] durations;
    public final String[] reasons;

    public MuteConfirmAction(ChatFragment chatFragment, ChatMessage chatMessage, String[] strArr, String[] strArr2) {
        super(1);
        this.activity = chatFragment;
        this.message = chatMessage;
        this.durations = strArr;
        this.reasons = strArr2;
    }

    @Override // g6.PortProbe
    public final Object invoke(Object obj) {
        // The argument must be a Number; an index outside durations throws
        // ArrayIndexOutOfBoundsException before any dialog is shown.
        int iIntValue = ((Number) obj).intValue();
        String str = "\u786e\u5b9a\u8981\u7981\u8a00 " + this.message.getNickname() + ' ' + this.durations[iIntValue] + "\u5417\uff1f";
        DialogUtils.showConfirmDialog(this.activity.requireActivity(), "\u786e\u8ba4\u7981\u8a00", str, "\u786e\u5b9a", "\u53d6\u6d88", new MuteUserTask(this.activity, this.message, this.reasons, iIntValue, this.durations), null, 160);
        return Unit.INSTANCE;
    }
}
