/*
 * Hosts one WebView page under a title bar, with an overlay that shows loading, error and retry
 * states. onCreate reads the extras, falling back to EndpointRouter.baseUrl and an empty title,
 * configures the WebView and starts checkRoute(1). The probe callback, the session handler and the
 * cookie callbacks lead back into loadPayUrl, loadUrl and applyCookies, and only the last cookie
 * step loads the page. seenUrls, failedHosts, hasHttpError and checkingRoute are public state for
 * the callback objects built with this activity, and the static helpers normalise and classify
 * URLs for them.
 */
package com.teltavik.app.ui;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;

import androidx.activity.result.ActivityResultLauncher;

import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.EndpointThreadFactory;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.network.UrlRouter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.AppPreferences;
import app.tasks.ActionRunnable;
import app.ui.callbacks.CookieRetryCallback;
import app.ui.callbacks.PayResultHandler;
import app.ui.callbacks.PayWebChromeClient;
import app.ui.callbacks.PayWebConnectionCallback;
import app.ui.callbacks.PayWebViewClient;
import app.ui.listener.MultiCallback;
import common.PayWebBinding;

/**
 * Shows one page of the site (extras url and title): the author centre, the author application or
 * the admin panel. Before loading, a route probe (ActionRunnable 13 on an endpoint-router thread)
 * picks the route that answers (PayWebConnectionCallback); a logged-in user's session is renewed
 * (PayResultHandler, RunnableTask 9) and its cookies copied into the WebView one by one
 * (applyCookies, CookieRetryCallback). Load failures show the overlay with a retry, which probes
 * again and, when the route had already failed, switches to the other one.
 */
public final class PayWebActivity extends f.p_2 {
    public static final int INIT_MARKER = 0;
    public static final int ACCESS_MARKER = 0;
    /**
     * One single-thread executor shared by every instance, so route probes queue in submission
     * order and never run at the same time.
     */
    static final ExecutorService routeExecutor = Executors.newSingleThreadExecutor(new EndpointThreadFactory());

    public PayWebBinding binding;
    /**
     * Set non-null in onCreate; probes and retries always aim at this URL.
     */
    public String pageUrl;
    public String title;
    /** Set by PayWebViewClient on a 4xx main-frame reply, so the status message stays up. */
    public boolean hasHttpError;
    /** Normalized URLs of the page being shown, with the redirects that led to it. */
    public final Set seenUrls = new LinkedHashSet();
    /** Hosts whose page failed to load; a probe that lands on one of them switches route. */
    public final Set failedHosts = new LinkedHashSet();
    /**
     * Guards retry probes only; the first-load probe (kind 1) neither checks nor sets it.
     */
    public boolean checkingRoute;
    /**
     * Pending file-chooser answer; onDestroy answers it with null so no chooser request is left
     * open.
     */
    public ValueCallback fileCallback;
    /**
     * Registered in onCreate because activity result launchers must be registered before the
     * activity is started.
     */
    public ActivityResultLauncher fileChooserLauncher;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // Without a url extra the base URL is used, so the probe and the load always have a
        // target.
        if (pageUrl == null) {
            pageUrl = EndpointRouter.baseUrl;
        }
        // title is concatenated into the loading message and passed to the client, so it is kept
        // non-null.
        if (title == null) {
            title = "";
        }
        binding = PayWebBinding.inflate(this);
        setContentView(binding.root);
        binding.tvTitle.setText(title);
        binding.btnBack.setOnClickListener(v -> onBackPressed());
        // The retry button always probes as kind 0, the single-flight path.
        binding.btnRetry.setOnClickListener(v -> checkRoute(0));
        // MultiCallback's ActivityResult branch (any kind but 5) answers fileCallback.
        fileChooserLauncher = registerForActivityResult(new d.b_2(1), new MultiCallback(1, this));
        WebSettings settings = binding.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Third-party cookies are allowed for this WebView only; the setting is per view.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);
        binding.webView.setWebViewClient(new PayWebViewClient(this, title));
        binding.webView.setWebChromeClient(new PayWebChromeClient(this));
        // Kind 1 skips the checkingRoute guard, so a retry tapped while this probe runs is not
        // blocked by it.
        checkRoute(1);
    }

    /**
     * Probes the routes off the main thread. Kind 1 (the first load) loads whatever answers; kind 0
     * (a retry after a failure) also checks the answering host against failedHosts.
     */
    public final void checkRoute(int kind) {
        // Only the retry probe is single-flight; PayWebConnectionCallback 0 clears the flag.
        if (kind == 0) {
            // Two quick retry taps: the first sets the flag and probes, the second returns here
            // until the callback clears the flag.
            if (checkingRoute) {
                return;
            }
            checkingRoute = true;
        }
        // The overlay, which also hides the retry button, is shown before the probe is queued.
        showLoading("正在连接" + title + "…");
        PayWebConnectionCallback callback = new PayWebConnectionCallback(this, pageUrl, kind);
        // Action 13 runs against the base URL on the route thread and reports a string to the
        // callback, which also holds pageUrl and kind.
        routeExecutor.execute(new ActionRunnable(EndpointRouter.baseUrl, 13, (callbacks.StringCallback) callback::invoke));
    }

    /** A logged-in user's session is renewed first, so the page opens signed in. */
    public static void loadPayUrl(PayWebActivity activity, String url) {
        // isLoggedIn decides whether the load waits for a session refresh; PayResultHandler keeps
        // the url to continue with.
        if (AppPreferences.isLoggedIn()) {
            activity.showLoading("正在恢复登录状态…");
            NovelSecurityClient.refreshSession(new PayResultHandler(activity, url));
        } else {
            // Logged out: the cookies are copied and the page loads without a refresh.
            activity.loadUrl(url);
        }
    }

    /** Copies the client's cookies for url into the WebView, then loads it. */
    public final void loadUrl(String url) {
        // Each cookie from the OkHttp cookie jar is kept in its Set-Cookie string form, which
        // CookieManager.setCookie accepts.
        List cookies = new ArrayList();
        okhttp3.HttpUrl httpUrl = okhttp3.HttpUrl.parse(url);
        // An unparseable url (HttpUrl.parse returns null) yields no cookies, but the page is still
        // loaded through applyCookies.
        if (httpUrl != null) {
            for (okhttp3.Cookie cookie : BookRepository.cookieJar.loadForRequest(httpUrl)) {
                cookies.add(cookie.toString());
            }
        }
        // Starts the chain at index 0; with an empty list applyCookies flushes and loads at once.
        applyCookies(0, CookieManager.getInstance(), this, url, cookies);
    }

    /** Sets cookie number index; each completion (CookieRetryCallback) sets the next, the last loads url. */
    public static void applyCookies(int index, CookieManager cookieManager, PayWebActivity activity, String url, List cookies) {
        // Each step rechecks the activity, because a cookie callback can arrive after the screen
        // started closing and the WebView is destroyed in onDestroy.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (index < cookies.size()) {
            // setCookie completes asynchronously, so this step returns and leaves the next one to
            // CookieRetryCallback, which holds the same index, list and url; the cookies go in one
            // at a time, in list order.
            cookieManager.setCookie(url, (String) cookies.get(index), new CookieRetryCallback(index, cookieManager, activity, url, cookies));
            return;
        }
        // flush writes the cookie store to persistent storage before the page request starts.
        cookieManager.flush();
        activity.binding.webView.loadUrl(url);
    }

    public final void showLoading(String message) {
        // Progress shown and retry hidden: a load in progress cannot be retried from the overlay.
        binding.loadingOverlay.setVisibility(View.VISIBLE);
        binding.progress.setVisibility(View.VISIBLE);
        binding.tvMessage.setText(message);
        binding.btnRetry.setVisibility(View.GONE);
    }

    /** The overlay covers the page with the message and a retry. */
    public final void showError(String message) {
        // Nothing in this class hides the overlay again; that is left to the code that calls these
        // methods.
        binding.loadingOverlay.setVisibility(View.VISIBLE);
        binding.progress.setVisibility(View.GONE);
        binding.tvMessage.setText(message);
        binding.btnRetry.setVisibility(View.VISIBLE);
    }

    public final void showStatusError(String message) {
        showError(message);
    }

    /**
     * A main-frame load failure: the host is remembered as failed and the error covers the page
     * (hasHttpError keeps onPageFinished from hiding it).
     */
    public static void showLoadError(PayWebActivity activity, String url, String message) {
        activity.hasHttpError = true;
        String host = hostOf(url);
        // A URL with no host adds nothing to failedHosts, but the error is still shown.
        if (host != null) {
            activity.failedHosts.add(host);
        }
        activity.showError(message);
    }

    /**
     * Null for a null url or a missing or empty host; otherwise the host lower-cased with
     * Locale.ROOT, so an upper-case host and the same host in lower case match in failedHosts on
     * any device locale.
     */
    public static String hostOf(String url) {
        if (url == null) {
            return null;
        }
        String host = Uri.parse(url).getHost();
        return host == null || host.isEmpty() ? null : host.toLowerCase(Locale.ROOT);
    }

    /** The URL without its fragment, scheme and host lower-cased; null when it has no host. */
    public static String normalizeUrl(String url) {
        Uri uri = Uri.parse(url);
        // URLs without a scheme or host (relative or opaque ones) give null, which callers have to
        // handle.
        if (uri.getScheme() == null || uri.getHost() == null) {
            return null;
        }
        // Lower-cases the scheme and the whole encoded authority, port and user info included, and
        // drops the fragment; path and query keep their case, so two links that differ only in
        // fragment or host case normalise the same.
        return uri.buildUpon().scheme(uri.getScheme().toLowerCase(Locale.ROOT))
                .encodedAuthority(uri.getEncodedAuthority().toLowerCase(Locale.ROOT)).fragment(null).build().toString();
    }

    /** Only https pages of the app's own hosts (UrlRouter.isTrustedHttps) load inside the view. */
    public static boolean isInternalUrl(String url) {
        v6.u_2 parsed;
        try {
            v6.t_2 builder = new v6.t_2();
            // Any URL the builder rejects with IllegalArgumentException counts as not internal.
            builder.e(null, url);
            parsed = builder.b();
        } catch (IllegalArgumentException e) {
            return false;
        }
        return UrlRouter.isTrustedHttps(parsed);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first; only with no history left does it close the
        // screen.
        if (binding != null && binding.webView.canGoBack()) {
            binding.webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Every file chooser callback must be answered, so a pending one gets null when the screen
        // goes.
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }
        if (binding != null) {
            // The null check covers a destroy before the binding was set.
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
