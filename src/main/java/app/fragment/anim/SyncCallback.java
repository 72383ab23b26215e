/*
 * Packs many unrelated one-argument callbacks into one PortProbe. The type given at construction
 * selects the branch of invoke, and target is the object that branch casts and acts on. Each type
 * must therefore be paired with the matching target class, or a ClassCastException follows.
 * Branches filter views by transition name, complete a future or resume a continuation, open
 * chapter or book screens, start a browser sign-in, post UI work, format collection elements, take
 * substrings and copy throwables. Types 1 and 10 both go through onComplete, which switches on
 * type again.
 */
package app.fragment.anim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.AppVersionInfo;
import com.teltavik.app.model.Book;
import com.teltavik.app.model.Chapter;
import com.teltavik.app.model.User;
import com.teltavik.app.network.ApiConfig;
import com.teltavik.app.network.NovelSecurityClient;
import com.teltavik.app.ui.BookDetailActivity;
import com.teltavik.app.ui.GoogleLoginActivity;
import com.teltavik.app.ui.LoginActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;
import app.core.FailureResult;
import kotlin.Unit;
import app.function.PortProbe;
import app.futures.ResultFuture;
import kotlin.jvm.internal.Lambda;
import app.prefs.AppPreferences;
import app.ranges.LineRange;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import app.storage.ResultFailures;
import app.tasks.ActionRunnable;
import app.ui.callbacks.FeedFragment;
import app.ui.callbacks.ProfileFragment;
import app.ui.callbacks.ValueMapper;
import kotlin.collections.ArraysKt;
import kotlin.collections.AbstractCollection;
import kotlin.collections.CollectionsKt;
import app.util.NullChecks;
import androidx.core.view.ViewCompat;
import app.view.ViewRegistry;
import app.work.FutureHolder;

public final class SyncCallback extends Lambda implements PortProbe {
    public final int type;
    public final Object target;

    public SyncCallback(int type, Object obj) {
        // The 1 given to Lambda is its arity, matching the single argument of invoke.
        super(1);
        this.type = type;
        this.target = obj;
    }

    @Override // PortProbe
    public final Object invoke(Object obj) {
        switch (this.type){
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                NullChecks.checkParameter(entry, "entry");
                View view = (View) entry.getValue();
                WeakHashMap viewMap = ViewRegistry.views;
                // True when the entry's view has a transition name contained in the target
                // collection.
                return CollectionsKt.contains((Iterable) (Collection) this.target, ViewCompat.getTransitionName(view));
            case 1:
                onComplete((Throwable) obj);
                return Unit.INSTANCE;
            case 2:
                Chapter chapter = (Chapter) obj;
                NullChecks.checkParameter(chapter, "chapter");
                BookDetailActivity bookDetailActivity = (BookDetailActivity) this.target;
                int sortOrder = chapter.getSortOrder();
                int mode = BookDetailActivity.DEFAULT_MODE;
                bookDetailActivity.openChapter(sortOrder);
                return Unit.INSTANCE;
            case 3:
                String response = (String) obj;
                // Nothing happens when the response is null or the activity is finishing or
                // destroyed; apart from this check the response's content is not used.
                if (!((Activity) this.target).isFinishing() && !((Activity) this.target).isDestroyed() && response != null) {
                    SecureRandom sharedRandom = GoogleLoginActivity.RANDOM;
                    Activity activity = (Activity) this.target;
                    byte[] requestBytes = new byte[16];
                    SecureRandom random = GoogleLoginActivity.RANDOM;
                    // Sixteen random bytes become the request id: each byte goes through
                    // hexByteFormatter, and the results are joined with no separator, prefix or
                    // suffix; the -1 limit means no truncation.
                    random.nextBytes(requestBytes);
                    String requestId = ArraysKt.joinToString(requestBytes, "", "", "", -1, "...", ValueMapper.hexByteFormatter);
                    // The raw bytes are overwritten with zeros once their text form exists; the
                    // same is done for the verifier and digest bytes below.
                    ArraysKt.fill(requestBytes, (byte) 0, 0, requestBytes.length);
                    byte[] verifierBytes = new byte[32];
                    random.nextBytes(verifierBytes);
                    // The verifier is 32 random bytes encoded with Base64 flags 11, the same flags
                    // used for the challenge.
                    String codeVerifier = Base64.encodeToString(verifierBytes, 11);
                    ArraysKt.fill(verifierBytes, (byte) 0, 0, verifierBytes.length);
                    MessageDigest messageDigest;
                    try {
                        messageDigest = MessageDigest.getInstance("SHA-256");
                    } catch (NoSuchAlgorithmException e) {
                        // The checked exception is rethrown unchanged through sneakyThrow.
                        throw sneakyThrow(e);
                    }
                    NullChecks.checkNotNull(codeVerifier);
                    byte[] bytes = codeVerifier.getBytes(Charsets.UTF_8);
                    NullChecks.checkExpression(bytes, "getBytes(...)");
                    // The challenge is the SHA-256 digest of the verifier's UTF-8 bytes, so only
                    // the verifier stored below matches it.
                    byte[] digest = messageDigest.digest(bytes);
                    String codeChallenge = Base64.encodeToString(digest, 11);
                    NullChecks.checkNotNull(digest);
                    ArraysKt.fill(digest, (byte) 0, 0, digest.length);
                    AppPreferences appPreferences = NovelApp.authPrefs;
                    // The request id, verifier and creation time are saved before the browser is
                    // started; only the id and the challenge go into the URL.
                    AppPreferences.getAuthPrefs().edit().putString("google_oauth_request_id", requestId).putString("google_oauth_code_verifier", codeVerifier).putLong("google_oauth_created_at", System.currentTimeMillis()).commit();
                    NovelSecurityClient securityClient = NovelSecurityClient.instance;
                    Object apiConfig = ApiConfig.instance;
                    Uri build = Uri.parse(ApiConfig.baseUrl + "/api/google_auth_app.php").buildUpon().appendQueryParameter("rid", requestId).appendQueryParameter("cc", codeChallenge).build();
                    activity.startActivity(new Intent("android.intent.action.VIEW", build));
                }
                return Unit.INSTANCE;
            case 4:
                Book book = (Book) obj;
                NullChecks.checkParameter(book, "book");
                FeedFragment feedFragment = (FeedFragment) this.target;
                int offset = FeedFragment.INITIAL_OFFSET;
                Intent intent = new Intent(feedFragment.requireContext(), BookDetailActivity.class);
                intent.putExtra("book_id", book.getId());
                intent.putExtra("book_title", book.getTitle());
                intent.putExtra("book_author", book.getAuthor());
                String coverUrl = "";
                // A cover value starting with "http" (case-sensitive) is used as is. Any other
                // non-empty value is appended to ApiConfig.baseUrl after a slash, and an empty
                // value stays empty. For example, "covers/7.jpg" becomes baseUrl +
                // "/covers/7.jpg".
                if (StringsKt.startsWith(book.getCoverUrl(), "http", false)) {
                    coverUrl = book.getCoverUrl();
                } else if (book.getCoverUrl().length() > 0) {
                    NovelSecurityClient coverClient = NovelSecurityClient.instance;
                    Object coverConfig = ApiConfig.instance;
                    coverUrl = ApiConfig.baseUrl + "/" + book.getCoverUrl();
                }
                intent.putExtra("book_cover", coverUrl);
                feedFragment.startActivity(intent);
                return Unit.INSTANCE;
            case 5:
                Activity loginActivity = (LoginActivity) this.target;
                // The user and the activity are handed to the UI thread inside an ActionRunnable
                // of kind 17.
                loginActivity.runOnUiThread(new ActionRunnable((User) obj, 17, loginActivity));
                return Unit.INSTANCE;
            case 6:
                AppVersionInfo appVersionInfo = (AppVersionInfo) obj;
                ProfileFragment profileFragment = (ProfileFragment) this.target;
                Activity hostActivity = profileFragment.getActivity();
                // A fragment with no activity skips the update instead of failing.
                if (hostActivity != null) {
                    hostActivity.runOnUiThread(new ActionRunnable(profileFragment, 19, appVersionInfo));
                }
                return Unit.INSTANCE;
            case 7:
                Object collection = this.target;
                // Shows the collection itself as "(this Collection)", so a collection that
                // contains itself does not recurse while being turned into text.
                return obj == ((AbstractCollection) collection) ? "(this Collection)" : String.valueOf(obj);
            case 9:
                // Returns the part of the target text covered by the LineRange's int range.
                return StringsKt.substring((CharSequence) this.target, ((LineRange) obj).toIntRange());
            case 10:
                onComplete((Throwable) obj);
                return Unit.INSTANCE;
            default:
                // Type 8 and any other unlisted type land here, with target being a function that
                // makes a copy of the throwable.
                Throwable error = (Throwable) obj;
                PortProbe copier = (PortProbe) this.target;
                Object result;
                try {
                    Throwable copy = (Throwable) copier.invoke(error);
                    result = copy;
                    // Keep the copy only if it carries the original message
                    if (!NullChecks.areEqual(error.getMessage(), copy.getMessage()) && !NullChecks.areEqual(copy.getMessage(), error.toString())) {
                        result = null;
                    }
                } catch (Throwable e) {
                    // A copier that throws is recorded as a failure, which the return below turns
                    // into null instead of propagating it.
                    result = ResultFailures.createFailure(e);
                }
                return (Throwable) (result instanceof FailureResult ? null : result);
        }
    }

    public final void onComplete(Throwable error) {
        switch (this.type){
            // Every type but 1 resumes the continuation held in target with Unit, whatever error
            // was passed.
            default:
                ((Continuation) this.target).resumeWith(Unit.INSTANCE);
            break;
            case 1:
            // For type 1, no error means the future must already be done; otherwise the
            // requirement fails with IllegalArgumentException.
            if (error == null) {
                if (((FutureHolder) this.target).future.isDone()) {
                    return;
                }
                throw new IllegalArgumentException("Failed requirement.".toString());
            } else if (error instanceof CancellationException) {
                ((FutureHolder) this.target).future.cancel(true);
            } else {
                // Other errors complete the future exceptionally with their cause, or with the
                // error itself when it has no cause; a CancellationException instead cancels the
                // future, allowing interruption.
                ResultFuture resultFuture = ((FutureHolder) this.target).future;
                Throwable cause = error.getCause();
                if (cause == null) {
                    cause = error;
                }
                resultFuture.setException(cause);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T do nothing at runtime, so the original object is thrown as
        // is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
