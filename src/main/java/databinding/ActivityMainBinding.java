/*
 * Inflates the main screen layout and resolves its container, bottom tab labels, chat badge,
 * profile dot and top banner views once, so callers read fields instead of repeating findViewById.
 * Every field is set in the constructor from the inflated root. An id missing from the layout
 * leaves its field null, and a root that is not a ConstraintLayout fails the cast in inflate.
 */
package databinding;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.app.R;

/** View binding of layout activity_main (the tab shell; the bottom bar sits on blurView). */
public final class ActivityMainBinding {
    public final ConstraintLayout root;
    public final FrameLayout fragmentContainer;
    public final FrameLayout blurView;
    public final TextView navHome;
    public final TextView navBookshelf;
    public final TextView navChat;
    public final TextView navProfile;
    public final TextView tvChatBadge;
    public final android.view.View profileDot;
    public final LinearLayout topBanner;
    public final TextView tvBannerTitle;
    public final TextView tvBannerContent;
    public final TextView btnBannerClose;

    /**
     * Private, so inflate is the only way to build one.
     */
    private ActivityMainBinding(ConstraintLayout root) {
        this.root = root;
        fragmentContainer = root.findViewById(R.id.fragment_container);
        blurView = root.findViewById(R.id.blurView);
        navHome = root.findViewById(R.id.nav_home);
        navBookshelf = root.findViewById(R.id.nav_bookshelf);
        navChat = root.findViewById(R.id.nav_chat);
        navProfile = root.findViewById(R.id.nav_profile);
        tvChatBadge = root.findViewById(R.id.tvChatBadge);
        profileDot = root.findViewById(R.id.profileDot);
        topBanner = root.findViewById(R.id.topBanner);
        tvBannerTitle = root.findViewById(R.id.tvBannerTitle);
        tvBannerContent = root.findViewById(R.id.tvBannerContent);
        btnBannerClose = root.findViewById(R.id.btnBannerClose);
    }

    public static ActivityMainBinding inflate(Activity activity) {
        // Inflated with no parent and not attached, so the caller installs getRoot(), for example
        // as the activity's content view.
        return new ActivityMainBinding((ConstraintLayout) activity.getLayoutInflater().inflate(R.layout.activity_main, null, false));
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
