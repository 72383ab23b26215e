// Library name: R8 merge of androidx.activity.result.contract.ActivityResultContracts contracts under one obfuscated name: kind 0 = GetContent, kind 1 = StartActivityForResult (result as c.b_2). Hands on to them.
package d;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * One contract type serves two launch styles, chosen by kind. Both delegate contracts are built
 * for every instance, whichever kind is used.
 */
public final class b_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContracts.GetContent getContent = new ActivityResultContracts.GetContent();
    private final ActivityResultContracts.StartActivityForResult startForResult =
            new ActivityResultContracts.StartActivityForResult();

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        // Kind 0 expects a String input, the content type to pick. Every other kind, not just 1,
        // falls through to the Intent branch. An input of the wrong type fails the cast with
        // ClassCastException.
        if (kind == 0) {
            return getContent.createIntent(context, (String) input);
        }
        return startForResult.createIntent(context, (Intent) input);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 0) {
            return getContent.parseResult(resultCode, intent);
        }
        // Non-zero kinds wrap the ActivityResult, which carries the result code and the returned
        // Intent, in c.b_2.
        ActivityResult result = startForResult.parseResult(resultCode, intent);
        return new c.b_2(result);
    }
}
