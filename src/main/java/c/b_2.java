// Library name: androidx.activity.result.ActivityResult under its obfuscated name. The real class is final, so this carries its two values under their obfuscated field names; d.b_2 (kind 1) hands it out.
package c;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

public final class b_2 {
    /** resultCode */
    public final int a;
    /** data */
    public final Intent b;

    public b_2(int resultCode, Intent data) {
        this.a = resultCode;
        this.b = data;
    }

    public b_2(ActivityResult result) {
        // Copies the result's code and intent references. The intent may be null.
        this(result.getResultCode(), result.getData());
    }

    /** The real ActivityResult, for library code. */
    public ActivityResult toActivityResult() {
        // Builds a new ActivityResult from a and b on each call.
        return new ActivityResult(a, b);
    }
}
