/*
 * Value pair of a message id and a top offset. Equality compares both fields, the hash is 31 ×
 * hash(messageId) + hash(topOffset), and toString lists both fields.
 */
package app.ui.callbacks;

public final class ScrollAnchor {

public final int messageId;

public final int topOffset;

public ScrollAnchor(int messageId, int topOffset) {
    this.messageId = messageId;
    this.topOffset = topOffset;
}

@Override
public boolean equals(Object obj) {
    if (this == obj) {
        return true;
    }
    if (!(obj instanceof ScrollAnchor)) {
        return false;
    }
    ScrollAnchor scrollAnchor = (ScrollAnchor) obj;
    if (this.messageId != scrollAnchor.messageId) {
        return false;
    }
    return this.topOffset == scrollAnchor.topOffset;
}

@Override
public int hashCode() {
    // Example: messageId 2 and topOffset 5 give 2 × 31 + 5 = 67.
    return Integer.hashCode(this.topOffset) + (Integer.hashCode(this.messageId) * 31);
}

@Override
public String toString() {
    return "ScrollAnchor(messageId=" + this.messageId + ", topOffset=" + this.topOffset + ')';
}
}
