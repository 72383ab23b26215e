/*
 * Immutable pair of top and bottom ints compared by value; nothing checks their order, so either
 * may be larger.
 */
package app.reader2;

public final class Band {
    public final int top;
    public final int bottom;

    public Band(int top, int bottom) {
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Band)) {
            return false;
        }
        Band band = (Band) obj;
        return this.top == band.top && this.bottom == band.bottom;
    }

    @Override
    public final int hashCode() {
        // Computes top*31 + bottom, so Band(2, 5) hashes to 67.
        return Integer.hashCode(this.bottom) + (Integer.hashCode(this.top) * 31);
    }

    @Override
    public final String toString() {
        return "Band(top=" + this.top + ", bottom=" + this.bottom + ")";
    }
}
