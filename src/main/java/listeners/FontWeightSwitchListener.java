/*
 * Saves the reader's font weight from a switch and refreshes the reader only when the stored value
 * actually changes.
 */
package listeners;

import android.widget.CompoundButton;

import app.prefs.AppPreferences;
import com.teltavik.app.ui.ReaderActivity;

/**
 * The reader's font-weight switch (kind 1): on stores reader_font_weight "medium", off "normal",
 * then re-applies the font settings.
 */
public final class FontWeightSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final ReaderActivity activity;
    public final int kind;

    public FontWeightSwitchListener(ReaderActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        String weight = checked ? "medium" : "normal";
        // Equal values are skipped, so setting the switch to match the saved weight writes nothing
        // and avoids a needless re-render.
        if (!weight.equals(AppPreferences.getReaderFontWeight())) {
            // apply updates the in-memory preferences at once, so updateFontSettings already reads
            // the new weight.
            AppPreferences.getPrefs().edit().putString("reader_font_weight", weight).apply();
            this.activity.updateFontSettings();
        }
    }
}
