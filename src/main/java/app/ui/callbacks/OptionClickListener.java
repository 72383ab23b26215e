/*
 * Click listener that passes its fixed option index, boxed as an Integer, to the selection
 * callback.
 */
package app.ui.callbacks;

import android.view.View;

import g6.Function1;
import v5.Intrinsics;

public final class OptionClickListener implements View.OnClickListener {

public final Function1 onOptionSelected;

/**
 * The position this listener reports, fixed when it is created.
 */
public final int index;

public OptionClickListener(int index, MuteConfirmAction onOptionSelected) {
    this.onOptionSelected = onOptionSelected;
    this.index = index;
}

@Override
public final void onClick(View view) {
    Intrinsics.checkNotNullParameter(this.onOptionSelected, "$onOptionSelected");
    this.onOptionSelected.invoke(Integer.valueOf(this.index));
}
}
