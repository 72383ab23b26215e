/*
 * Holds the reader screen's views, passed in already found. These are the content scroller, paper
 * layout, chapter title, a SecureTextView for the text, a SecureReaderSurfaceView and a privacy
 * shield. They also include the bottom bar with its catalog, previous, next and settings buttons,
 * icons and labels, the settings panel with font size, font weight and theme controls, a purchase
 * area with price, balance, word count and tips, and a progress track with its fill. The
 * constructor stores all fifty-one references as given, with no lookups, casts or null checks.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.teltavik.app.security.SecureReaderSurfaceView;
import com.teltavik.app.security.SecureTextView;

/**
 * View binding of layout/activity_reader (written by hand): the reader's root FrameLayout and the
 * views ReaderActivity and its callbacks look up by id. readerRoot is the root view again.
 */
public final class ReaderBinding {
    public final FrameLayout root;
    public final LinearLayout bottomBar;
    /**
     * Each bottom button has matching icon and label fields further down. These are separate
     * references, and nothing here keeps them in step.
     */
    public final LinearLayout bottomBtnCatalog;
    public final LinearLayout bottomBtnNext;
    public final LinearLayout bottomBtnPrev;
    public final LinearLayout bottomBtnSettings;
    /**
     * No font size value is stored here. The minus and plus buttons and tvFontSize are just
     * references, and the caller keeps the size.
     */
    public final TextView btnFontMinus;
    public final TextView btnFontPlus;
    public final TextView btnPurchase;
    public final LinearLayout fontSizeControls;
    public final FrameLayout fontWeightControls;
    public final ImageView ivCatalogIcon;
    public final ImageView ivNextIcon;
    public final ImageView ivPrevIcon;
    public final ImageView ivSettingsIcon;
    public final LinearLayout layoutPurchase;
    public final LinearLayout layoutPurchaseCard;
    public final LinearLayout paperLayout;
    public final FrameLayout privacyShield;
    public final ProgressBar progressBar;
    /**
     * A plain View; nothing in this binding sizes or positions the fill against
     * readerProgressTrack, so callers do that.
     */
    public final View readerProgressFill;
    public final FrameLayout readerProgressTrack;
    /**
     * Stored independently of root, and the constructor does not check that the two are the same
     * view, so the builder must pass the root for both.
     */
    public final FrameLayout readerRoot;
    public final ScrollView scrollView;
    public final SecureReaderSurfaceView secureContentSurface;
    public final View settingsHandle;
    public final View settingsOverlay;
    public final LinearLayout settingsPanel;
    public final SwitchCompat switchFontWeight;
    /**
     * The four theme swatches are plain Views with no selection state here, and themeOptions is a
     * separate LinearLayout field.
     */
    public final View themeBeige;
    public final View themeBlack;
    public final LinearLayout themeOptions;
    public final View themeWhite;
    public final View themeYellow;
    public final TextView tvCatalogLabel;
    public final TextView tvChapterTitle;
    /**
     * Typed as SecureTextView rather than TextView, so callers reach its own methods without a
     * cast; the builder must supply that exact class.
     */
    public final SecureTextView tvContent;
    public final TextView tvFontSize;
    public final TextView tvFontSizeSectionTitle;
    public final TextView tvFontWeightSectionTitle;
    public final TextView tvNextLabel;
    public final TextView tvPrevLabel;
    /**
     * This class does not show or hide the purchase views as a group; callers toggle
     * layoutPurchase and its children themselves.
     */
    public final TextView tvPurchaseBalance;
    public final TextView tvPurchaseHint;
    public final TextView tvPurchasePriceLabel;
    public final TextView tvPurchaseTip;
    public final TextView tvPurchaseWordCount;
    public final TextView tvSettingsLabel;
    public final TextView tvThemeSectionTitle;
    public final TextView tvVpnTip;
    public final TextView tvWordCount;

    /**
     * All arguments are positional, and most are TextView, LinearLayout or View. Two swapped
     * arguments of one type compile and bind the wrong view, so keep the order matched to the
     * field list.
     */
    public ReaderBinding(FrameLayout root, LinearLayout bottomBar, LinearLayout bottomBtnCatalog, LinearLayout bottomBtnNext, LinearLayout bottomBtnPrev, LinearLayout bottomBtnSettings, TextView btnFontMinus, TextView btnFontPlus, TextView btnPurchase, LinearLayout fontSizeControls, FrameLayout fontWeightControls, ImageView ivCatalogIcon, ImageView ivNextIcon, ImageView ivPrevIcon, ImageView ivSettingsIcon, LinearLayout layoutPurchase, LinearLayout layoutPurchaseCard, LinearLayout paperLayout, FrameLayout privacyShield, ProgressBar progressBar, View readerProgressFill, FrameLayout readerProgressTrack, FrameLayout readerRoot, ScrollView scrollView, SecureReaderSurfaceView secureContentSurface, View settingsHandle, View settingsOverlay, LinearLayout settingsPanel, SwitchCompat switchFontWeight, View themeBeige, View themeBlack, LinearLayout themeOptions, View themeWhite, View themeYellow, TextView tvCatalogLabel, TextView tvChapterTitle, SecureTextView tvContent, TextView tvFontSize, TextView tvFontSizeSectionTitle, TextView tvFontWeightSectionTitle, TextView tvNextLabel, TextView tvPrevLabel, TextView tvPurchaseBalance, TextView tvPurchaseHint, TextView tvPurchasePriceLabel, TextView tvPurchaseTip, TextView tvPurchaseWordCount, TextView tvSettingsLabel, TextView tvThemeSectionTitle, TextView tvVpnTip, TextView tvWordCount) {
        this.root = root;
        this.bottomBar = bottomBar;
        this.bottomBtnCatalog = bottomBtnCatalog;
        this.bottomBtnNext = bottomBtnNext;
        this.bottomBtnPrev = bottomBtnPrev;
        this.bottomBtnSettings = bottomBtnSettings;
        this.btnFontMinus = btnFontMinus;
        this.btnFontPlus = btnFontPlus;
        this.btnPurchase = btnPurchase;
        this.fontSizeControls = fontSizeControls;
        this.fontWeightControls = fontWeightControls;
        this.ivCatalogIcon = ivCatalogIcon;
        this.ivNextIcon = ivNextIcon;
        this.ivPrevIcon = ivPrevIcon;
        this.ivSettingsIcon = ivSettingsIcon;
        this.layoutPurchase = layoutPurchase;
        this.layoutPurchaseCard = layoutPurchaseCard;
        this.paperLayout = paperLayout;
        this.privacyShield = privacyShield;
        this.progressBar = progressBar;
        this.readerProgressFill = readerProgressFill;
        this.readerProgressTrack = readerProgressTrack;
        this.readerRoot = readerRoot;
        this.scrollView = scrollView;
        this.secureContentSurface = secureContentSurface;
        this.settingsHandle = settingsHandle;
        this.settingsOverlay = settingsOverlay;
        this.settingsPanel = settingsPanel;
        this.switchFontWeight = switchFontWeight;
        this.themeBeige = themeBeige;
        this.themeBlack = themeBlack;
        this.themeOptions = themeOptions;
        this.themeWhite = themeWhite;
        this.themeYellow = themeYellow;
        this.tvCatalogLabel = tvCatalogLabel;
        this.tvChapterTitle = tvChapterTitle;
        this.tvContent = tvContent;
        this.tvFontSize = tvFontSize;
        this.tvFontSizeSectionTitle = tvFontSizeSectionTitle;
        this.tvFontWeightSectionTitle = tvFontWeightSectionTitle;
        this.tvNextLabel = tvNextLabel;
        this.tvPrevLabel = tvPrevLabel;
        this.tvPurchaseBalance = tvPurchaseBalance;
        this.tvPurchaseHint = tvPurchaseHint;
        this.tvPurchasePriceLabel = tvPurchasePriceLabel;
        this.tvPurchaseTip = tvPurchaseTip;
        this.tvPurchaseWordCount = tvPurchaseWordCount;
        this.tvSettingsLabel = tvSettingsLabel;
        this.tvThemeSectionTitle = tvThemeSectionTitle;
        this.tvVpnTip = tvVpnTip;
        this.tvWordCount = tvWordCount;
    }

    /**
     * Returns root, which is the same object as readerRoot only when the builder passed one view
     * for both.
     */
    public FrameLayout getRoot() {
        return this.root;
    }
}
