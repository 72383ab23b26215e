/*
 * Resolves the profile tab's views from its scrolling root. These are a user card with nickname,
 * role and edit icon, a balance card with a recharge button, and an author-apply card with title
 * and subtitle. It also takes a guest login entry, a settings card with light, dark and auto theme
 * buttons, refresh-profile and check-update rows that each have a text, an icon and a progress
 * bar, and a logout button. inflate and bind both reach the private constructor, which looks each
 * id up once from the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltavik.app.R;

/** View binding of layout fragment_profile (ProfileFragment; ActionRunnable 19 sets tvVersion). */
public final class ProfileFragmentBinding {
    public final ScrollView root;
    public final ConstraintLayout profileContainer;
    public final LinearLayout cardUser;
    public final TextView tvNickname;
    public final TextView tvRole;
    public final ImageView ivEditNickname;
    public final LinearLayout cardBalance;
    public final TextView tvBalance;
    public final TextView btnRecharge;
    public final LinearLayout cardAuthorApply;
    public final TextView tvAuthorActionTitle;
    public final TextView tvAuthorActionSubtitle;
    public final TextView menuGuestLogin;
    public final LinearLayout cardSettings;
    public final TextView btnThemeLight;
    public final TextView btnThemeDark;
    public final TextView btnThemeAuto;
    public final LinearLayout menuRefreshProfile;
    /**
     * The hint, icon and spinner are separate fields; nothing here ties their visibility together,
     * so callers switch each one on its own.
     */
    public final TextView tvRefreshProfileHint;
    public final TextView tvRefreshProfileIcon;
    public final ProgressBar progressRefreshProfile;
    public final LinearLayout menuCheckUpdate;
    public final TextView tvVersion;
    public final ImageView ivCheckUpdateIcon;
    public final ProgressBar progressCheckUpdate;
    public final TextView btnLogout;

    /**
     * Each lookup searches the whole tree under root and takes the first match, so ids must be
     * unique within the layout for the right view to be found.
     */
    private ProfileFragmentBinding(ScrollView root) {
        this.root = root;
        this.profileContainer = root.findViewById(R.id.profileContainer);
        this.cardUser = root.findViewById(R.id.cardUser);
        this.tvNickname = root.findViewById(R.id.tvNickname);
        this.tvRole = root.findViewById(R.id.tvRole);
        this.ivEditNickname = root.findViewById(R.id.ivEditNickname);
        this.cardBalance = root.findViewById(R.id.cardBalance);
        this.tvBalance = root.findViewById(R.id.tvBalance);
        this.btnRecharge = root.findViewById(R.id.btnRecharge);
        this.cardAuthorApply = root.findViewById(R.id.cardAuthorApply);
        this.tvAuthorActionTitle = root.findViewById(R.id.tvAuthorActionTitle);
        this.tvAuthorActionSubtitle = root.findViewById(R.id.tvAuthorActionSubtitle);
        this.menuGuestLogin = root.findViewById(R.id.menuGuestLogin);
        this.cardSettings = root.findViewById(R.id.cardSettings);
        // The three theme buttons are separate TextViews, and no grouping here keeps exactly one
        // selected.
        this.btnThemeLight = root.findViewById(R.id.btnThemeLight);
        this.btnThemeDark = root.findViewById(R.id.btnThemeDark);
        this.btnThemeAuto = root.findViewById(R.id.btnThemeAuto);
        this.menuRefreshProfile = root.findViewById(R.id.menuRefreshProfile);
        this.tvRefreshProfileHint = root.findViewById(R.id.tvRefreshProfileHint);
        this.tvRefreshProfileIcon = root.findViewById(R.id.tvRefreshProfileIcon);
        this.progressRefreshProfile = root.findViewById(R.id.progressRefreshProfile);
        this.menuCheckUpdate = root.findViewById(R.id.menuCheckUpdate);
        this.tvVersion = root.findViewById(R.id.tvVersion);
        this.ivCheckUpdateIcon = root.findViewById(R.id.ivCheckUpdateIcon);
        this.progressCheckUpdate = root.findViewById(R.id.progressCheckUpdate);
        this.btnLogout = root.findViewById(R.id.btnLogout);
    }

    public ScrollView getRoot() {
        return root;
    }

    public static ProfileFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated against the parent for its layout parameters but added only when
        // attachToParent is true. Passing true with a null parent throws on addView.
        View view = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ProfileFragmentBinding bind(View view) {
        // Any root other than a ScrollView fails this cast, and ids absent from the layout leave
        // their fields null.
        return new ProfileFragmentBinding((ScrollView) view);
    }
}
