/*
 * A single Runnable that carries a target, a request id and an argument, and dispatches on kind to
 * one of several UI updates when run. The updates are: forwarding a load result, applying a book's
 * bookshelf state to a detail screen, running an action or restoring scroll in a chat screen, and
 * showing search results in a feed. Most branches compare the stored id with the target's current
 * book id, generation or latest request id. They drop the result when the ids differ or the screen
 * is gone, so an earlier request cannot overwrite a later one. Instances are handed to an
 * executor, as AssetLoader.postResult does.
 */
package app.callback;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.teltavik.app.NovelApp;
import com.teltavik.app.model.SearchResponse;
import com.teltavik.app.ui.BookDetailActivity;

import androidx.recyclerview.widget.ListAdapter;
import databinding.BookDetailBinding;
import app.databinding.ListBinding;
import kotlin.jvm.functions.Function0;
import app.prefs.AppPreferences;
import app.ui.callbacks.ChatFragment;
import app.ui.callbacks.FeedFragment;
import app.ui.callbacks.ScrollAnchor;
import kotlin.jvm.internal.Intrinsics;

public final class UiRunnable implements Runnable {
    public final int kind;
    public final int requestId;
    public final Object target;
    public final Object argument;

    /**
     * Both constructors store the same four fields and differ only in the order of their
     * parameters.
     */
    public UiRunnable(int requestId, Object target, Object argument, int kind) {
        this.kind = kind;
        this.requestId = requestId;
        this.target = target;
        this.argument = argument;
    }

    public UiRunnable(Object target, int requestId, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.requestId = requestId;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int requestId = this.requestId;
        Object argument = this.argument;
        Object target = this.target;
        // Only 0 to 4 are matched explicitly; every other kind falls to the default search branch,
        // which casts target to FeedFragment.
        switch (kind) {
            // Kind 0 wraps an AssetLoader and forwards the payload to that loader's callback.
            case 0:
                ((AssetLoader) target).callback.onResult(requestId, argument);
                return;
            case 1:
                ((LoadCallback) target).onResult(requestId, argument);
                return;
            case 2:
                BookDetailActivity bookDetailActivity = (BookDetailActivity) target;
                Boolean bool = (Boolean) argument;
                Intrinsics.checkNotNullParameter(bookDetailActivity, "this$0");
                // A result for another book, for example id 5 while the screen now shows book 7,
                // is discarded, as is any result for an activity that is finishing or destroyed.
                if (requestId != bookDetailActivity.bookId || bookDetailActivity.isFinishing() || bookDetailActivity.isDestroyed()) {
                    return;
                }
                // A null Boolean leaves the stored bookshelf state alone, but the button is still
                // shown and enabled below.
                if (bool != null) {
                    bookDetailActivity.inBookshelf = bool;
                    bookDetailActivity.bookshelfStateLoaded = true;
                    AppPreferences authPrefs = NovelApp.authPrefs;
                    // The state is also stored per book id in AppPreferences, not only on the
                    // activity.
                    AppPreferences.setBookshelfState(bookDetailActivity.bookId, bool);
                    bookDetailActivity.updateBookshelfButton();
                }
                BookDetailBinding bookDetailBinding = bookDetailActivity.binding;
                // A missing binding throws Kotlin's uninitialized-property exception instead of
                // skipping the update.
                if (bookDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bookDetailBinding.bookshelfButton.setVisibility(View.VISIBLE);
                BookDetailBinding bookDetailBinding2 = bookDetailActivity.binding;
                if (bookDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                bookDetailBinding2.bookshelfButton.setEnabled(true);
                return;
            case 3:
                ChatFragment chatFragment = (ChatFragment) target;
                Function0 memoryCallback = (Function0) argument;
                int unsetFlag = ChatFragment.UNSET_FLAG;
                Intrinsics.checkNotNullParameter(chatFragment, "this$0");
                Intrinsics.checkNotNullParameter(memoryCallback, "$action");
                // The action runs only if the generation still matches and the fragment is
                // attached and still has its view binding.
                if (requestId != chatFragment.requestGeneration || !chatFragment.isAdded() || chatFragment.binding == null) {
                    return;
                }
                memoryCallback.invoke();
                return;
            case 4:
                ChatFragment chatFragment2 = (ChatFragment) target;
                ScrollAnchor scrollAnchor = (ScrollAnchor) argument;
                Intrinsics.checkNotNullParameter(chatFragment2, "this$0");
                // Unlike kind 3, this branch does not check isAdded. The anchor is restored before
                // the pending scroll runs, so the scroll starts from the restored position.
                if (requestId != chatFragment2.requestGeneration || chatFragment2.binding == null) {
                    return;
                }
                ChatFragment.restoreScrollAnchor(chatFragment2, scrollAnchor);
                ChatFragment.performPendingScroll(chatFragment2);
                return;
            default:
                FeedFragment feedFragment = (FeedFragment) target;
                SearchResponse searchResponse = (SearchResponse) argument;
                Intrinsics.checkNotNullParameter(feedFragment, "this$0");
                if (feedFragment.isAdded()) {
                    ListBinding listBinding = feedFragment.binding;
                    // The result applies only while a binding exists, the id equals
                    // latestRequestId and loadingMore is set; otherwise it is dropped with no
                    // feedback.
                    if (listBinding != null && requestId == feedFragment.latestRequestId && feedFragment.loadingMore) {
                        listBinding.swipeRefresh.setRefreshing(false);
                        ListAdapter resultAdapter = feedFragment.bookAdapter;
                        // On success, submitList replaces the whole list, and a fixed toast
                        // appears only when the returned book list is empty.
                        if (searchResponse != null && searchResponse.getSuccess()) {
                            resultAdapter.submitList(searchResponse.getBooks());
                            FeedFragment.hideLoadingState(feedFragment);
                            if (searchResponse.getBooks().isEmpty()) {
                                Toast.makeText(feedFragment.getContext(), "没有找到相关书籍", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            return;
                        }
                        // On failure (a null response or success false), an empty list switches to
                        // the empty view, while a non-empty list keeps its items and only hides
                        // the loading state.
                        if (resultAdapter.getCurrentList().isEmpty()) {
                            ListBinding listBinding2 = feedFragment.binding;
                            Intrinsics.checkNotNull(listBinding2);
                            listBinding2.loadingView.clearAnimation();
                            ListBinding listBinding3 = feedFragment.binding;
                            Intrinsics.checkNotNull(listBinding3);
                            listBinding3.loadingView.setVisibility(View.GONE);
                            ListBinding listBinding4 = feedFragment.binding;
                            Intrinsics.checkNotNull(listBinding4);
                            listBinding4.loadingLabel.setVisibility(View.GONE);
                            ListBinding listBinding5 = feedFragment.binding;
                            Intrinsics.checkNotNull(listBinding5);
                            listBinding5.emptyView.setVisibility(View.VISIBLE);
                        } else {
                            FeedFragment.hideLoadingState(feedFragment);
                        }
                        Context context = feedFragment.getContext();
                        String message;
                        // A fixed failure text is used when there is no response or the response
                        // has no message.
                        if (searchResponse == null || (message = searchResponse.getMessage()) == null) {
                            message = "搜索失败";
                        }
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
