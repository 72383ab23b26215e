/*
 * Runs on the chat fragment's handler. When show is true it saves position only if it is greater
 * than the stored last position. Otherwise it resets lastReadMessageId to 0, but only if the
 * marker still equals the token.
 */
package app.ui.callbacks;

import runtime.NullChecks;

/**
 * Stores a newer last-read position, or clears the chat screen's marker when it still matches the token.
 */
public final class ScrollPositionRunnable implements Runnable {

    public final boolean show;
    public final int position;
    public final ChatFragment owner;

    public final int token;

    public ScrollPositionRunnable(boolean show, int position, ChatFragment owner, int localReset) {
        this.show = show;
        this.position = position;
        this.owner = owner;
        this.token = localReset;
    }

    @Override
    public final void run() {
        ChatFragment owner = this.owner;
        int gen = this.token;
        int position = this.position;
        boolean show = this.show;
        NullChecks.checkParameter(owner, "this$0");
        if (show) {
            FileSystemChecker rules = FileSystemChecker.instance;
            int current = rules.getLastPosition();
            // The stored position only grows: with 100 stored, position 90 leaves 100, while
            // position 120 saves 120.
            if (position > current) {
                rules.saveLastPosition(position);
            }
        } else if (owner.lastReadMessageId == gen) {
            owner.lastReadMessageId = 0;
        }
    }
}
