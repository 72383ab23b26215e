/*
 * Value class holding a banner's title, content, duration in milliseconds and click callback, with
 * equality, hashing and a readable string over all four fields.
 */
package app.ui.callbacks;

import a.HttpUtils;
import kotlin.jvm.functions.Function0;
import v5.Intrinsics;

public final class TopBanner {
    public final String title;
    public final String content;
    public final long durationMillis;
    /**
     * Unlike title and content this is not null-checked, but hashCode calls onClick.hashCode()
     * directly, so hashing needs a non-null callback.
     */
    public final Function0 onClick;

    public TopBanner(String str, String str2, long j, Function0 memoryCallback) {
        Intrinsics.checkNotNullParameter(str, "title");
        Intrinsics.checkNotNullParameter(str2, "content");
        this.title = str;
        this.content = str2;
        this.durationMillis = j;
        this.onClick = memoryCallback;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TopBanner)) {
            return false;
        }
        TopBanner topBanner = (TopBanner) obj;
        // Callbacks are compared with equals, so banners with the same text and duration but
        // unequal callbacks are not equal.
        if (!Intrinsics.areEqual(this.title, topBanner.title) || !Intrinsics.areEqual(this.content, topBanner.content) || this.durationMillis != topBanner.durationMillis || !Intrinsics.areEqual(this.onClick, topBanner.onClick)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Mixes all four fields that equals compares, so equal banners produce equal hashes.
        return this.onClick.hashCode() + ((Long.hashCode(this.durationMillis) + HttpUtils.hashCombine(this.content, this.title.hashCode() * 31, 31)) * 31);
    }

    public final String toString() {
        String str = this.title;
        String str2 = this.content;
        long j = this.durationMillis;
        Function0 memoryCallback = this.onClick;
        StringBuilder sb = new StringBuilder("TopBanner(title=");
        sb.append(str);
        sb.append(", content=");
        sb.append(str2);
        sb.append(", durationMillis=");
        sb.append(j);
        sb.append(", onClick=");
        sb.append(memoryCallback);
        sb.append(')');
        return sb.toString();
    }
}
