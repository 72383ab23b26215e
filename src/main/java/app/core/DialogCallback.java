/*
 * Serves as a two-argument callback whose behaviour is chosen by kind. Kind 0 opens the ban screen
 * on a NovelApp owner with a reason and a time. Other kinds pass a dialog's text and the dialog to
 * handleInput. There, kind 1 runs a search for a FeedFragment owner, and any other kind submits a
 * new nickname for a ProfileFragment owner. Both requests are queued on BookRepository.apiClient,
 * and the owner's real type must match the kind or the cast throws.
 */
package app.core;

import android.content.ComponentCallbacks;
import android.widget.Toast;

import app.prefs.AppPreferences;
import kotlin.text.StringsKt;
import app.ui.callbacks.FeedFragment;
import app.ui.callbacks.FileSystemChecker;
import app.ui.callbacks.ProfileFragment;
import app.ui.callbacks.ProfileFragmentDialogAction;
import app.ui.callbacks.SearchResultHandler;

import com.teltavik.app.NovelApp;
import com.teltavik.app.R;
import com.teltavik.app.network.ApiConfig;
import com.teltavik.app.network.BookRepository;
import com.teltavik.app.network.JsonResultCallback;
import com.teltavik.app.network.SearchResponseCallback;

import functions.TextCallback;

import kotlin.jvm.internal.Lambda;

import java.net.URLEncoder;
import java.util.ArrayList;

import request.HttpRequest;

import calls.HttpUtils;

import binding.ListBinding;

import types.Unit;

import runtime.Intrinsics;

import http.HttpClient;
import http.RequestBuilder;
import http.RequestBody;

public final class DialogCallback extends Lambda implements TextCallback {
    public final int kind;
    /**
     * Cast to NovelApp, FeedFragment or ProfileFragment, depending on kind.
     */
    public final ComponentCallbacks owner;

    public DialogCallback(ComponentCallbacks callbacks, int kind) {
        super(2);
        this.kind = kind;
        this.owner = callbacks;
    }

    public final void handleInput(String t, androidx.appcompat.app.AlertDialog u) {
        // URLEncoder.encode with a charset name declares a checked exception, and the catch passes
        // every Throwable to rethrow unchanged.
        try {
            Intrinsics.checkNotNullParameter(t, "value");
            Intrinsics.checkNotNullParameter(u, "dialog");

            switch (kind) {
                case 1: {
                    String content = StringsKt.trim(t).toString();
                    FeedFragment feedFragment = (FeedFragment) owner;
                    // Input that is empty after trimming shows the search hint and leaves the
                    // dialog open.
                    if (content.length() == 0) {
                        Toast.makeText(feedFragment.requireContext(), feedFragment.getString(R.string.hint_search), Toast.LENGTH_SHORT).show();
                    } else {
                        u.dismiss();
                        feedFragment.searchQuery = content;
                        feedFragment.loadingMore = true;
                        // The incremented id goes to SearchResultHandler, so each search carries
                        // the number it was issued with.
                        int requestToken = ++feedFragment.latestRequestId;
                        ListBinding viewBinding = feedFragment.binding;
                        // Throws if the binding is null, by which point the dialog is already
                        // dismissed and the query state already changed.
                        Intrinsics.checkNotNull(viewBinding);
                        viewBinding.swipeRefresh.setRefreshing(true);
                        BookRepository bookRepository = BookRepository.instance;
                        SearchResultHandler resultHandler = new SearchResultHandler(feedFragment, requestToken, 1);

                        RequestBuilder builder = new RequestBuilder();
                        // The query is encoded as UTF-8, so "a b" becomes "a+b" and "&" becomes
                        // "%26", which keeps it inside the q parameter.
                        builder.url(ApiConfig.baseUrl + "/api/search.php?q=" + URLEncoder.encode(content, "UTF-8"));
                        HttpRequest request = builder.build();
                        HttpClient client = BookRepository.apiClient;
                        // The call is queued rather than run on this thread, and its response goes
                        // to a SearchResponseCallback that wraps the handler.
                        HttpUtils.newCall(client, client, request, false).enqueue(new SearchResponseCallback(resultHandler));
                    }
                    return;
                }

                default: {
                    String content = StringsKt.trim(t).toString();
                    ProfileFragment profileFragment = (ProfileFragment) owner;
                    // A nickname that is empty after trimming shows a toast and keeps the dialog
                    // open.
                    if (content.length() == 0) {
                        Toast.makeText(profileFragment.requireContext(), "昵称不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    String d6 = AppPreferences.getUserNickname();
                    // An unchanged nickname just closes the dialog and sends no request.
                    if (Intrinsics.areEqual(content, d6)) {
                        u.dismiss();
                        return;
                    }

                    BookRepository bookRepository = BookRepository.instance;
                    // The dialog is not dismissed here; it is handed to the action along with the
                    // new nickname.
                    ProfileFragmentDialogAction resultCallback = new ProfileFragmentDialogAction(profileFragment, content, u);

                    ArrayList fields = new ArrayList();
                    ArrayList parts = new ArrayList();
                    // Field names and values go into two parallel lists, each passed through the
                    // same canonicalize call with the same characters and arguments.
                    fields.add(FileSystemChecker.canonicalize("nickname", 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                    parts.add(FileSystemChecker.canonicalize(content, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                    RequestBody body = new RequestBody(fields, parts);

                    RequestBuilder builder = new RequestBuilder();
                    builder.url(ApiConfig.baseUrl + "/api/update_nickname.php");
                    builder.method("POST", body);
                    HttpRequest request = builder.build();
                    HttpClient client = BookRepository.apiClient;
                    HttpUtils.newCall(client, client, request, false).enqueue(new JsonResultCallback(resultCallback));
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0: {
                String reason = (String) obj;
                String time = (String) obj2;
                Intrinsics.checkNotNullParameter(reason, "reason");
                Intrinsics.checkNotNullParameter(time, "time");
                // Both arguments must be non-null strings, or checkNotNullParameter throws before
                // the ban screen opens.
                AppPreferences.startBanActivity((NovelApp) owner, reason, time);
                return unit;
            }

            case 1: {
                // Kinds 1 and above end in handleInput, which chooses search or nickname by kind
                // again.
                handleInput((String) obj, (f.m_2) obj2);
                return unit;
            }

            default: {
                handleInput((String) obj, (f.m_2) obj2);
                return unit;
            }
        }
    }

    // rethrows checked exceptions unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable leaves as it was thrown. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
