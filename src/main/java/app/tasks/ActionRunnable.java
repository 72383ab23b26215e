/*
 * Packs many small deferred actions into one Runnable: the constructor stores an integer kind and
 * two untyped objects, and run() switches on the kind, casts target and argument to the types that
 * branch expects, then performs the action. Some branches are plumbing: releasing a task after a
 * command, notifying database observers, and chaining or cancelling futures. The rest update app
 * screens after network or security results: the bookshelf, login, the profile version label,
 * reader purchase and capture handling, and the recharge screen. Instances share no state with
 * each other; each branch touches only its target, its argument and static app state such as
 * AppPreferences. A caller must pair each kind with objects of the matching types, or run() fails
 * with a ClassCastException.
 */
package app.tasks;

import actions.ActivityFinisher;
import actions.TextUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.room.RoomDatabase;
import workers.ConstraintTrackingWorker;

import databinding.BookshelfBinding;
import databinding.LoginBinding;
import databinding.ProfileFragmentBinding;
import databinding.ReaderBinding;

import callbacks.StringCallback;

import colors.ColorHelper;
import colors.ColorResolver;

import com.teltavik.app.NovelApp;
import com.teltavik.app.R;
import com.teltavik.app.model.ApiResult;
import com.teltavik.app.model.AppVersionInfo;
import com.teltavik.app.model.Book;
import com.teltavik.app.model.Money;
import com.teltavik.app.model.PurchaseResponse;
import com.teltavik.app.model.RechargeOptionsResponse;
import com.teltavik.app.model.RechargeOrderResponse;
import com.teltavik.app.model.RechargePaymentMethod;
import com.teltavik.app.model.User;
import com.teltavik.app.network.ChapterCache;
import com.teltavik.app.network.ChapterLruCache;
import com.teltavik.app.network.DeliverStringTask;
import com.teltavik.app.network.EndpointRouter;
import com.teltavik.app.network.MultiActionClickListener;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.security.SecureReaderSurfaceView;
import com.teltavik.app.ui.BanActivity;
import com.teltavik.app.ui.GoogleLoginActivity;
import com.teltavik.app.ui.LoginActivity;
import com.teltavik.app.ui.MainActivity;
import com.teltavik.app.ui.ReaderActivity;
import com.teltavik.app.ui.RechargeActivity;

import common.CollectionsKt;

import database.Database;
import database.InvalidationTracker;
import database.Observer;
import database.ObserverWrapper;

import dispatch.ResultDispatcher;

import failures.ResultFailures;

import fragments.FragmentOperation;
import fragments.HostActivity;
import fragments.TransitionInfo;

import futures.CancelledResult;
import futures.SettableFuture;

import androidx.core.os.HandlerCompat;

import imageload.LoadOptions;

import layouts.RechargeBinding;

import listenable.ListenableFuture;

import listeners.ResultListener;

import logging.Constants;

import outcomes.StoppedResult;

import pending.PendingResult;

import app.prefs.AppPreferences;

import app.reader2.CaptureEvent;
import app.reader2.ReaderTask;
import app.reader2.ScreenCaptureGuard;
import app.reader2.SecurityMonitor;
import app.reader2.SecuritySnapshot;
import app.reader2.TextPager;

import results.ResultKt;
import kotlin.Unit;

import runtime.CollectionJoiner;
import runtime.EmptyList;
import runtime.EmptySet;
import runtime.Intrinsics;

import safemap.SafeIterator;

import app.ui.callbacks.BookshelfFragment;
import app.ui.callbacks.FileSystemChecker;
import app.ui.callbacks.PayPaths;
import app.ui.callbacks.IsNotEmptyFunction;
import app.ui.callbacks.LowercaseFunction;
import app.ui.callbacks.MoneyToCentsFunction;
import app.ui.callbacks.PaymentMethodCard;
import app.ui.callbacks.ProfileFragment;
import app.ui.callbacks.ReaderActionLambda;
import app.ui.callbacks.RechargeAmountClickListener;
import app.ui.callbacks.StringTrimFunction;
import app.ui.callbacks.ValueMapper;

import sequences.FilterSequence;
import sequences.IdentitySelector;
import sequences.SelectorSequence;
import sequences.Sequences;

import app.core.CoreTask;

import strictmode.Policy;
import strictmode.StrictMode;
import androidx.fragment.app.strictmode.Violation;

import strings.StringHelper;
import kotlin.text.StringsKt;

import tokens.TokenHolder;

import typeface.TypefaceTarget;

import urls.ParsedUrl;
import urls.UrlBuilder;

import workers.RequestHolder;
import workers.Token;
import androidx.viewbinding.ViewBindings;

import java.security.SecureRandom;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * One Runnable type serves many unrelated actions, and the kind field alone picks the action at
 * run time. A new action therefore needs a case in run() and callers that build it with the right
 * kind and object types.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(). Values with no case of their own fall to the default branch,
     * which treats target as a User and argument as a RechargeActivity.
     */
    public final int kind;
    /**
     * Second input of the action, and its type depends on kind: a Runnable for kinds 0 and 7, a
     * String array of table names for kind 6, or a server response for kinds 22 and 23.
     */
    public final Object argument;
    /**
     * First input, usually the object being acted on, such as an activity, fragment, view or task.
     * For kinds 17 and 21 and the default branch it holds the data instead, and argument holds the
     * activity.
     */
    public final Object target;

    /**
     * General constructor with no checks, so a mismatch between kind and object types only shows
     * up as a cast failure when run() executes.
     */
    public ActionRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Shortcut that fixes kind to 7, so run() calls runCommand: the Runnable executes and the task
     * is then released.
     */
    public ActionRunnable(ReleasableTask releasableTask, Runnable runnable) {
        this.kind = 7;
        this.argument = runnable;
        this.target = releasableTask;
    }

    /**
     * Used by kind 0. The getClass call on the task makes a null task fail before the command
     * runs. The finally block releases the task even when the command throws, so an exception
     * cannot skip the release.
     */
    private final void runAndRelease() {
        ReleasableTask releasableTask = (ReleasableTask)this.target;
        Runnable runnable = (Runnable)this.argument;
        releasableTask.getClass();
        try {
            runnable.run();
        } finally {
            releasableTask.release();
        }
    }

    /**
     * Kind 1: hands the Typeface in argument to the TypefaceTarget in target.
     */
    private final void applyTypeface() {
        ((TypefaceTarget)this.target).setTypeface((Typeface)this.argument);
    }

    /**
     * Kind 2: marks the transition finished. The completed operation is logged only when the
     * FragmentManager tag is loggable at VERBOSE, so the message string is built only when it will
     * be written.
     */
    private final void onTransitionComplete() {
        EffectInfo transitionInfo = (TransitionInfo)this.target;
        FragmentOperation fragmentOperation = (FragmentOperation)this.argument;
        Intrinsics.checkNotNullParameter((Object)transitionInfo, "$transitionInfo");
        Intrinsics.checkNotNullParameter((Object)fragmentOperation, "$operation");
        transitionInfo.complete();
        if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
            Log.v("FragmentManager", "Transition for operation " + fragmentOperation + " has completed");
        }
    }

    /**
     * Kind 4: logs the violation as an error with its stack trace under the fragment name, then
     * rethrows it. Whatever thread runs this action therefore ends with that violation uncaught.
     */
    private final void failOnViolation() {
        String fragmentName = (String)this.target;
        Violation violation = (Violation)this.argument;
        Policy policy = StrictMode.policy;
        Intrinsics.checkNotNullParameter((Object)violation, "$violation");
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + fragmentName, (Throwable)violation);
        throw violation;
    }

    private final void scheduleProfileWrite() {
        ProfileInstallerInitializer profileInstallerInitializer = (ProfileInstallerInitializer)this.target;
        Context context = (Context)this.argument;
        profileInstallerInitializer.getClass();
        // On API 28 and above an async handler is used, so posted messages are not held behind
        // synchronization barriers. Older versions use a plain main-looper handler.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        // The jitter falls in 0..999 because the bound is max(1000, 1) = 1000. Adding 5000 gives a
        // delay of 5000 to 5999 ms; a draw of 250, for example, posts after 5250 ms.
        int delayJitter = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new BookshelfCallback(context, 1), (long)(delayJitter + 5000));
    }

    /**
     * Kind 6: tells each registered observer wrapper which tables changed. The table names are
     * copied first, so observers receive their own array rather than the caller's. The observer
     * map is walked while its lock is held, so registrations cannot change mid-loop.
     */
    private final void notifyObservers() {
        Database database = (Database)this.target;
        String[] tables = (String[])this.argument;
        int version = RoomDatabase.MAX_BIND_PARAMETER_CNT;
        Intrinsics.checkNotNullParameter((Object)database, "this$0");
        Intrinsics.checkNotNullParameter((Object)tables, "$tables");
        InvalidationTracker invalidationTracker = database.invalidationTracker;
        String[] tableCopy = Arrays.copyOf(tables, tables.length);
        invalidationTracker.getClass();
        Intrinsics.checkNotNullParameter((Object)tableCopy, "tables");
        synchronized (invalidationTracker.observers) {
            Iterator iterator = invalidationTracker.observers.iterator();
            while (true) {
                SafeIterator safeIterator = (SafeIterator)iterator;
                // The loop ends only here, after every entry has been notified; returning also
                // releases the observers lock.
                if (!safeIterator.hasNext()) {
                    return;
                }
                Map.Entry entry = safeIterator.next();
                Intrinsics.checkNotNullExpressionValue((Object)entry, "(observer, wrapper)");
                Observer observer = (Observer)entry.getKey();
                ObserverWrapper observerWrapper = (ObserverWrapper)entry.getValue();
                // getClass on the key works as a null check before the wrapper is notified.
                observer.getClass();
                observerWrapper.notifyByTableNames(tableCopy);
            }
        }
    }

    /**
     * Kind 7, the kind built by the two-argument constructor: runs the command and releases the
     * task in finally, so release happens whether the command completes or throws.
     */
    private final void runCommand() {
        Runnable command = (Runnable)this.argument;
        ReleasableTask releasableTask = (ReleasableTask)this.target;
        Intrinsics.checkNotNullParameter((Object)command, "$command");
        Intrinsics.checkNotNullParameter((Object)releasableTask, "this$0");
        try {
            command.run();
        } finally {
            releasableTask.release();
        }
    }

    /**
     * Kind 8: passes cancellation outward. The future is cancelled, with interruption allowed,
     * only when the holder's pending state is a CancelledResult; otherwise nothing happens.
     */
    private final void cancelIfCancelled() {
        RequestHolder requestHolder = (RequestHolder)this.target;
        Future future = (ListenableFuture)this.argument;
        if (requestHolder.pending.state instanceof CancelledResult) {
            future.cancel(true);
        }
    }

    /**
     * Kind 9: writes state code 3 for the token into the holder's store.
     */
    private final void stopWithToken() {
        TokenHolder tokenHolder = (TokenHolder)this.target;
        Token token = (Token)this.argument;
        Intrinsics.checkNotNullParameter((Object)tokenHolder, "this$0");
        Intrinsics.checkNotNullParameter((Object)token, "$token");
        tokenHolder.store.setState(token, 3);
    }

    // Each kind is a separate deferred action over target and argument.
    @Override
    public final void run() {
        int kind = this.kind;
        boolean optionalUpdate = false;
        ParsedUrl parsedUrl = null;
        // Each case returns on its own, except kind 4, which throws. Any kind without its own case
        // runs the default branch.
        switch (kind) {
            case 0: {
                this.runAndRelease();
                return;
            }
            case 1: {
                this.applyTypeface();
                return;
            }
            case 2: {
                this.onTransitionComplete();
                return;
            }
            case 4: {
                this.failOnViolation();
                throw null;
            }
            case 5: {
                this.scheduleProfileWrite();
                return;
            }
            case 6: {
                this.notifyObservers();
                return;
            }
            case 7: {
                this.runCommand();
                return;
            }
            case 8: {
                this.cancelIfCancelled();
                return;
            }
            case 9: {
                this.stopWithToken();
                return;
            }
            case 10: {
                List list = (List)this.target;
                ResultDispatcher resultDispatcher = (ResultDispatcher)this.argument;
                Intrinsics.checkNotNullParameter((Object)list, "$listenersList");
                Intrinsics.checkNotNullParameter((Object)resultDispatcher, "this$0");
                // Delivers the same dispatcher result to every listener in list order. An empty
                // list does nothing, and a listener that throws stops the remaining listeners from
                // being called.
                for (ResultListener listener : (List<ResultListener>)list) {
                    listener.onResult(resultDispatcher.result);
                }
                return;
            }
            case 11: {
                PendingResult pendingResult = (PendingResult)this.target;
                SettableFuture settableFuture = (SettableFuture)this.argument;
                // If the source was cancelled in the meantime, the supplier is never invoked and
                // the settable future is cancelled. Otherwise the settable future takes on the
                // supplier's future and completes when that one does.
                if (!(pendingResult.source.state instanceof CancelledResult)) {
                    settableFuture.setFuture(pendingResult.supplier.get());
                } else {
                    settableFuture.cancel(true);
                }
                return;
            }
            case 12: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker)this.target;
                ListenableFuture innerFuture = (ListenableFuture)this.argument;
                Intrinsics.checkNotNullParameter((Object)constraintTrackingWorker, "this$0");
                Intrinsics.checkNotNullParameter((Object)innerFuture, "$innerFuture");
                // The check of g and the write to h both happen under the lock object f. The
                // choice between setting a StoppedResult and chaining innerFuture is therefore
                // made against a value of g that cannot change mid-decision.
                synchronized (constraintTrackingWorker.f) {
                    if (constraintTrackingWorker.g) {
                        SettableFuture settableFuture = constraintTrackingWorker.h;
                        Intrinsics.checkNotNullExpressionValue((Object)settableFuture, "future");
                        String tag = Constants.tag;
                        settableFuture.set(new StoppedResult());
                    } else {
                        constraintTrackingWorker.h.setFuture(innerFuture);
                    }
                }
                return;
            }
            case 13: {
                String routes = (String)this.target;
                StringCallback callback = (StringCallback)this.argument;
                Object routerLock = EndpointRouter.lock;
                Intrinsics.checkNotNullParameter((Object)callback, "$callback");
                Object routerLockAgain = EndpointRouter.lock;
                // The failover string is computed on whichever thread runs this action; only its
                // delivery to the callback is posted to the main thread.
                String failover = EndpointRouter.failover(routes);
                EndpointRouter.postToMainThread(new DeliverStringTask(callback, failover, 1)::invoke);
                return;
            }
            case 14: {
                SecureReaderSurfaceView secureReaderSurfaceView = (SecureReaderSurfaceView)this.target;
                Surface surface = (Surface)this.argument;
                byte[] zeroBuffer = SecureReaderSurfaceView.ZERO_BUFFER;
                Intrinsics.checkNotNullParameter((Object)secureReaderSurfaceView, "this$0");
                // Drops any earlier GL state first, so new setup never mixes with an old display,
                // context or program.
                secureReaderSurfaceView.destroyGl();
                Intrinsics.checkNotNull((Object)surface);
                // Each early return below leaves the view with no GL state: no display, a failed
                // initialize, no matching config, or a null config.
                EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
                if (Intrinsics.areEqual((Object)eglDisplay, (Object)EGL14.EGL_NO_DISPLAY)) {
                    return;
                }
                int[] eglVersion = new int[2];
                if (!EGL14.eglInitialize(eglDisplay, eglVersion, 0, eglVersion, 1)) {
                    return;
                }
                Intrinsics.checkNotNull((Object)eglDisplay);
                secureReaderSurfaceView.eglDisplay = eglDisplay;
                // The attributes form a flat list of key and value pairs. eglChooseConfig is asked
                // for one config only, so eglConfigs holds at most the first match.
                int[] configAttributes = new int[]{12324, 8, 12323, 8, 12322, 8, 12321, 8, 12352, 4, 12339, 4, 12344};
                EGLConfig[] eglConfigs = new EGLConfig[1];
                int[] configCount = new int[1];
                if (!EGL14.eglChooseConfig(eglDisplay, configAttributes, 0, eglConfigs, 0, 1, configCount, 0) || configCount[0] == 0) {
                    return;
                }
                EGLConfig eglConfig = eglConfigs[0];
                if (eglConfig == null) {
                    return;
                }
                String extensions = EGL14.eglQueryString(eglDisplay, 12373);
                // A null extension string is treated as empty. That yields no match and forces the
                // unprotected path.
                Iterable extensionList = (Iterable)StringHelper.split(extensions == null ? "" : extensions, new char[]{' '});
                boolean protectedContent = false;
                for (Object extension : extensionList) {
                    if (Intrinsics.areEqual((Object)((String)extension), (Object)"EGL_EXT_protected_content")) {
                        protectedContent = true;
                        break;
                    }
                }
                // A protected context is tried only when the display lists
                // EGL_EXT_protected_content. If that fails, the half-made context is released
                // before retrying without protection. If both attempts fail, the error is logged
                // and setup stops before any shader work.
                if (protectedContent && secureReaderSurfaceView.createEglContextAndSurface(eglConfig, surface, true)) {
                    Log.i("ProtectedReaderGL", "EGL protected content enabled");
                } else {
                    secureReaderSurfaceView.releaseEglContext();
                    if (!secureReaderSurfaceView.createEglContextAndSurface(eglConfig, surface, false)) {
                        Log.e("ProtectedReaderGL", "Unable to create protected or fallback EGL surface");
                        return;
                    }
                    Log.w("ProtectedReaderGL", "EGL protected content unavailable; using secure Surface fallback");
                }
                // The first shader passes the position straight through and forwards the texture
                // coordinate. The second uses only the texture's alpha as a mask over the uniform
                // text color, so the texture supplies glyph shape and the uniform supplies color.
                int vertexShader = GLES20.glCreateShader(35633);
                GLES20.glShaderSource(vertexShader, "\n            attribute vec2 aPosition;\n            attribute vec2 aTexCoord;\n            varying vec2 vTexCoord;\n            void main() {\n                gl_Position = vec4(aPosition, 0.0, 1.0);\n                vTexCoord = aTexCoord;\n            }\n        ");
                GLES20.glCompileShader(vertexShader);
                int fragmentShader = GLES20.glCreateShader(35632);
                GLES20.glShaderSource(fragmentShader, "\n            precision mediump float;\n            uniform sampler2D uTexture;\n            uniform vec4 uTextColor;\n            varying vec2 vTexCoord;\n            void main() {\n                float mask = texture2D(uTexture, vTexCoord).a;\n                gl_FragColor = vec4(uTextColor.rgb, uTextColor.a * mask);\n            }\n        ");
                GLES20.glCompileShader(fragmentShader);
                int program = GLES20.glCreateProgram();
                GLES20.glAttachShader(program, vertexShader);
                GLES20.glAttachShader(program, fragmentShader);
                GLES20.glLinkProgram(program);
                // The shaders can be deleted right after linking because the linked program keeps
                // them; they are freed together with the program.
                GLES20.glDeleteShader(vertexShader);
                GLES20.glDeleteShader(fragmentShader);
                secureReaderSurfaceView.programId = program;
                // Attribute and uniform locations are cached on the view, so drawing code can bind
                // them without querying the program each frame.
                secureReaderSurfaceView.positionLocation = GLES20.glGetAttribLocation(program, "aPosition");
                secureReaderSurfaceView.texCoordLocation = GLES20.glGetAttribLocation(secureReaderSurfaceView.programId, "aTexCoord");
                secureReaderSurfaceView.textureLocation = GLES20.glGetUniformLocation(secureReaderSurfaceView.programId, "uTexture");
                secureReaderSurfaceView.colorLocation = GLES20.glGetUniformLocation(secureReaderSurfaceView.programId, "uTextColor");
                GLES20.glUseProgram(secureReaderSurfaceView.programId);
                GLES20.glEnableVertexAttribArray(secureReaderSurfaceView.positionLocation);
                GLES20.glEnableVertexAttribArray(secureReaderSurfaceView.texCoordLocation);
                GLES20.glEnable(3042);
                GLES20.glBlendFunc(770, 771);
                // Setup ends by posting ReaderTask kind 10 to the view's main handler, so that
                // follow-up runs on the handler's thread after GL setup completes.
                secureReaderSurfaceView.mainHandler.post(new ReaderTask(secureReaderSurfaceView, 10));
                return;
            }
            case 15: {
                BookshelfFragment bookshelfFragment = (BookshelfFragment)this.target;
                List books = (List)this.argument;
                Intrinsics.checkNotNullParameter((Object)bookshelfFragment, "this$0");
                // Skipped when the fragment is not added or its binding is null, so a late result
                // never touches views that are not there.
                if (bookshelfFragment.isAdded()) {
                    BookshelfBinding binding = bookshelfFragment.binding;
                    if (binding != null) {
                        binding.swipeRefresh.setRefreshing(false);
                        AppPreferences appPreferences = NovelApp.authPrefs;
                        boolean loggedIn = AppPreferences.isLoggedIn();
                        List emptyList = EmptyList.INSTANCE;
                        // When logged out, the login hint shows and the empty hint hides. Both the
                        // stored list and the adapter are cleared, whatever books were passed in.
                        if (!loggedIn) {
                            BookshelfBinding loginHintBinding = bookshelfFragment.binding;
                            Intrinsics.checkNotNull((Object)loginHintBinding);
                            loginHintBinding.tvLoginHint.setVisibility(View.VISIBLE);
                            BookshelfBinding emptyHintBinding = bookshelfFragment.binding;
                            Intrinsics.checkNotNull((Object)emptyHintBinding);
                            emptyHintBinding.tvEmpty.setVisibility(View.GONE);
                            bookshelfFragment.books = emptyList;
                            bookshelfFragment.adapter.submitList(emptyList);
                        } else {
                            // A null book list is stored as empty. Each returned book id is marked
                            // in preferences as on the shelf, and then the search filter is
                            // reapplied.
                            bookshelfFragment.books = books != null ? books : emptyList;
                            if (books != null) {
                                for (Book book : (List<Book>)books) {
                                    AppPreferences bookPreferences = NovelApp.authPrefs;
                                    AppPreferences.setBookshelfState(book.getId(), true);
                                }
                            }
                            BookshelfFragment.applySearchFilter(bookshelfFragment);
                        }
                    }
                }
                return;
            }
            case 16: {
                Activity activity = (GoogleLoginActivity)this.target;
                ApiResult apiResult = (ApiResult)this.argument;
                Intrinsics.checkNotNullParameter((Object)activity, "this$0");
                Intrinsics.checkNotNullParameter((Object)apiResult, "$result");
                SecureRandom secureRandom = GoogleLoginActivity.secureRandom;
                AppPreferences appPreferences = NovelApp.authPrefs;
                // The three stored OAuth values are removed with commit, which writes
                // synchronously. This runs for every result, so a stale request id or verifier
                // does not survive past this point.
                AppPreferences.getAuthPrefs().edit().remove("google_oauth_request_id").remove("google_oauth_code_verifier").remove("google_oauth_created_at").commit();
                if (apiResult instanceof ApiResult.Success) {
                    User user = (User)((ApiResult.Success)apiResult).getData();
                    AppPreferences.setLoggedIn(true);
                    AppPreferences.setUserNickname(user.getNickname());
                    AppPreferences.setUserBalance(user.getBalance());
                    AppPreferences.setUserRole(user.getRole());
                    AppPreferences.setSavedEmail(user.getEmail());
                    AppPreferences.clearLogoutReason();
                    // After a successful login, both the chapter cache and the client's cache map
                    // are emptied, so chapters cached before this login are not reused.
                    ChapterCache.INSTANCE.clear();
                    NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                    AbstractMap chapterCache = NovelSecurityClient.mutex;
                    synchronized (chapterCache) {
                        chapterCache.clear();
                    }
                    // The handshake runs on its own named thread rather than on the thread
                    // handling this result.
                    Thread thread = new Thread(new CoreTask(1));
                    thread.setName("novel-security-handshake");
                    thread.start();
                    Toast.makeText((Context)activity, (CharSequence)"Google\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else if (apiResult instanceof ApiResult.Error) {
                    ApiResult.Error error = (ApiResult.Error)apiResult;
                    // For a ban, the user is logged out and the saved token is set to empty before
                    // the ban screen opens. A missing reason uses the built-in text, and a missing
                    // ban time becomes an empty string.
                    if (error.isBanned()) {
                        AppPreferences.setLoggedIn(false);
                        AppPreferences.setSavedAuthToken("");
                        int banCompanion = BanActivity.COMPANION_ID;
                        String banReason = error.getBanReason();
                        String reason = banReason == null ? "\u8fdd\u53cd\u5e73\u53f0\u89c4\u5b9a" : banReason;
                        String banTime = error.getBanTime();
                        AppPreferences.startBanActivity(activity, reason, banTime != null ? banTime : "");
                    } else {
                        Toast.makeText((Context)activity, (CharSequence)error.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
                // Reached for every result, including an ApiResult that is neither Success nor
                // Error, so this activity always closes after the result is handled.
                activity.finish();
                return;
            }
            case 17: {
                User user = (User)this.target;
                LoginActivity loginActivity = (LoginActivity)this.argument;
                Intrinsics.checkNotNullParameter((Object)loginActivity, "this$0");
                // A null user skips the profile update, but the toast and the fade still run.
                if (user != null) {
                    AppPreferences appPreferences = NovelApp.authPrefs;
                    AppPreferences.setUserNickname(user.getNickname());
                    AppPreferences.setUserBalance(user.getBalance());
                    AppPreferences.setUserRole(user.getRole());
                }
                Toast.makeText((Context)loginActivity, (CharSequence)"\u767b\u5f55\u6210\u529f", Toast.LENGTH_SHORT).show();
                LoginBinding binding = loginActivity.binding;
                // The binding is assigned after construction. Reaching this point without it
                // throws the uninitialized-property error rather than a plain
                // NullPointerException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The root fades to transparent over 180 ms, and ActivityFinisher kind 24 runs
                // with the activity when the fade ends.
                binding.root.animate().alpha(0.0f).setDuration(180L).withEndAction(new ActivityFinisher(24, loginActivity)).start();
                return;
            }
            case 18: {
                MainActivity mainActivity = (MainActivity)this.target;
                String reason = (String)this.argument;
                Intrinsics.checkNotNullParameter((Object)mainActivity, "this$0");
                Intrinsics.checkNotNullParameter((Object)reason, "$reason");
                // A finishing or destroyed activity is skipped, so no refresh work starts on a
                // screen that is going away.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    mainActivity.refreshHome();
                    ProfileFragment profileFragment = mainActivity.profileFragment;
                    if (profileFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("profileFragment");
                        throw null;
                    }
                    ProfileFragment.reloadProfile(profileFragment);
                    mainActivity.handleLogoutReason(reason);
                }
                return;
            }
            case 19: {
                ProfileFragment profileFragment = (ProfileFragment)this.target;
                AppVersionInfo versionInfo = (AppVersionInfo)this.argument;
                Intrinsics.checkNotNullParameter((Object)profileFragment, "this$0");
                if (profileFragment.binding != null) {
                    // Any version code above 91 counts as an update, and an update is optional
                    // only when it is not forced. Code 95 unforced sets both flags true. Code 95
                    // forced sets hasUpdate true but optionalUpdate false. A null version or code
                    // 91 leaves both false.
                    boolean hasUpdate = versionInfo != null && versionInfo.getVersionCode() > 91;
                    if (hasUpdate) {
                        Intrinsics.checkNotNull((Object)versionInfo);
                        if (!versionInfo.getForceUpdate()) {
                            optionalUpdate = true;
                        }
                    }
                    // The host's indicator is set only when the fragment sits in a MainActivity;
                    // any other host skips that step.
                    HostActivity hostActivity = profileFragment.getHostActivity();
                    MainActivity mainActivity;
                    if (hostActivity instanceof MainActivity) {
                        mainActivity = (MainActivity)hostActivity;
                    } else {
                        mainActivity = null;
                    }
                    if (mainActivity != null) {
                        mainActivity.setNewChapterVisible(optionalUpdate);
                    }
                    // With an update, the version label shows the new version name in the red
                    // color. Without one, it shows the fixed built-in version text in the
                    // secondary text color.
                    if (hasUpdate) {
                        ProfileFragmentBinding binding = profileFragment.binding;
                        Intrinsics.checkNotNull((Object)binding);
                        Intrinsics.checkNotNull((Object)versionInfo);
                        String versionText = TextUtil.concat("\u6709\u65b0\u7248\u672c v", versionInfo.getVersionName());
                        binding.tvVersion.setText((CharSequence)versionText);
                        ProfileFragmentBinding colorBinding = profileFragment.binding;
                        Intrinsics.checkNotNull((Object)colorBinding);
                        Context context = profileFragment.requireContext();
                        Object colorLock = ColorHelper.lock;
                        int color = ColorResolver.getColor(context, R.color.ios_red);
                        colorBinding.tvVersion.setTextColor(color);
                    } else {
                        ProfileFragmentBinding binding = profileFragment.binding;
                        Intrinsics.checkNotNull((Object)binding);
                        binding.tvVersion.setText((CharSequence)"v1.7.8");
                        ProfileFragmentBinding colorBinding = profileFragment.binding;
                        Intrinsics.checkNotNull((Object)colorBinding);
                        Context context = profileFragment.requireContext();
                        Object colorLock = ColorHelper.lock;
                        int color = ColorResolver.getColor(context, R.color.text_secondary);
                        colorBinding.tvVersion.setTextColor(color);
                    }
                }
                return;
            }
            case 20: {
                ReaderActivity readerActivity = (ReaderActivity)this.target;
                CaptureEvent captureKind = (CaptureEvent)this.argument;
                int readerCompanion = ReaderActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object)readerActivity, "this$0");
                Intrinsics.checkNotNullParameter((Object)captureKind, "$captureKind");
                // checkPending makes this branch run once. The first capture event sets it, and
                // any later event returns without doing anything, as does an event arriving after
                // the activity began finishing.
                if (!readerActivity.checkPending && !readerActivity.isFinishing() && !readerActivity.isDestroyed()) {
                    readerActivity.checkPending = true;
                    ReaderBinding binding = readerActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The pending auto-scroll callback is removed and its flag cleared before
                    // progress is saved, so no scheduled scroll step runs after the save.
                    binding.scrollView.removeCallbacks(readerActivity.pendingScrollTask);
                    readerActivity.autoScrollPending = false;
                    readerActivity.saveReadingProgress();
                    // The snapshot is rebuilt under the SecurityMonitor class lock. Each flag read
                    // here and the certificate hash are kept, but false is passed in the second
                    // and third constructor positions. The lock prevents other code that takes it
                    // from seeing or writing a half-updated state.
                    synchronized (SecurityMonitor.class) {
                        SecuritySnapshot snapshot = SecurityMonitor.state;
                        boolean ready = snapshot.ready;
                        boolean debuggerDetected = snapshot.debuggerDetected;
                        boolean integrityValid = snapshot.integrityValid;
                        boolean hookDetected = snapshot.hookDetected;
                        boolean rootDetected = snapshot.rootDetected;
                        boolean networkRisk = snapshot.networkRisk;
                        String certificateSha256 = snapshot.certificateSha256;
                        Intrinsics.checkNotNullParameter((Object)certificateSha256, "certificateSha256");
                        SecurityMonitor.state = new SecuritySnapshot(ready, false, false, rootDetected, hookDetected, debuggerDetected, integrityValid, networkRisk, certificateSha256);
                    }
                    // Teardown follows in a fixed order. Parts that may be absent, the watchdog
                    // job and the pager, are null-checked. The capture detector and the binding
                    // are required and throw if never set.
                    readerActivity.contentClearedOnPause = true;
                    readerActivity.loadGeneration++;
                    kotlinx.coroutines.Job renderJob = readerActivity.watchdogJob;
                    if (renderJob != null) {
                        renderJob.cancel(null);
                    }
                    ScreenCaptureGuard screenCaptureDetector = readerActivity.screenCaptureDetector;
                    if (screenCaptureDetector == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("screenCaptureDetector");
                        throw null;
                    }
                    screenCaptureDetector.stop();
                    TextPager textPager = readerActivity.shardManager;
                    if (textPager != null) {
                        textPager.reset();
                    }
                    readerActivity.clearChapterCache();
                    ReaderBinding textBinding = readerActivity.binding;
                    if (textBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The text is blanked and the root hidden before the task is removed, so the
                    // view shows no content even if finishing takes time.
                    textBinding.tvContent.setSecureText("");
                    ReaderBinding rootBinding = readerActivity.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rootBinding.root.setVisibility(View.INVISIBLE);
                    readerActivity.getWindow().getDecorView().setBackgroundColor(-16777216);
                    // If removing the task throws, finishAffinity is used instead, so the activity
                    // still finishes.
                    try {
                        readerActivity.finishAndRemoveTask();
                    } catch (Exception e) {
                        readerActivity.finishAffinity();
                    }
                    // CoreTask kind 2 is posted to the main looper 120 ms later, after the finish
                    // call has been issued.
                    new Handler(Looper.getMainLooper()).postDelayed(new CoreTask(2), 120L);
                }
                return;
            }
            case 21: {
                PurchaseResponse purchaseResponse = (PurchaseResponse)this.target;
                ReaderActivity readerActivity = (ReaderActivity)this.argument;
                Intrinsics.checkNotNullParameter((Object)readerActivity, "this$0");
                // A null response is treated as a network failure and only shows the fixed error
                // toast.
                if (purchaseResponse == null) {
                    Toast.makeText((Context)readerActivity, (CharSequence)"\u7f51\u7edc\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                } else if (purchaseResponse.getSuccess()) {
                    Toast.makeText((Context)readerActivity, (CharSequence)"\u8d2d\u4e70\u6210\u529f", Toast.LENGTH_SHORT).show();
                    // The balance is stored only when the server sent one; a null new balance
                    // leaves the saved value unchanged.
                    Number newBalance = purchaseResponse.getNewBalance();
                    if (newBalance != null) {
                        double balanceValue = newBalance.doubleValue();
                        AppPreferences appPreferences = NovelApp.authPrefs;
                        AppPreferences.setUserBalance(balanceValue);
                    }
                    NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
                    // The cache key is book id, underscore, chapter number; book 12, chapter 3
                    // gives "12_3". The entry is removed under the cache lock, so the next lookup
                    // for this chapter cannot hit the old entry.
                    String cacheKey = readerActivity.bookId + "_" + readerActivity.chapterNum;
                    ChapterLruCache chapterLruCache = NovelSecurityClient.mutex;
                    synchronized (chapterLruCache) {
                        chapterLruCache.remove(cacheKey);
                    }
                    readerActivity.loadChapter(readerActivity.chapterNum);
                } else if (purchaseResponse.getNeedRecharge()) {
                    Money money = Money.INSTANCE;
                    Double balance = purchaseResponse.getBalance();
                    // Balance and price go through toCents and then format, and a missing value is
                    // shown as 0.0 rather than failing. This dialog's confirm action uses
                    // ReaderActionLambda kind 3; the login prompt below uses kind 4.
                    String balanceText = money.format(money.toCents(balance != null ? balance.doubleValue() : 0.0));
                    Double price = purchaseResponse.getPrice();
                    FileSystemChecker.showConfirmDialog((Context)readerActivity, "\u4f59\u989d\u4e0d\u8db3", (CharSequence)("\u5f53\u524d\u4f59\u989d \u00a5" + balanceText + "\uff0c\u9700\u8981 \u00a5" + money.format(money.toCents(price != null ? price.doubleValue() : 0.0)) + "\u3002"), "\u524d\u5f80\u5145\u503c", "\u53d6\u6d88", new ReaderActionLambda(3, readerActivity), null, 160);
                } else if (purchaseResponse.getNeedLogin()) {
                    FileSystemChecker.showConfirmDialog((Context)readerActivity, null, (CharSequence)"\u8bf7\u5148\u767b\u5f55\u540e\u8d2d\u4e70\u3002\u662f\u5426\u524d\u5f80\u767b\u5f55\u9875\u9762\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new ReaderActionLambda(4, readerActivity), null, 162);
                } else {
                    // A failure that needs neither recharge nor login shows the server message, or
                    // the fixed retry text when the message is null.
                    String message = purchaseResponse.getMessage();
                    Toast.makeText((Context)readerActivity, (CharSequence)(message == null ? "\u8d2d\u4e70\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5" : message), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 22: {
                RechargeActivity rechargeActivity = (RechargeActivity)this.target;
                RechargeOptionsResponse optionsResponse = (RechargeOptionsResponse)this.argument;
                Intrinsics.checkNotNullParameter((Object)rechargeActivity, "this$0");
                if (!rechargeActivity.isFinishing() && !rechargeActivity.isDestroyed()) {
                    // The loading flag is cleared before any branch, whatever the response
                    // contains.
                    rechargeActivity.optionsLoading = false;
                    List amounts;
                    List<Double> rawAmounts;
                    if (optionsResponse != null && (rawAmounts = optionsResponse.getAmounts()) != null) {
                        // The amount pipeline keeps values that pass finiteDoubleCheck, converts
                        // each with Money.toCents, keeps results that pass positiveLongCheck, and
                        // runs them through a SelectorSequence with IdentitySelector before
                        // collecting. A null response or null list ends as an empty list.
                        FilterSequence validCents = Sequences.filter(Sequences.map(Sequences.filter(kotlin.collections.CollectionsKt.asSequence((Iterable)rawAmounts), ValueMapper.finiteDoubleCheck), new MoneyToCentsFunction(1, Money.INSTANCE, Money.class, "toCents", "toCents(D)J")), ValueMapper.positiveLongCheck);
                        IdentitySelector selector = IdentitySelector.INSTANCE;
                        amounts = Sequences.toList(new SelectorSequence(validCents, selector, 0));
                    } else {
                        amounts = null;
                    }
                    List methods = EmptyList.INSTANCE;
                    if (amounts == null) {
                        amounts = methods;
                    }
                    ArrayList uniqueMethods;
                    List<RechargePaymentMethod> rawMethods;
                    // Methods with a blank id or name are dropped, then duplicate ids are removed,
                    // keeping the first. For example, ids [a, "", a, b] become [a, b].
                    if (optionsResponse != null && (rawMethods = optionsResponse.getPaymentMethods()) != null) {
                        ArrayList validMethods = new ArrayList();
                        for (RechargePaymentMethod method : rawMethods) {
                            if (!StringsKt.isBlank(method.getId()) && !StringsKt.isBlank(method.getName())) {
                                validMethods.add(method);
                            }
                        }
                        HashSet seenIds = new HashSet();
                        uniqueMethods = new ArrayList();
                        for (Object candidate : validMethods) {
                            if (seenIds.add(((RechargePaymentMethod)candidate).getId())) {
                                uniqueMethods.add(candidate);
                            }
                        }
                    } else {
                        uniqueMethods = null;
                    }
                    if (uniqueMethods != null) {
                        methods = uniqueMethods;
                    }
                    // Success must be true and both lists non-empty. That guarantees the first()
                    // calls below for the default amount and default method always find an
                    // element.
                    if (optionsResponse != null && optionsResponse.getSuccess() && !amounts.isEmpty() && !methods.isEmpty()) {
                        RechargeBinding binding = rechargeActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The grid and the activity's view list are cleared first, so a reload
                        // does not add a second copy of each amount.
                        binding.amountGrid.removeAllViews();
                        ArrayList amountViews = rechargeActivity.recentAmounts;
                        amountViews.clear();
                        int amountIndex = 0;
                        for (Object amount : amounts) {
                            int nextAmountIndex = amountIndex + 1;
                            // The index goes negative only after int overflow, and this check
                            // turns that into an explicit exception.
                            if (amountIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            long cents = ((Number)amount).longValue();
                            TextView amountView = new TextView(rechargeActivity);
                            // stripTrailingZeros with toPlainString removes trailing zeros without
                            // switching to exponent form. For example, 50.00 becomes "50" rather
                            // than "5E+1", and 12.50 becomes "12.5".
                            String plainAmount = Money.INSTANCE.toAmount(cents).stripTrailingZeros().toPlainString();
                            Intrinsics.checkNotNullExpressionValue((Object)plainAmount, "toPlainString(...)");
                            amountView.setText("\u00a5".concat(plainAmount));
                            amountView.setGravity(Gravity.CENTER);
                            amountView.setPadding(0, rechargeActivity.dpToPx(16), 0, rechargeActivity.dpToPx(16));
                            amountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
                            amountView.setTypeface(Typeface.DEFAULT_BOLD);
                            amountView.setBackgroundResource(R.drawable.bg_amount_selector);
                            amountView.setOnClickListener(new RechargeAmountClickListener(rechargeActivity, amountView, cents));
                            // The grid has two columns: row is index / 2 and column is index % 2.
                            // With an odd count, the last cell spans both columns. Five amounts
                            // put index 4 at row 2 across columns 0 and 1; four amounts end with
                            // index 3 at row 1, column 1.
                            boolean spansRow = amounts.size() % 2 == 1 && amountIndex == CollectionsKt.getLastIndex(amounts);
                            int row = amountIndex / 2;
                            int column = amountIndex % 2;
                            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                            // Zero width with a column weight of 1.0 makes the cells in a row
                            // share its width equally, instead of sizing to their text.
                            params.width = 0;
                            params.height = -2;
                            params.rowSpec = GridLayout.spec(row);
                            params.columnSpec = spansRow ? GridLayout.spec(0, 2, 1.0f) : GridLayout.spec(column, 1, 1.0f);
                            params.setMargins(rechargeActivity.dpToPx(6), rechargeActivity.dpToPx(6), rechargeActivity.dpToPx(6), rechargeActivity.dpToPx(6));
                            amountViews.add(amountView);
                            RechargeBinding amountBinding = rechargeActivity.binding;
                            if (amountBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            amountBinding.amountGrid.addView(amountView, params);
                            amountIndex = nextAmountIndex;
                        }
                        // The first amount is highlighted as the default. amountViews was filled
                        // in the same order as amounts, so the view and the value match.
                        rechargeActivity.highlightAmount((TextView)kotlin.collections.CollectionsKt.first(amountViews), ((Number)kotlin.collections.CollectionsKt.first(amounts)).longValue());
                        RechargeBinding paymentBinding = rechargeActivity.binding;
                        if (paymentBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        paymentBinding.paymentGrid.removeAllViews();
                        ArrayList paymentMethodCards = rechargeActivity.paymentMethodCards;
                        paymentMethodCards.clear();
                        int methodIndex = 0;
                        for (Object item : methods) {
                            int nextMethodIndex = methodIndex + 1;
                            if (methodIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            RechargePaymentMethod method = (RechargePaymentMethod)item;
                            LayoutInflater layoutInflater = rechargeActivity.getLayoutInflater();
                            RechargeBinding inflateBinding = rechargeActivity.binding;
                            if (inflateBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The view is inflated without attaching, so GridLayout params can be
                            // supplied when it is added below.
                            View itemView = layoutInflater.inflate(R.layout.item_payment_method, inflateBinding.paymentGrid, false);
                            // missingId tracks which view is being looked up, so if either lookup
                            // fails the exception below names that exact resource.
                            int missingId = R.id.paymentLogo;
                            ImageView logoView = (ImageView)ViewBindings.findChildViewById(itemView, R.id.paymentLogo);
                            if (logoView != null) {
                                missingId = R.id.paymentName;
                                TextView nameView = (TextView)ViewBindings.findChildViewById(itemView, R.id.paymentName);
                                if (nameView != null) {
                                    ViewBindingHolder holder = new ViewBindingHolder((LinearLayout)itemView, logoView, nameView, 25);
                                    nameView.setText(method.getName());
                                    // The type is lower-cased with Locale.ROOT so matching does
                                    // not depend on the device language; in a Turkish locale, for
                                    // example, "I" would otherwise not lower-case to "i".
                                    String type = method.getType().toLowerCase(Locale.ROOT);
                                    Intrinsics.checkNotNullExpressionValue((Object)type, "toLowerCase(...)");
                                    // The switch tests hashCode first and confirms with equals, so
                                    // a different string with the same hash gets no fallback. Only
                                    // three recognized types map to a bundled asset logo; any
                                    // other type gets null.
                                    int hashCode = type.hashCode();
                                    String fallbackLogo;
                                    if (hashCode != -1414960566) {
                                        if (hashCode != 3016252) {
                                            if (hashCode == 3599278 && type.equals("usdt")) {
                                                fallbackLogo = "file:///android_asset/payment_logo_20260506015931_4726.png";
                                            } else {
                                                fallbackLogo = null;
                                            }
                                        } else if (type.equals("bank")) {
                                            fallbackLogo = "file:///android_asset/payment_logo_20260506020952_2516.png";
                                        } else {
                                            fallbackLogo = null;
                                        }
                                    } else if (type.equals("alipay")) {
                                        fallbackLogo = "file:///android_asset/payment_logo_20260506020007_8700.png";
                                    } else {
                                        fallbackLogo = null;
                                    }
                                    String logoUrl = method.getLogoUrl();
                                    // A blank server logo falls back to the bundled one, or to an
                                    // empty string when the type has none.
                                    if (StringsKt.isBlank(logoUrl)) {
                                        if (fallbackLogo == null) {
                                            logoUrl = "";
                                        } else {
                                            logoUrl = fallbackLogo;
                                        }
                                    }
                                    // A non-blank URL is loaded with a transparent placeholder. A
                                    // blank one makes the image INVISIBLE, which keeps its space
                                    // so the names stay aligned across cards.
                                    if (!StringsKt.isBlank(logoUrl)) {
                                        holder.image.setVisibility(View.VISIBLE);
                                        ColorDrawable placeholder = new ColorDrawable(0);
                                        LoadOptions loadOptions = ((com.bumptech.glide.m_2)com.bumptech.glide.b_2.e(holder.image).q(logoUrl).c()).u(placeholder);
                                        Intrinsics.checkNotNullExpressionValue((Object)loadOptions, "placeholder(...)");
                                        com.bumptech.glide.m_2 request = (com.bumptech.glide.m_2)loadOptions;
                                        // When the server gave its own logo and a bundled one
                                        // exists, a second request for the bundled asset is
                                        // attached to the main request. Otherwise the transparent
                                        // placeholder is passed instead.
                                        if (!StringsKt.isBlank(method.getLogoUrl()) && fallbackLogo != null) {
                                            request.M((com.bumptech.glide.m_2)com.bumptech.glide.b_2.e(holder.image).q(fallbackLogo).c());
                                        } else {
                                            request.i(placeholder);
                                        }
                                        request.N(holder.image);
                                    } else {
                                        holder.image.setVisibility(View.INVISIBLE);
                                    }
                                    GridLayout.LayoutParams params = new GridLayout.LayoutParams();
                                    params.width = 0;
                                    params.height = -2;
                                    // Payment cards use the same row and column math as amounts
                                    // but never span, so an odd last card sits alone in column 0.
                                    params.rowSpec = GridLayout.spec(methodIndex / 2);
                                    params.columnSpec = GridLayout.spec(methodIndex % 2, 1, 1.0f);
                                    params.setMargins(rechargeActivity.dpToPx(6), rechargeActivity.dpToPx(6), rechargeActivity.dpToPx(6), rechargeActivity.dpToPx(6));
                                    // Each card keeps its method id. The same card object goes
                                    // into the list and to the click listener of kind 3.
                                    PaymentMethodCard paymentMethodCard = new PaymentMethodCard(holder, method.getId());
                                    holder.getRoot().setOnClickListener(new MultiActionClickListener(rechargeActivity, 3, paymentMethodCard));
                                    paymentMethodCards.add(paymentMethodCard);
                                    RechargeBinding addBinding = rechargeActivity.binding;
                                    if (addBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    addBinding.paymentGrid.addView(holder.getRoot(), params);
                                    methodIndex = nextMethodIndex;
                                    continue;
                                }
                            }
                            // Reached only when a required child view is missing from the inflated
                            // layout; it fails with that view's resource name.
                            String resourceName = itemView.getResources().getResourceName(missingId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                        // The first method is selected by default, matching the default amount
                        // highlighted above.
                        rechargeActivity.selectPaymentMethod((PaymentMethodCard)kotlin.collections.CollectionsKt.first(paymentMethodCards));
                    } else {
                        // A failed or incomplete response hides the loading UI and shows the
                        // server message, or the fixed retry text when none is given.
                        rechargeActivity.hideLoading();
                        String message;
                        if (optionsResponse == null || (message = optionsResponse.getMessage()) == null) {
                            message = "\u5145\u503c\u914d\u7f6e\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u70b9\u51fb\u91cd\u8bd5";
                        }
                        Toast.makeText((Context)rechargeActivity, (CharSequence)message, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            case 23: {
                RechargeActivity rechargeActivity = (RechargeActivity)this.target;
                RechargeOrderResponse orderResponse = (RechargeOrderResponse)this.argument;
                Intrinsics.checkNotNullParameter((Object)rechargeActivity, "this$0");
                if (!rechargeActivity.isFinishing() && !rechargeActivity.isDestroyed()) {
                    // Submitting is cleared and loading hidden before validation, so every outcome
                    // below leaves these two states reset.
                    rechargeActivity.submitting = false;
                    rechargeActivity.hideLoading();
                    if (orderResponse != null && orderResponse.getSuccess()) {
                        String payUrl = orderResponse.getPayUrl();
                        String tradeNo = orderResponse.getTradeNo();
                        Set allowedPaths = PayPaths.paymentPaths;
                        Set trustedHosts = rechargeActivity.trustedHosts.get();
                        Intrinsics.checkNotNullParameter((Object)payUrl, "url");
                        Intrinsics.checkNotNullParameter((Object)tradeNo, "expectedTradeNo");
                        Intrinsics.checkNotNullParameter((Object)trustedHosts, "trustedHosts");
                        // The pay URL is opened only if every check below passes. A blank trade
                        // number, an unparsable URL or any failed check falls through to the
                        // validation-failure toast.
                        if (!StringHelper.isBlank(tradeNo)) {
                            try {
                                UrlBuilder urlBuilder = new UrlBuilder();
                                urlBuilder.parse(null, payUrl);
                                parsedUrl = urlBuilder.build();
                            } catch (IllegalArgumentException e) {
                            }
                            if (parsedUrl != null) {
                                // Trusted hosts are trimmed, empty entries dropped and the rest
                                // lower-cased. They are then collected into an empty set, a
                                // singleton, or an insertion-ordered set, depending on how many
                                // remain.
                                Iterator iterator = Sequences.map(Sequences.filter(Sequences.map(CollectionJoiner.asSequence(trustedHosts), StringTrimFunction.INSTANCE), IsNotEmptyFunction.isNotEmptyRef), LowercaseFunction.lowercaseRef).iterator();
                                Set normalizedHosts;
                                if (!iterator.hasNext()) {
                                    normalizedHosts = EmptySet.INSTANCE;
                                } else {
                                    Object firstHost = iterator.next();
                                    if (!iterator.hasNext()) {
                                        normalizedHosts = Collections.singleton(firstHost);
                                        Intrinsics.checkNotNullExpressionValue((Object)normalizedHosts, "singleton(...)");
                                    } else {
                                        LinkedHashSet hostSet = new LinkedHashSet();
                                        hostSet.add(firstHost);
                                        while (iterator.hasNext()) {
                                            hostSet.add(iterator.next());
                                        }
                                        normalizedHosts = hostSet;
                                    }
                                }
                                // The URL must use https on port 443 with no user name, no
                                // password and no fragment. The host is then compared,
                                // lower-cased, against the normalized host set.
                                if (Intrinsics.areEqual((Object)parsedUrl.scheme, (Object)"https") && parsedUrl.port == 443 && parsedUrl.username.length() <= 0
                                        && (parsedUrl.password.length() <= 0 && parsedUrl.fragment == null)) {
                                    Locale locale = Locale.ROOT;
                                    String host = parsedUrl.host.toLowerCase(locale);
                                    Intrinsics.checkNotNullExpressionValue((Object)host, "toLowerCase(...)");
                                    if (normalizedHosts.contains(host)) {
                                        String path = parsedUrl.encodedPath();
                                        if (PayPaths.paymentPaths.contains(path)) {
                                            // Exactly one app_order equal to the expected trade
                                            // number and exactly one non-blank launch_token are
                                            // required. A URL that repeats either parameter, such
                                            // as two app_order values, is rejected even if one of
                                            // them matches.
                                            List orderValues = parsedUrl.queryParameterValues("app_order");
                                            List tokenValues = parsedUrl.queryParameterValues("launch_token");
                                            if (orderValues.size() == 1 && Intrinsics.areEqual(CollectionJoiner.singleOrNull(orderValues), (Object)tradeNo)
                                                    && tokenValues.size() == 1) {
                                                String launchToken = (String)CollectionJoiner.singleOrNull(tokenValues);
                                                if (launchToken != null && !StringHelper.isBlank(launchToken)) {
                                                    AppPreferences appPreferences = NovelApp.authPrefs;
                                                    String orderTradeNo = orderResponse.getTradeNo();
                                                    // Pending orders are updated under the preferences
                                                    // lock, and only for a trade number that matches
                                                    // tokenPattern once trimmed. Any earlier copy is
                                                    // removed, the number is appended, and only the last
                                                    // five are kept. [A,B,C,D,E] plus F gives
                                                    // [B,C,D,E,F]; adding B again gives [A,C,D,E,B].
                                                    synchronized (appPreferences) {
                                                        Intrinsics.checkNotNullParameter((Object)orderTradeNo, "tradeNo");
                                                        String trimmedTradeNo = StringHelper.trim(orderTradeNo).toString();
                                                        if (NovelApp.tokenPattern.matches(trimmedTradeNo)) {
                                                            Iterable pendingOrders = (Iterable)appPreferences.getPendingRechargeOrders();
                                                            ArrayList otherOrders = new ArrayList();
                                                            for (Object order : pendingOrders) {
                                                                if (!Intrinsics.areEqual((Object)((String)order), (Object)trimmedTradeNo)) {
                                                                    otherOrders.add(order);
                                                                }
                                                            }
                                                            List recentOrders = CollectionJoiner.takeLast(5, CollectionJoiner.plus(otherOrders, trimmedTradeNo));
                                                            // commit writes the comma-joined list synchronously,
                                                            // before the view intent is started.
                                                            AppPreferences.getPrefs().edit()
                                                                    .putString("pending_recharge_orders",
                                                                    CollectionJoiner.joinToString((Iterable)recentOrders, ",", null, null,
                                                                    null, 62)).commit();
                                                        }
                                                    }
                                                    Object outcome;
                                                    // Any throwable from starting the view intent, such
                                                    // as no app to handle it, is captured as a failure
                                                    // result instead of propagating. The order stays
                                                    // recorded even when the launch fails.
                                                    try {
                                                        rechargeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(payUrl)));
                                                        outcome = Unit.INSTANCE;
                                                    } catch (Throwable e) {
                                                        outcome = ResultFailures.createFailure(e);
                                                    }
                                                    if (ResultKt.exceptionOrNull(outcome) != null) {
                                                        Toast.makeText((Context)rechargeActivity, (CharSequence)"\u672a\u627e\u5230\u53ef\u6253\u5f00\u652f\u4ed8\u9875\u9762\u7684\u6d4f\u89c8\u5668", Toast.LENGTH_SHORT).show();
                                                    }
                                                    // Returning here skips the validation-failure toast,
                                                    // which every other path through the checks reaches.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        Toast.makeText((Context)rechargeActivity, (CharSequence)"\u652f\u4ed8\u94fe\u63a5\u6821\u9a8c\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT).show();
                    } else {
                        // An unsuccessful or null order response shows the server message, or a
                        // fixed network-error text when it is missing.
                        String message;
                        if (orderResponse == null || (message = orderResponse.getMessage()) == null) {
                            message = "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
                        }
                        Toast.makeText((Context)rechargeActivity, (CharSequence)message, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                User user = (User)this.target;
                RechargeActivity rechargeActivity = (RechargeActivity)this.argument;
                Intrinsics.checkNotNullParameter((Object)rechargeActivity, "this$0");
                // Skipped for a null user or a finishing or destroyed activity. The balance label
                // is read back from preferences after saving, so it shows the stored value
                // formatted by Money with a currency prefix.
                if (user != null && !rechargeActivity.isFinishing() && !rechargeActivity.isDestroyed()) {
                    AppPreferences appPreferences = NovelApp.authPrefs;
                    AppPreferences.setUserBalance(user.getBalance());
                    RechargeBinding binding = rechargeActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.balanceText.setText((CharSequence)("\u00a5" + Money.INSTANCE.format(AppPreferences.getUserBalance())));
                }
                return;
            }
        }
    }
}
