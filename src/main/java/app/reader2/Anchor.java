/*
 * Immutable value holding a shard index with a local and an absolute text offset. Equality,
 * hashing and toString all use the three fields together, so an anchor can serve as a map key or
 * set member.
 */
package app.reader2;

public final class Anchor {
    public final int shardIndex;
    public final int localTextOffset;
    public final int absoluteTextOffset;

    public Anchor(int shardIndex, int localTextOffset, int absoluteTextOffset) {
        this.shardIndex = shardIndex;
        this.localTextOffset = localTextOffset;
        this.absoluteTextOffset = absoluteTextOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Anchor)) {
            return false;
        }
        Anchor anchor = (Anchor) obj;
        // All three fields must match, so two anchors at the same absolute offset but with
        // different shard or local offsets are unequal.
        return this.shardIndex == anchor.shardIndex
                && this.localTextOffset == anchor.localTextOffset
                && this.absoluteTextOffset == anchor.absoluteTextOffset;
    }

    @Override
    public final int hashCode() {
        // Folds shardIndex, localTextOffset and absoluteTextOffset with factor 31; for (1, 2, 3)
        // that gives (1*31+2)*31+3 = 1026.
        return Integer.hashCode(this.absoluteTextOffset)
                + (Integer.hashCode(this.localTextOffset) + Integer.hashCode(this.shardIndex) * 31) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Anchor(shardIndex=");
        sb.append(this.shardIndex);
        sb.append(", localTextOffset=");
        sb.append(this.localTextOffset);
        sb.append(", absoluteTextOffset=");
        sb.append(this.absoluteTextOffset);
        sb.append(")");
        return sb.toString();
    }
}
