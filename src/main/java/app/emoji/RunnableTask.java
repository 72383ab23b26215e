/*
 * Bundles three untyped values with an integer selector so one Runnable class can carry many
 * unrelated deferred jobs. These include loading emoji font metadata, finishing fragment view
 * changes, completing a work job, showing a feed announcement dialog, and handling login, ban and
 * payment-page results. The constructor only stores the values. run() switches on type and casts
 * payload, argument and secondArgument to the classes that branch expects, so each type must be
 * paired with matching objects or a ClassCastException follows.
 */
package app.emoji;

import fragment.EffectsController;
import app.fragment.anim.FragmentOperation;
import app.fragment.anim.SyncCallback;
import fragment.TransitionHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teltavik.app.NovelApp;
import com.teltavik.app.R;
import com.teltavik.app.model.Announcement;
import com.teltavik.app.model.ApiResult;
import com.teltavik.app.network.ChapterCache;
import com.teltavik.app.network.DialogDismissListener;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.BanActivity;
import com.teltavik.app.ui.LoginActivity;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.PayWebActivity;

import app.prefs.AppPreferences;
import compat.AppDialog;
import compat.DialogBuilder;
import compat.EffectInfo;
import workspec.WorkId;
import app.ui.callbacks.AnnouncementDisplayTask;
import app.ui.callbacks.DialogShowListener;
import app.ui.callbacks.ExternalUrlSpan;
import app.ui.callbacks.FeedFragment;
import app.ui.callbacks.LoginResultHandler;
import app.ui.callbacks.RetryWebViewClient;
import emojidata.DefaultLoader;
import database.QueryLoggingDatabase;
import databinding.LoginBinding;
import kotlin.text.StringsKt;
import support.Checks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import base.PageMath;
import androidx.core.content.ContextCompat;
import content.ContextHelper;
import androidx.work.impl.utils.futures.AbstractFuture;
import app.core.CoreTask;
import work.JobWorker;
import work.JobListener;
import work.WorkRunner;
import androidx.work.Logger;
import state.ViewStateHelper;

import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Runs one of several deferred actions; {@code type} selects which one.
 */
public final class RunnableTask implements Runnable {
    /**
     * The meaning of these three values depends entirely on type; the same field holds a loader in
     * one case and an activity in another.
     */
    public final Object argument;
    public final Object payload;
    public final Object secondArgument;
    /**
     * Read once per run(); 0 to 8 select explicit cases, and every other int, negatives included,
     * runs the default branch.
     */
    public final int type;

    public RunnableTask(Object payload, Object argument, Object secondArgument, int type) {
        this.type = type;
        this.payload = payload;
        this.argument = argument;
        this.secondArgument = secondArgument;
    }

    @Override
    public final void run() {
        // reschedule is used only by case 5 and starts true; error stays null unless the default
        // branch receives an ApiResult.Error.
        boolean reschedule = true;
        ApiResult.Error error = null;
        switch (this.type) {
            case 0:
                // This branch owns the executor handed in, and shuts it down once the load
                // finishes, fails, or cannot start.
                DefaultLoader loader = (DefaultLoader) this.payload;
                PageMath pageMath = (PageMath) this.argument;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondArgument;
                loader.getClass();
                try {
                    // A null config throws below into the catch. The catch reports the failure to
                    // pageMath and shuts the executor down, the same path any exception from
                    // createFontConfig or load takes.
                    FontEmojiConfig config = Checks.createFontConfig(loader.context);
                    if (config != null) {
                        FontMetadataLoader fontLoader = config.metadataLoader;
                        // The executor is stored under the loader's lock, and before load is
                        // called, so it is already set when loading begins.
                        synchronized (fontLoader.lock) {
                            fontLoader.executor = threadPoolExecutor;
                        }
                        // Returning here leaves the executor running; ExecutorShutdownCallback
                        // shuts it down after forwarding the result to pageMath.
                        config.metadataLoader.load(new ExecutorShutdownCallback(pageMath, threadPoolExecutor));
                        return;
                    }
                    throw new RuntimeException("EmojiCompat font provider not available on this device.");
                } catch (Throwable th) {
                    pageMath.onLoadFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 1:
                // The operation is applied only if it is still in the awaiting list. Removing it
                // first means a later run for the same operation finds it gone and does nothing.
                List<FragmentOperation> list = (List) this.payload;
                FragmentOperation operation = (FragmentOperation) this.argument;
                EffectsController effectsController = (EffectsController) this.secondArgument;
                // Each checkNotNullParameter throws on a null value, naming the parameter, before
                // any list or view is touched.
                Intrinsics.checkNotNullParameter(list, "$awaitingContainerChanges");
                Intrinsics.checkNotNullParameter(operation, "$operation");
                Intrinsics.checkNotNullParameter(effectsController, "this$0");
                if (list.contains(operation)) {
                    list.remove(operation);
                    View view = operation.fragment.view;
                    int finalState = operation.finalState;
                    Intrinsics.checkNotNullExpressionValue(view, "view");
                    // The fragment's view is set to the operation's final state; a null view fails
                    // the check just above instead of reaching applyState.
                    ViewStateHelper.applyState(finalState, view);
                    return;
                }
                return;
            case 2:
                // Only the helper and the rect are null-checked here; the view is passed on as is,
                // together with the rect.
                TransitionHelper transitionHelper = (TransitionHelper) this.payload;
                View view2 = (View) this.argument;
                Rect rect = (Rect) this.secondArgument;
                Intrinsics.checkNotNullParameter(transitionHelper, "$impl");
                Intrinsics.checkNotNullParameter(rect, "$lastInEpicenterRect");
                TransitionHelper.getBoundsOnScreen(view2, rect);
                return;
            case 3:
                // The container's transition for the view is ended before the effect is marked
                // complete.
                EffectsController controller = (EffectsController) this.payload;
                View view3 = (View) this.argument;
                EffectInfo animationInfo = (EffectInfo) this.secondArgument;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                Intrinsics.checkNotNullParameter(animationInfo, "$animationInfo");
                controller.container.endViewTransition(view3);
                animationInfo.complete();
                return;
            case 4:
                QueryLoggingDatabase queryDatabase = (QueryLoggingDatabase) this.payload;
                String str = (String) this.argument;
                List<Object> list2 = (List) this.secondArgument;
                Intrinsics.checkNotNullParameter(queryDatabase, "this$0");
                Intrinsics.checkNotNullParameter(str, "$sql");
                Intrinsics.checkNotNullParameter(list2, "$inputArguments");
                throw null;
            case 5:
                // The future's Boolean decides whether to reschedule; an interrupted wait or a
                // failed future leaves reschedule at true.
                JobWorker worker = (JobWorker) this.payload;
                Future future = (AbstractFuture) this.argument;
                WorkRunner runner = (WorkRunner) this.secondArgument;
                String tag = JobWorker.TAG;
                worker.getClass();
                try {
                    reschedule = ((Boolean) future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                // Runner removal, logging and listener notification all happen while holding
                // worker.lock, so they are ordered against other code taking the same lock.
                synchronized (worker.lock) {
                    WorkId workId = com.bumptech.glide.c_2.s(runner.spec);
                    String str3 = workId.workSpecId;
                    // The entry is removed only when the runner found for this work spec id is
                    // this same object, so a different runner registered under that id stays.
                    if (worker.findRunner(str3) == runner) {
                        worker.removeRunner(str3);
                    }
                    Logger.get().debug(JobWorker.TAG, JobWorker.class.getSimpleName() + " " + str3 + " executed; reschedule = " + reschedule);
                    // Every listener receives the same work id and reschedule flag, in the
                    // iteration order of the listeners collection.
                    Iterator<JobListener> it = worker.listeners.iterator();
                    while (it.hasNext()) {
                        it.next().onExecuted(workId, reschedule);
                    }
                }
                return;
            case 6:
                // Nothing is shown unless the fragment is attached and has a view, the
                // announcement is non-null, and its enabled flag equals 1.
                FeedFragment feedFragment = (FeedFragment) this.payload;
                Announcement announcement = (Announcement) this.argument;
                MainActivity mainActivity = (MainActivity) this.secondArgument;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                if (feedFragment.isAttached() && feedFragment.getView() != null && announcement != null && announcement.getEnabled() == 1) {
                    // A daily announcement is skipped only when the stored date equals today's
                    // yyyy-MM-dd in the default locale and the stored id equals this
                    // announcement's id. A missing date reads as an empty string, which never
                    // equals a formatted date.
                    if (Intrinsics.areEqual(announcement.getPopupInterval(), "daily")) {
                        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                        AppPreferences appPreferences = NovelApp.authPrefs;
                        String string = AppPreferences.getPrefs().getString("last_shown_announcement_date", "");
                        if (string == null) {
                            string = "";
                        }
                        int i = AppPreferences.getPrefs().getInt("last_shown_announcement_id", -1);
                        if (Intrinsics.areEqual(string, format) && i == announcement.getId()) {
                            return;
                        }
                    }
                    // A paused activity gets no dialog; otherwise stopped is set to true before
                    // the dialog is built.
                    if (!mainActivity.paused) {
                        mainActivity.stopped = true;
                        Context context = feedFragment.requireContext();
                        // displayTask is not run here; it is handed to the dismiss listener
                        // attached below.
                        AnnouncementDisplayTask displayTask = new AnnouncementDisplayTask(mainActivity, feedFragment, announcement, 0);
                        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_announcement, null);
                        TextView textView = (TextView) inflate.findViewById(R.id.tvAnnouncementTitle);
                        ScrollView scrollView = (ScrollView) inflate.findViewById(R.id.scrollAnnouncementContent);
                        TextView textView2 = (TextView) inflate.findViewById(R.id.tvAnnouncementContent);
                        WebView webView = (WebView) inflate.findViewById(R.id.webAnnouncementContent);
                        TextView textView3 = (TextView) inflate.findViewById(R.id.tvAnnouncementMeta);
                        TextView textView4 = (TextView) inflate.findViewById(R.id.btnAnnouncementConfirm);
                        textView.setText(announcement.getTitle());
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                        float f = displayMetrics.density;
                        // Content height: 65% of the screen, kept between 240dp and 520dp
                        int min = Math.min(Math.max((int) (((float) displayMetrics.heightPixels) * 0.65f), (int) (240.0f * f)), (int) (f * 520.0f));
                        // With both times present, the meta line reads start to end; with only a
                        // start, it reads from start; with only an end, it reads valid until end.
                        // Blank counts as missing, and with neither time the list stays empty.
                        ArrayList arrayList = new ArrayList();
                        String startTime = announcement.getStartTime();
                        String endTime;
                        if (startTime == null || StringsKt.isBlank(startTime) || (endTime = announcement.getEndTime()) == null || StringsKt.isBlank(endTime)) {
                            String startTime2 = announcement.getStartTime();
                            if (startTime2 == null || StringsKt.isBlank(startTime2)) {
                                String endTime2 = announcement.getEndTime();
                                if (endTime2 != null && !StringsKt.isBlank(endTime2)) {
                                    arrayList.add("有效期至：" + announcement.getEndTime());
                                }
                            } else {
                                arrayList.add("生效时间：" + announcement.getStartTime() + " 起");
                            }
                        } else {
                            arrayList.add("生效时间：" + announcement.getStartTime() + " 至 " + announcement.getEndTime());
                        }
                        // Items are joined with a spaced middle dot and no limit; an empty list
                        // joins to an empty string, which the next lines turn into GONE (8)
                        // instead of VISIBLE (0).
                        textView3.setText(CollectionsKt.joinToString(arrayList, "  ·  ", "", "", -1, "...", null));
                        CharSequence text = textView3.getText();
                        textView3.setVisibility(text == null || text.length() == 0 ? 8 : 0);
                        String content = announcement.getContent();
                        // Only a type exactly equal to "html" renders in the WebView; any other
                        // type, null included, goes through Html.fromHtml into the scrolling
                        // TextView.
                        if (Intrinsics.areEqual(announcement.getType(), "html")) {
                            scrollView.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                            webView.setBackgroundColor(0);
                            ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
                            // The WebView takes the clamped height as a fixed height, while the
                            // text branch uses it only as a maximum.
                            layoutParams.height = min;
                            webView.setLayoutParams(layoutParams);
                            webView.setVerticalScrollBarEnabled(true);
                            webView.setNestedScrollingEnabled(true);
                            webView.setOverScrollMode(1);
                            WebSettings settings = webView.getSettings();
                            settings.setJavaScriptEnabled(false);
                            settings.setLoadsImagesAutomatically(true);
                            webView.setWebViewClient(new RetryWebViewClient(context, min, f));
                            Object lock = ContextHelper.lock;
                            // Masking with 0xFFFFFF drops the alpha byte so %06X prints six hex
                            // digits; an opaque 0xFF202020 becomes #202020.
                            String textColor = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(ContextCompat.getColor(context, R.color.text_primary) & 16777215)}, 1));
                            Intrinsics.checkNotNullExpressionValue(textColor, "format(...)");
                            String linkColor = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(ContextCompat.getColor(context, R.color.ios_blue) & 16777215)}, 1));
                            Intrinsics.checkNotNullExpressionValue(linkColor, "format(...)");
                            // The announcement content becomes the page body as given. Around it,
                            // a style block applies the two colors above, removes backgrounds,
                            // borders and shadows from common elements, and caps images at full
                            // width. trimIndent first strips the shared leading indentation.
                            webView.loadDataWithBaseURL(null, StringsKt.trimIndent("\n            <!DOCTYPE html>\n            <html>\n            <head>\n                <meta charset=\"utf-8\">\n                <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n                <base target=\"_blank\">\n                <style>\n                    html, body { margin: 0; padding: 0; background: transparent; color: " + textColor + "; font-family: sans-serif; line-height: 1.6; font-size: 15px; }\n                    body > *:first-child { margin-top: 0; }\n                    body > *:last-child { margin-bottom: 0; }\n                    a { color: " + linkColor + "; text-decoration: underline; }\n                    img { max-width: 100%; height: auto; }\n                    /* 去除 HTML 中常见的卡片/方框样式，使整体与对话框融为一体 */\n                    * { background-image: none !important; box-shadow: none !important; }\n                    body, div, section, article, main, header, footer, aside, nav, p, ul, ol, li, h1, h2, h3, h4, h5, h6, span, label, figure, figcaption, blockquote {\n                        background-color: transparent !important;\n                        border: none !important;\n                        border-radius: 0 !important;\n                    }\n                    button, [role=\"button\"] { border-radius: 8px !important; }\n                </style>\n            </head>\n            <body>\n                " + content + "\n            </body>\n            </html>\n        "), "text/html", "utf-8", null);
                        } else {
                            scrollView.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            textView2.setMaxHeight(min);
                            Spanned fromHtml = Html.fromHtml(content, 63);
                            // Link spans are rewritten only when fromHtml returns a Spannable;
                            // otherwise the text keeps its original URLSpans.
                            if (fromHtml instanceof Spannable) {
                                // Replace plain URL spans with ones that open the link externally
                                URLSpan[] spans = fromHtml.getSpans(0, fromHtml.length(), URLSpan.class);
                                Intrinsics.checkNotNull(spans);
                                int length = spans.length;
                                for (int i2 = 0; i2 < length; i2++) {
                                    URLSpan urlSpan = spans[i2];
                                    int spanStart = fromHtml.getSpanStart(urlSpan);
                                    int spanEnd = fromHtml.getSpanEnd(urlSpan);
                                    int spanFlags = fromHtml.getSpanFlags(urlSpan);
                                    Spannable spannable = (Spannable) fromHtml;
                                    // Start, end and flags are read before removal so the
                                    // ExternalUrlSpan covers the same range with the same flags.
                                    // The array was fetched once up front, so adding spans does
                                    // not change what the loop visits.
                                    spannable.removeSpan(urlSpan);
                                    spannable.setSpan(new ExternalUrlSpan(context, urlSpan.getURL()), spanStart, spanEnd, spanFlags);
                                }
                            }
                            textView2.setText(fromHtml);
                            // LinkMovementMethod lets the link spans in the TextView respond to
                            // taps.
                            textView2.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        DialogBuilder builder = new DialogBuilder(context, R.style.AnnouncementDialog);
                        builder.setView(inflate);
                        // The dialog can be cancelled; the confirm button, the dismiss listener
                        // carrying displayTask and the show listener are all attached before
                        // show() is called.
                        builder.params.cancelable = true;
                        AppDialog dialog = builder.create();
                        textView4.setOnClickListener(new DialogDismissListener(dialog, 3));
                        dialog.setOnDismissListener(new app.ui.callbacks.DialogDismissListener(2, displayTask));
                        dialog.setOnShowListener(new DialogShowListener(dialog, context, 2));
                        dialog.show();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Login state, the saved token and the saved email are cleared before the ban
                // screen starts with the given reason and time; then the login activity finishes.
                Activity loginActivity = (LoginActivity) this.payload;
                String str4 = (String) this.argument;
                String str5 = (String) this.secondArgument;
                Intrinsics.checkNotNullParameter(loginActivity, "this$0");
                Intrinsics.checkNotNullParameter(str4, "$reason");
                Intrinsics.checkNotNullParameter(str5, "$time");
                AppPreferences appPreferences2 = NovelApp.authPrefs;
                AppPreferences.setLoggedIn(false);
                AppPreferences.setSavedAuthToken("");
                AppPreferences.setSavedEmail("");
                int i3 = BanActivity.SCREEN_ID;
                AppPreferences.startBanActivity(loginActivity, str4, str5);
                loginActivity.finish();
                return;
            case 8:
                // Loading is turned off for every outcome; results that are neither Success nor
                // Error do nothing further.
                LoginActivity loginActivity2 = (LoginActivity) this.payload;
                ApiResult apiResult = (ApiResult) this.argument;
                String str6 = (String) this.secondArgument;
                Intrinsics.checkNotNullParameter(loginActivity2, "this$0");
                Intrinsics.checkNotNullParameter(apiResult, "$result");
                Intrinsics.checkNotNullParameter(str6, "$email");
                int i4 = LoginActivity.SCREEN_ID;
                loginActivity2.setLoading(false);
                if (apiResult instanceof ApiResult.Success) {
                    AppPreferences appPreferences3 = NovelApp.authPrefs;
                    AppPreferences.setLoggedIn(true);
                    // When binding is null the branch throws and none of the steps below run,
                    // although logged-in has already been set to true.
                    LoginBinding loginBinding = loginActivity2.binding;
                    if (loginBinding != null) {
                        boolean isChecked = loginBinding.rememberEmail.isChecked();
                        // commit() writes the remember_email flag synchronously; the email is
                        // saved only when that box is checked, and is otherwise cleared to an
                        // empty string.
                        AppPreferences.getAuthPrefs().edit().putBoolean("remember_email", isChecked).commit();
                        if (isChecked) {
                            AppPreferences.setSavedEmail(str6);
                        } else {
                            AppPreferences.setSavedEmail("");
                        }
                        NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                        AbstractMap cache = NovelSecurityClient.mutex;
                        // Steps run in this order: the shared map is cleared while holding its own
                        // monitor, a thread named novel-security-handshake starts with
                        // CoreTask(1), the chapter cache is emptied, and the profile fetch begins.
                        synchronized (cache) {
                            cache.clear();
                        }
                        Thread thread = new Thread(new CoreTask(1));
                        thread.setName("novel-security-handshake");
                        thread.start();
                        ChapterCache.INSTANCE.clear();
                        LoginResultHandler resultHandler = new LoginResultHandler(loginActivity2, 0);
                        NovelSecurityClient.fetchUserProfile(new SyncCallback(5, loginActivity2), resultHandler);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else if (apiResult instanceof ApiResult.Error) {
                    ApiResult.Error error2 = (ApiResult.Error) apiResult;
                    // A banned error clears login state as case 7 does; a null reason falls back
                    // to a fixed default text, and a null time to an empty string.
                    if (error2.isBanned()) {
                        AppPreferences appPreferences4 = NovelApp.authPrefs;
                        AppPreferences.setLoggedIn(false);
                        AppPreferences.setSavedAuthToken("");
                        AppPreferences.setSavedEmail("");
                        int i5 = BanActivity.SCREEN_ID;
                        String banReason = error2.getBanReason();
                        if (banReason == null) {
                            banReason = "违反平台规定";
                        }
                        String banTime = error2.getBanTime();
                        AppPreferences.startBanActivity(loginActivity2, banReason, banTime != null ? banTime : "");
                        loginActivity2.finish();
                        return;
                    }
                    // Any other error only shows its message as a short toast, and the activity
                    // stays open.
                    Toast.makeText(loginActivity2, error2.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                // Does nothing if the activity is finishing or destroyed, so neither a page load
                // nor an error is applied to it.
                PayWebActivity payWebActivity = (PayWebActivity) this.payload;
                ApiResult apiResult2 = (ApiResult) this.argument;
                String str7 = (String) this.secondArgument;
                Intrinsics.checkNotNullParameter(payWebActivity, "this$0");
                Intrinsics.checkNotNullParameter(apiResult2, "$result");
                Intrinsics.checkNotNullParameter(str7, "$url");
                if (payWebActivity.isFinishing() || payWebActivity.isDestroyed()) {
                    return;
                }
                if (apiResult2 instanceof ApiResult.Success) {
                    payWebActivity.loadUrl(str7);
                } else {
                    if (apiResult2 instanceof ApiResult.Error) {
                        error = (ApiResult.Error) apiResult2;
                    }
                    String message;
                    // A network error gets a fixed connection-failure text, and any other Error
                    // uses its own message. A null message, or a result that is not an Error, gets
                    // a fixed session-restore failure text.
                    if (error != null) {
                        if (error.isNetworkError()) {
                            message = "网络连接失败，请稍后重试";
                        } else {
                            message = error.getMessage();
                        }
                        if (message == null) {
                            message = "登录状态恢复失败，请稍后重试";
                        }
                    } else {
                        message = "登录状态恢复失败，请稍后重试";
                    }
                    payWebActivity.showError(message);
                    return;
                }
                return;
        }
    }

}
