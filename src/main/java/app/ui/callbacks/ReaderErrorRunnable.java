/*
 * Shows a content-processing failure on the reader screen, with the kind choosing the variant.
 * Kind 0 reports a whole-chapter failure and shows the VPN tip. Any other kind reports a shard
 * failure and clears segmentLoading. Both variants do nothing unless the token still matches
 * loadGeneration, isLoading is still true and the activity is neither finishing nor destroyed. A
 * late failure therefore cannot overwrite a newer chapter or a load that already finished.
 */
package app.ui.callbacks;

import android.view.View;

import com.teltavik.app.ui.ReaderActivity;
import databinding.ReaderBinding;
import v5.Intrinsics;

public final class ReaderErrorRunnable implements Runnable {

public final int kind;

public final int token;

public final ReaderActivity activity;

/**
 * The constructor takes token before kind, which differs from the order the fields are declared
 * in.
 */
public ReaderErrorRunnable(int token, int kind, ReaderActivity activity) {
    this.kind = kind;
    this.token = token;
    this.activity = activity;
}

@Override
public final void run() {
    switch (this.kind) {
        case 0: {
            int token = this.token;
            ReaderActivity readerActivity = this.activity;
            Intrinsics.checkNotNullParameter(readerActivity, "this$0");
            // Only report if this load is still current and still waiting.
            if (token != readerActivity.loadGeneration || !readerActivity.isLoading || readerActivity.isFinishing() || readerActivity.isDestroyed()) {
                return;
            }
            ReaderBinding messageBinding = readerActivity.binding;
            if (messageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            messageBinding.tvContent.setSecureText("正文处理失败，请稍后重试");
            ReaderBinding errorBinding = readerActivity.binding;
            if (errorBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            errorBinding.tvVpnTip.setVisibility(View.VISIBLE);
            // isLoading is cleared before the state change, as in the other load-ending paths.
            ReaderState state = ReaderState.ERROR;
            readerActivity.isLoading = false;
            readerActivity.setLoadState(state);
            return;
        }
        default: {
            int token = this.token;
            ReaderActivity readerActivity = this.activity;
            Intrinsics.checkNotNullParameter(readerActivity, "this$0");
            // Same staleness and lifecycle guard as kind 0.
            if (token != readerActivity.loadGeneration || !readerActivity.isLoading || readerActivity.isFinishing() || readerActivity.isDestroyed()) {
                return;
            }
            readerActivity.segmentLoading = false;
            ReaderBinding messageBinding = readerActivity.binding;
            if (messageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Unlike kind 0, this variant leaves the VPN tip's visibility unchanged.
            messageBinding.tvContent.setSecureText("正文分片处理失败，请稍后重试");
            ReaderState state = ReaderState.ERROR;
            readerActivity.isLoading = false;
            readerActivity.setLoadState(state);
            return;
        }
    }
}
}
