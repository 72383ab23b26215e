/*
 * Click handler for the navigation items: the index fixed at construction selects which tab
 * MainActivity switches to.
 */
package app.ui.callbacks;

import android.view.View;

import com.teltavik.app.R;
import com.teltavik.app.ui.MainActivity;

import v5.Intrinsics;

public final class NavItemClickListener implements View.OnClickListener {
    /**
     * 0 opens home, 1 bookshelf and 2 chat; any other value, negatives included, opens profile.
     */
    public final int index;
    public final MainActivity activity;

    /**
     * One instance is created per item, each with its own index and the shared activity.
     */
    public NavItemClickListener(MainActivity mainActivity, int i) {
        this.index = i;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.index;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.switchTab(R.id.nav_home);
                return;
            case 1:
                int i3 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.switchTab(R.id.nav_bookshelf);
                return;
            case 2:
                int i4 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.switchTab(R.id.nav_chat);
                return;
            default:
                int i5 = MainActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.switchTab(R.id.nav_profile);
                return;
        }
    }
}
