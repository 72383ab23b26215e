/*
 * Immutable value that pairs whether to notify with the chapter id to remember next; equality,
 * hash and text form all use both fields.
 */
package app.ui.callbacks;

public final class NotifyDecision {
    public final boolean shouldNotify;
    public final long nextKnownChapterId;

    /**
     * The arguments come in the order id then flag, the reverse of the field declarations.
     */
    public NotifyDecision(long newLastNotifiedChapter, boolean shouldNotify) {
        this.shouldNotify = shouldNotify;
        this.nextKnownChapterId = newLastNotifiedChapter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotifyDecision)) {
            return false;
        }
        NotifyDecision other = (NotifyDecision) obj;
        if (this.shouldNotify != other.shouldNotify) {
            return false;
        }
        return nextKnownChapterId == other.nextKnownChapterId;
    }

    @Override
    public final int hashCode() {
        // Uses both fields that equals compares, so equal decisions always hash alike.
        return Long.hashCode(this.nextKnownChapterId)
                + (Boolean.hashCode(this.shouldNotify) * 31);
    }

    @Override
    public final String toString() {
        return "Decision(shouldNotify=" + this.shouldNotify
                + ", nextKnownChapterId=" + this.nextKnownChapterId + ")";
    }
}
