/*
 * Self-rescheduling Runnable driven by ChatFragment's handlers: kind 0 polls chat history and
 * other kinds refresh the mute countdown. Each run posts itself again while its condition holds.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;

/** Chat 轮询刷新器 + 禁言倒计时：两种 kind 的 Runnable */
public final class RepeatingTask implements Runnable {

    /** kind=0: 页面处于 resumed 时 loadHistory，每 4 秒重复；kind=1: 禁言倒计时 updateMuteCountdown，每秒重复 */
    public final int kind;
    public final ChatFragment owner;

    public RepeatingTask(int kind, ChatFragment owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatFragment chatFragment = owner;
        switch (kind) {
            case 0:
                // Once the binding is gone or the fragment is not resumed, the task stops
                // rescheduling itself and must be posted again from outside to restart.
                if (chatFragment.binding != null && chatFragment.isResumed()) {
                    ChatFragment.loadHistory(chatFragment);
                    chatFragment.readHandler.postDelayed(this, 4000L);
                    return;
                }
                return;
            default:
                chatFragment.updateMuteCountdown();
                String str = chatFragment.mutedUntil;
                // The countdown is refreshed one final time, then repeats stop when mutedUntil is
                // null or equals "permanent".
                if (str != null && !Intrinsics.areEqual(str, "permanent")) {
                    chatFragment.muteHandler.postDelayed(this, 1000L);
                    return;
                }
                return;
        }
    }
}
