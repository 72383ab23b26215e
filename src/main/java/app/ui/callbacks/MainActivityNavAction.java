/*
 * Stored MainActivity action selected by a code. Code 0 sets paused, 1 switches to the bookshelf
 * tab, 2 opens login, and any other value switches to the chat tab. invoke runs perform for every
 * code and returns Unit.
 */
package app.ui.callbacks;

import com.teltavik.app.R;
import com.teltavik.app.ui.MainActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import u5.Unit;
import x1.LoginNavigator;

public final class MainActivityNavAction extends Lambda implements Function0 {

public final int action;

public final MainActivity mainActivity;

public MainActivityNavAction(MainActivity mainActivity, int action) {
    super(0);
    this.action = action;
    this.mainActivity = mainActivity;
}

public final void perform() {
    int action = this.action;
    MainActivity mainActivity = this.mainActivity;
    switch (action) {
        case 0:
            mainActivity.paused = true;
            return;
        case 1:
            mainActivity.switchTab(R.id.nav_bookshelf);
            return;
        case 2:
            LoginNavigator.openLogin(mainActivity);
            return;
        // Any code outside 0 to 2, negative values included, ends up here.
        default:
            mainActivity.switchTab(R.id.nav_chat);
            return;
    }
}

@Override
public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    switch (this.action) {
        case 0:
            perform();
            return unit;
        case 1:
            perform();
            return unit;
        case 2:
            perform();
            return unit;
        default:
            perform();
            return unit;
    }
}
}
