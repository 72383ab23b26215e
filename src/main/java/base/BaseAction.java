// Library name: androidx.activity.OnBackPressedCallback (execute = handleOnBackPressed).
package base;

public abstract class BaseAction extends androidx.activity.OnBackPressedCallback {
    protected BaseAction(boolean enabled) {
        super(enabled);
    }

    public abstract void execute();

    @Override
    public final void handleOnBackPressed() {
        // The dispatcher calls handleOnBackPressed only while the callback is enabled. It is final
        // here, so subclasses put their work in execute.
        execute();
    }
}
