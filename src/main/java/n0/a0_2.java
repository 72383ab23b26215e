// Library name: androidx.core.view.accessibility.AccessibilityViewCommand under its obfuscated name (R8 dropped the unused arguments parameter); sub-interface.
package n0;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface a0_2 extends AccessibilityViewCommand {
    /** perform(view, arguments) */
    boolean b(View view);

    @Override
    default boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        // The arguments are ignored and b's result becomes perform's, so returning true reports
        // the action as handled.
        return b(view);
    }
}
