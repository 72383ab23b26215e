/*
 * performClick delegates to the superclass, which runs the click listener and sends the
 * accessibility click event. Touch code that calls it therefore stays usable with screen readers.
 */
package com.teltavik.app.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** The image view of a chat bubble (layout item_chat_message); it takes clicks and long presses. */
public class AccessibleImageView extends AppCompatImageView {
    public AccessibleImageView(Context context) {
        super(context);
    }

    public AccessibleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
