/*
 * Turns the result of one chapter fetch into a reader screen state. Stale results are dropped
 * first by comparing the captured token with the activity's loadGeneration. After that the checks
 * run in a fixed order: a missing response, a rate-limit failure, a security block, a chapter that
 * must be bought, any other failure, and finally readable content. Each branch that sets a state
 * clears isLoading first. The readable path records shard settings on the activity and starts a
 * ChapterDecryptJob on the IO dispatcher, passing it the same token.
 */
package app.ui.callbacks;

import android.view.View;

import com.teltavik.app.NovelApp;
import com.teltavik.app.R;
import com.teltavik.app.model.ChapterContent;
import com.teltavik.app.model.Money;
import com.teltavik.app.security.SecureTextView;
import com.teltavik.app.ui.ReaderActivity;
import app.prefs.AppPreferences;
import androidx.core.text.HtmlCompat;
import kotlin.text.StringsKt;
import databinding.ReaderBinding;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.JobSupport;
import v5.Intrinsics;
import lifecycle.LoginNavigator;

public final class ChapterLoadRunnable implements Runnable {

/**
 * Load generation captured when the fetch was issued. Only a value equal to the activity's current
 * loadGeneration may change the screen.
 */
public final int token;

public final ReaderActivity activity;

/**
 * Job started alongside the fetch. Most exit paths cancel it; the security-block and readable
 * paths hand it on as a Deferred. It must therefore be both a Deferred and a JobSupport, or the
 * casts below throw.
 */
public final Job paidSecurityCheck;

/**
 * Null here means the fetch produced no response at all, which is handled as a plain load failure.
 */
public final ChapterContent chapterContent;

/**
 * Not used in this method; it is forwarded unchanged to the decrypt job.
 */
public final int restorePosition;

public ChapterLoadRunnable(int token, ReaderActivity activity, Job paidSecurityCheck, ChapterContent chapterContent, int restorePosition) {
    this.token = token;
    this.activity = activity;
    this.paidSecurityCheck = paidSecurityCheck;
    this.chapterContent = chapterContent;
    this.restorePosition = restorePosition;
}

@Override
public final void run() {
    int token = this.token;
    ReaderActivity readerActivity = this.activity;
    Job paidSecurityCheck = this.paidSecurityCheck;
    ChapterContent chapterContent = this.chapterContent;
    int restorePosition = this.restorePosition;
    Intrinsics.checkNotNullParameter(readerActivity, "this$0");
    Intrinsics.checkNotNullParameter(paidSecurityCheck, "$paidSecurityCheck");
    // A newer load request has replaced this one.
    if (token != readerActivity.loadGeneration) {
        ((JobSupport) paidSecurityCheck).cancel(null);
        return;
    }
    // A missing response resets the chapter cache and sets progress to 0, so no text or position
    // from an earlier chapter stays visible behind the error message and VPN tip.
    if (chapterContent == null) {
        ((JobSupport) paidSecurityCheck).cancel(null);
        readerActivity.clearChapterCache();
        readerActivity.setProgressFraction(0.0f);
        // Every binding read is checked. If the binding was never initialized, the code throws
        // instead of skipping the UI update.
        ReaderBinding messageBinding = readerActivity.binding;
        if (messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        messageBinding.tvContent.setSecureText("加载失败，请尝试更换VPN节点后重试");
        ReaderBinding errorBinding = readerActivity.binding;
        if (errorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        errorBinding.tvVpnTip.setVisibility(View.VISIBLE);
        ReaderState state = ReaderState.ERROR;
        // isLoading is cleared before setLoadState, so setLoadState always runs with the load
        // already marked finished; the other branches follow the same order.
        readerActivity.isLoading = false;
        readerActivity.setLoadState(state);
        return;
    }
    if (!chapterContent.getSuccess()) {
        String message = chapterContent.getMessage();
        // A rate-limit failure is recognised only by the substring 频繁 in the server message,
        // compared case-sensitively (the false argument). For example, "请求频繁" matches. A null or
        // non-matching message falls through to the later checks.
        if (message != null && StringsKt.contains(message, "频繁", false)) {
            ((JobSupport) paidSecurityCheck).cancel(null);
            readerActivity.clearChapterCache();
            readerActivity.setProgressFraction(0.0f);
            ReaderBinding messageBinding = readerActivity.binding;
            if (messageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            messageBinding.tvContent.setSecureText("请求过于频繁，请稍等几秒后再试");
            ReaderBinding errorBinding = readerActivity.binding;
            if (errorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            errorBinding.tvVpnTip.setVisibility(View.VISIBLE);
            ReaderState state = ReaderState.ERROR;
            readerActivity.isLoading = false;
            readerActivity.setLoadState(state);
            return;
        }
    }
    // A security block counts only on a failed response. The paid check job is not cancelled here;
    // it is passed as a Deferred to loadDetectionResults, which is launched in the activity's
    // lifecycle scope.
    if (!chapterContent.getSuccess() && chapterContent.getSecurityBlocked()) {
        readerActivity.clearChapterCache();
        readerActivity.setProgressFraction(0.0f);
        ReaderState state = ReaderState.RESTRICTED;
        readerActivity.isLoading = false;
        readerActivity.setLoadState(state);
        LoginNavigator.launch(LoginNavigator.lifecycleScope(readerActivity), null, (scope, cont) -> LoadDetectionResultsContinuationKt.loadDetectionResults(readerActivity, (Deferred) paidSecurityCheck, (kotlin.coroutines.Continuation) cont), 3);
        return;
    }
    // The title, chapter id, neighbour flags and word count are applied before the purchase check.
    // A locked chapter therefore still shows its title, and the navigation buttons match its
    // neighbours.
    ReaderBinding titleBinding = readerActivity.binding;
    if (titleBinding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
    titleBinding.tvChapterTitle.setText(chapterContent.getTitle());
    readerActivity.chapterId = chapterContent.getChapterId();
    // Each flag is true whenever the response carries a non-null reference to that neighbour.
    readerActivity.hasPrevChapter = chapterContent.getPrevChapter() != null;
    readerActivity.hasNextChapter = chapterContent.getNextChapter() != null;
    readerActivity.totalWordCount = chapterContent.getWordCount();
    readerActivity.updateNavigationButtons();
    // Purchase path. The chapter is marked locked, secure mode is switched off and the body text
    // is emptied, because no chapter text is shown in this state.
    if (chapterContent.getNeedPurchase()) {
        ((JobSupport) paidSecurityCheck).cancel(null);
        readerActivity.contentLocked = true;
        readerActivity.clearChapterCache();
        readerActivity.secureModeEnabled = false;
        readerActivity.updatePrivacyShield();
        readerActivity.setProgressFraction(0.0f);
        Money money = Money.INSTANCE;
        // The price is converted with Money.toCents and stored on the activity. The balance
        // comparison and the formatted price below both read this stored value.
        readerActivity.chapterPrice = money.toCents(chapterContent.getPrice());
        ReaderBinding messageBinding = readerActivity.binding;
        if (messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        messageBinding.tvContent.setSecureText("");
        ReaderBinding wordCountBinding = readerActivity.binding;
        if (wordCountBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        wordCountBinding.tvPurchaseWordCount.setText(chapterContent.getWordCount() + " 字");
        // Formatted once here and reused in both the price label and the buy button text.
        String priceAmount = money.format(readerActivity.chapterPrice);
        ReaderBinding promptBinding = readerActivity.binding;
        if (promptBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        promptBinding.tvPurchasePriceLabel.setText(HtmlCompat.fromHtml("需要支付 <font color='#FF4C4C'><b>¥" + priceAmount + "</b></font> 解锁阅读", 0));
        // There are three layouts. If the response says the user is not logged in, the green login
        // button is shown and the balance is hidden. Otherwise the next check picks between the
        // top-up layout and the buy layout.
        if (!chapterContent.getUserLoggedIn()) {
            ReaderBinding headerBinding = readerActivity.binding;
            if (headerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            headerBinding.tvPurchaseHint.setText("本章为付费章节");
            ReaderBinding balanceBinding = readerActivity.binding;
            if (balanceBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            balanceBinding.tvPurchaseBalance.setVisibility(View.GONE);
            ReaderBinding buttonTextBinding = readerActivity.binding;
            if (buttonTextBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            buttonTextBinding.btnPurchase.setText("登录后购买");
            ReaderBinding buttonBackgroundBinding = readerActivity.binding;
            if (buttonBackgroundBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            buttonBackgroundBinding.btnPurchase.setBackgroundResource(R.drawable.bg_purchase_btn_green);
        } else {
            AppPreferences appPreferences = NovelApp.authPrefs;
            // Both conditions come from AppPreferences, not from the response. For example, a
            // stored price of 300 and a balance of 250 gives the orange top-up button with the
            // balance in red. A balance of exactly 300 is not less, so it gives the blue buy
            // button with the balance in green.
            if (AppPreferences.isLoggedIn() && AppPreferences.getUserBalance() < readerActivity.chapterPrice) {
                ReaderBinding headerBinding = readerActivity.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                headerBinding.tvPurchaseHint.setText("本章为付费章节");
                ReaderBinding balanceBinding = readerActivity.binding;
                if (balanceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                balanceBinding.tvPurchaseBalance.setVisibility(View.VISIBLE);
                String balanceAmount = money.format(AppPreferences.getUserBalance());
                ReaderBinding balanceTextBinding = readerActivity.binding;
                if (balanceTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                balanceTextBinding.tvPurchaseBalance.setText(HtmlCompat.fromHtml("当前余额: <font color='#FF4C4C'><b>¥" + balanceAmount + "</b></font>", 0));
                ReaderBinding buttonTextBinding = readerActivity.binding;
                if (buttonTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonTextBinding.btnPurchase.setText("余额不足，去充值");
                ReaderBinding buttonBackgroundBinding = readerActivity.binding;
                if (buttonBackgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonBackgroundBinding.btnPurchase.setBackgroundResource(R.drawable.bg_purchase_btn_orange);
            } else {
                ReaderBinding headerBinding = readerActivity.binding;
                if (headerBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                headerBinding.tvPurchaseHint.setText("本章为付费章节");
                ReaderBinding balanceBinding = readerActivity.binding;
                if (balanceBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                balanceBinding.tvPurchaseBalance.setVisibility(View.VISIBLE);
                String balanceAmount = money.format(AppPreferences.getUserBalance());
                ReaderBinding balanceTextBinding = readerActivity.binding;
                if (balanceTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                StringBuilder sb = new StringBuilder();
                sb.append("当前余额: <font color='#22C55E'><b>¥");
                sb.append(balanceAmount);
                sb.append("</b></font>");
                balanceTextBinding.tvPurchaseBalance.setText(HtmlCompat.fromHtml(sb.toString(), 0));
                ReaderBinding buttonTextBinding = readerActivity.binding;
                if (buttonTextBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonTextBinding.btnPurchase.setText("立即购买 ¥" + priceAmount);
                ReaderBinding buttonBackgroundBinding = readerActivity.binding;
                if (buttonBackgroundBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                buttonBackgroundBinding.btnPurchase.setBackgroundResource(R.drawable.bg_purchase_btn_blue);
            }
        }
        // All three purchase layouts end in the PURCHASE state.
        ReaderState state = ReaderState.PURCHASE;
        readerActivity.isLoading = false;
        readerActivity.setLoadState(state);
        return;
    }
    // Any other failure shows the server's message, or the generic load-failure text when the
    // message is null, together with the VPN tip.
    if (!chapterContent.getSuccess()) {
        ((JobSupport) paidSecurityCheck).cancel(null);
        readerActivity.clearChapterCache();
        readerActivity.setProgressFraction(0.0f);
        ReaderBinding messageBinding = readerActivity.binding;
        if (messageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        SecureTextView secureTextView = messageBinding.tvContent;
        String message = chapterContent.getMessage();
        if (message == null) {
            message = "加载失败，请尝试更换VPN节点后重试";
        }
        secureTextView.setSecureText(message);
        ReaderBinding errorBinding = readerActivity.binding;
        if (errorBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        errorBinding.tvVpnTip.setVisibility(View.VISIBLE);
        ReaderState state = ReaderState.ERROR;
        readerActivity.isLoading = false;
        readerActivity.setLoadState(state);
        return;
    }
    // From here the response succeeded and needs no purchase, so the lock is lifted before the
    // content is configured.
    readerActivity.contentLocked = false;
    boolean sharded = chapterContent.getSharded();
    String encryption = chapterContent.getEncryption();
    int shardCount = chapterContent.getShardCount();
    String content = chapterContent.getContent();
    Intrinsics.checkNotNullParameter(encryption, "encryption");
    Intrinsics.checkNotNullParameter(content, "content");
    // Sharded chapters arrive with an empty body and are fetched piece by piece.
    boolean useShards = sharded && Intrinsics.areEqual(encryption, "a256gcm-shard-v1") && shardCount > 0 && content.length() == 0;
    String currentEncryption = chapterContent.getEncryption();
    // Secure mode is on when the label is either a256gcm variant, or when the price is positive.
    // For example, an empty label with price 0.5 still enables it.
    boolean protectedContent = Intrinsics.areEqual(currentEncryption, "a256gcm-v1") || Intrinsics.areEqual(currentEncryption, "a256gcm-shard-v1") || chapterContent.getPrice() > 0.0d;
    readerActivity.secureModeEnabled = protectedContent;
    readerActivity.segmentedMode = useShards;
    // Sharded loads store the shard count and shard revision, with currentSegment starting at -1.
    // Unsharded loads store 0, an empty key and segment 0.
    readerActivity.segmentCount = useShards ? chapterContent.getShardCount() : 0;
    readerActivity.segmentKey = useShards ? chapterContent.getShardRevision() : "";
    readerActivity.currentSegment = useShards ? -1 : 0;
    // Runs after secureModeEnabled has been assigned, so the shield reflects this chapter's mode
    // rather than the previous one.
    readerActivity.updatePrivacyShield();
    // Decryption runs on the IO dispatcher inside the activity's lifecycle scope. The completion
    // handler receives the same token along with kind 0.
    LoginNavigator.launch(LoginNavigator.lifecycleScope(readerActivity), Dispatchers.getIO(), (scope, cont) -> new ChapterDecryptJob(protectedContent, (Deferred) paidSecurityCheck, useShards, chapterContent, readerActivity, restorePosition, token).run((kotlin.coroutines.Continuation) cont), 2)
            .invokeOnCompletion(new ReaderErrorHandler(token, 0, readerActivity));
}
}
