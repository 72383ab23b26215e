/*
 * Shows the signed-in user's profile screen: nickname, role, balance, author entry, theme chips
 * and app version, or a guest layout when nobody is logged in. Displayed values are read from the
 * AppPreferences statics (aliased as NovelApp), then refreshed from NovelSecurityClient, whose
 * results go to UserUpdateHandler and DelimiterSearch. Every button delegates to
 * SettingsClickListener with an integer code. The binding exists only between onCreateView and
 * onDestroyView, so methods that can run from late callbacks check it for null first.
 */
package app.ui.callbacks

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import base.BaseFragment
import app.fragment.anim.SyncCallback
import app.prefs.AppPreferences as NovelApp // the prefs statics read below
import com.teltavik.app.R
import com.teltavik.app.model.Money
import com.teltavik.app.network.NovelSecurityClient
import databinding.ProfileFragmentBinding

class ProfileFragment : BaseFragment() {

    /**
     * Non-null only while the view exists; the `!!` uses below assume they run inside that window.
     */
    @JvmField var binding: ProfileFragmentBinding? = null

    /**
     * Runs on every resume without the spinner, so the header is re-read from preferences and,
     * when logged in, fetched again.
     */
    override fun onResume() {
        super.onResume()
        refreshProfile(false)
    }

    /**
     * Set only through setRefreshing and setUpdateChecking and cleared in onDestroyView, so they
     * track whether each spinner is showing.
     */
    @JvmField var refreshing = false
    @JvmField var checkingUpdate = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ProfileFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View) {
        // Login and settings share one handler whether the user card or the guest menu item is
        // tapped.
        binding!!.cardUser.setOnClickListener { openLoginOrSettings() }
        binding!!.menuGuestLogin.setOnClickListener { openLoginOrSettings() }
        binding!!.btnRecharge.setOnClickListener { openAutoTopUpPayment() }
        binding!!.cardAuthorApply.setOnClickListener { openAuthorApply() }
        binding!!.btnLogout.setOnClickListener { doLogout() }
        // Each theme chip forwards its click to SettingsClickListener with its own code.
        binding!!.btnThemeLight.setOnClickListener { SettingsClickListener(this, 8).onClick(it) }
        binding!!.btnThemeDark.setOnClickListener { SettingsClickListener(this, 9).onClick(it) }
        binding!!.btnThemeAuto.setOnClickListener { SettingsClickListener(this, 10).onClick(it) }
        // Marks the stored theme before any chip is tapped.
        updateThemeChips()
        // Used when the package lookup throws or versionName is null.
        var currentVersion = "1.7.8"
        try {
            val pkgInfo = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0)
            currentVersion = pkgInfo.versionName ?: currentVersion
        } catch (e: PackageManager.NameNotFoundException) {
            // The default version is shown when the package info is unavailable.
        }
        binding!!.tvVersion.text = "v$currentVersion"
        // The result of the version check is delivered to SyncCallback(6, this).
        NovelSecurityClient.checkAppVersion(SyncCallback(6, this))
        binding!!.menuCheckUpdate.setOnClickListener { SettingsClickListener(this, 5).onClick(it) }
        binding!!.menuRefreshProfile.setOnClickListener { refreshProfile(true) }
        binding!!.ivEditNickname.setOnClickListener { editNickname() }
        refreshProfile(false)
    }

    fun refreshProfile(showFeedback: Boolean) {
        // Returns early so callers such as reloadProfile can fire after the view is gone without
        // crashing.
        if (binding == null) return
        // Cached values are shown first; the network fetch below only runs for a logged-in user.
        updateUserInfo()
        if (NovelApp.isLoggedIn()) {
            // The spinner appears only for a user-started refresh; both handlers receive the same
            // flag.
            if (showFeedback) setRefreshing(true)
            NovelSecurityClient.fetchUserProfile(
                UserUpdateHandler(this, showFeedback),
                DelimiterSearch(this, showFeedback, 0)
            )
        }
    }

    fun setRefreshing(loading: Boolean) {
        // Does nothing once the view is destroyed; the menu item is disabled while loading to
        // block repeat taps.
        val b = binding ?: return
        refreshing = loading
        b.menuRefreshProfile.isEnabled = !loading
        b.tvRefreshProfileIcon.visibility = if (loading) View.GONE else View.VISIBLE
        b.progressRefreshProfile.visibility = if (loading) View.VISIBLE else View.GONE
    }

    fun setUpdateChecking(loading: Boolean) {
        val b = binding ?: return
        checkingUpdate = loading
        b.menuCheckUpdate.isEnabled = !loading
        b.ivCheckUpdateIcon.visibility = if (loading) View.GONE else View.VISIBLE
        b.progressCheckUpdate.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Uses binding!!, so it must only be called while the view exists.
     */
    fun updateThemeChips() {
        val theme = NovelApp.getAppTheme()
        val chips = listOf(
            Pair(binding!!.btnThemeLight, "light"),
            Pair(binding!!.btnThemeDark, "dark"),
            Pair(binding!!.btnThemeAuto, "auto")
        )
        for (chip in chips) {
            // For example, a stored theme of "dark" marks the dark chip active and the other two
            // inactive; a value matching none of the three leaves all chips inactive.
            val active = chip.second == theme
            val view = chip.first
            if (active) {
                view.setBackgroundResource(R.drawable.bg_profile_theme_chip_active)
                view.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            } else {
                view.setBackgroundResource(R.drawable.bg_profile_theme_chip_inactive)
                view.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            }
        }
    }

    fun updateUserInfo() {
        if (binding == null) return
        if (NovelApp.isLoggedIn()) {
            var nickname = NovelApp.getUserNickname()
            // An empty stored nickname falls back to a fixed default name.
            if (nickname.isEmpty()) nickname = "书友"
            binding!!.tvNickname.text = nickname
            // Only the exact value "admin" gets the admin label; any other role, empty included,
            // shows the regular-user label.
            binding!!.tvRole.text = if (NovelApp.getUserRole() == "admin") "管理员" else "普通用户"
            binding!!.tvBalance.text = "¥" + Money.INSTANCE.format(NovelApp.getUserBalance())
            binding!!.cardBalance.visibility = View.VISIBLE
            binding!!.cardAuthorApply.visibility = View.VISIBLE
            if (NovelApp.getUserRole() == "admin") {
                binding!!.tvAuthorActionTitle.text = "登录管理员后台"
                binding!!.tvAuthorActionSubtitle.text = "进入管理后台审核作者、管理内容和订单"
            } else {
                // A missing or null author_status becomes "none", which, like any unrecognised
                // status, falls into the apply-to-become-author branch.
                val authorStatus = NovelApp.getPrefs().getString("author_status", "none") ?: "none"
                when (authorStatus) {
                    "pending" -> {
                        binding!!.tvAuthorActionTitle.text = "登录作者中心"
                        binding!!.tvAuthorActionSubtitle.text = "申请已提交，可查看审核进度"
                    }
                    "approved" -> {
                        binding!!.tvAuthorActionTitle.text = "登录作者中心"
                        binding!!.tvAuthorActionSubtitle.text = "进入作者后台管理作品和收益"
                    }
                    else -> {
                        binding!!.tvAuthorActionTitle.text = "申请成为作者"
                        binding!!.tvAuthorActionSubtitle.text = "提交资料后即可开通作者入口"
                    }
                }
            }
            binding!!.btnLogout.visibility = View.VISIBLE
            binding!!.cardSettings.visibility = View.VISIBLE
            binding!!.ivEditNickname.visibility = View.VISIBLE
            // The guest login item and the edit-nickname icon are shown in opposite login states.
            binding!!.menuGuestLogin.visibility = View.GONE
            binding!!.tvRefreshProfileHint.text = "重新同步昵称、身份和余额"
        } else {
            binding!!.tvNickname.text = "未登录"
            binding!!.tvRole.text = "点击登录"
            binding!!.cardBalance.visibility = View.GONE
            binding!!.cardAuthorApply.visibility = View.GONE
            binding!!.btnLogout.visibility = View.GONE
            // The settings card stays visible in both branches.
            binding!!.cardSettings.visibility = View.VISIBLE
            binding!!.ivEditNickname.visibility = View.GONE
            binding!!.menuGuestLogin.visibility = View.VISIBLE
            binding!!.tvRefreshProfileHint.text = "登录后可重新同步昵称、身份和余额"
        }
        // -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the container sizes to whichever cards
        // are visible.
        val autoHeight = -2
        binding!!.profileContainer.layoutParams.height = autoHeight
        binding!!.profileContainer.requestLayout()
        // Pin the user card to the top of its parent.
        val lp = binding!!.cardUser.layoutParams as ConstraintLayout.LayoutParams
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        // Clearing the bottom and topToBottom constraints leaves the parent top as the card's only
        // vertical anchor.
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
        lp.topMargin = 0
        lp.verticalBias = 0f
        // The params are reassigned so the view picks up the changed constraints.
        binding!!.cardUser.layoutParams = lp
    }

    // The buttons' actions are SettingsClickListener's (the Java version of the same buttons).
    fun openLoginOrSettings() = SettingsClickListener(this, 0).onClick(null)

    /**
     * Like the neighbouring helpers, passes a null view because the listener's action does not
     * come from a specific click.
     */
    fun openAutoTopUpPayment() = SettingsClickListener(this, 2).onClick(null)

    fun openAuthorApply() = SettingsClickListener(this, 3).onClick(null)

    fun doLogout() = SettingsClickListener(this, 4).onClick(null)

    fun editNickname() = SettingsClickListener(this, 7).onClick(null)

    override fun onDestroyView() {
        // The flags are cleared before super and the binding is nulled last, so callbacks arriving
        // afterwards see a null binding and return.
        refreshing = false
        checkingUpdate = false
        super.onDestroyView()
        binding = null
    }

    companion object {
        @JvmField
        val DEFAULT_MODE = 0

        /**
         * A static entry point that reloads without the spinner, going through the same binding
         * null check.
         */
        @JvmStatic
        fun reloadProfile(profileFragment: ProfileFragment) {
            profileFragment.refreshProfile(false)
        }
    }
}
