/*
 * A BaseAction whose execute does nothing; only the enabled flag given to the constructor is
 * passed on.
 */
package app.ui.callbacks;

import base.BaseAction;

public final class EmptyAction extends BaseAction {
    @Override
    public final void execute() {
    }

    public EmptyAction(boolean isEnabled) {
        super(isEnabled);
    }
}
