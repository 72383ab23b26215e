/*
 * Inflates activity_pay_web without a parent and looks each view up once by id, so callers read
 * them through final fields. inflate is the only way to build one. The root must be a LinearLayout
 * or the cast throws ClassCastException, and an id not found leaves its field null.
 */
package common;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.teltavik.app.R;

/** View binding of layout activity_pay_web (PayWebActivity, PayWebViewClient). */
public final class PayWebBinding {
    public final LinearLayout root;
    public final TextView btnBack;
    public final TextView tvTitle;
    public final WebView webView;
    /** The loading, error and status overlay over the page. */
    public final View loadingOverlay;
    public final ProgressBar progress;
    public final TextView tvMessage;
    public final TextView btnRetry;

    private PayWebBinding(LinearLayout root) {
        this.root = root;
        this.btnBack = root.findViewById(R.id.btnPayWebBack);
        this.tvTitle = root.findViewById(R.id.tvPayWebTitle);
        this.webView = root.findViewById(R.id.payWebView);
        this.loadingOverlay = root.findViewById(R.id.loadingOverlay);
        this.progress = root.findViewById(R.id.progressPayWeb);
        this.tvMessage = root.findViewById(R.id.tvPayWebMessage);
        this.btnRetry = root.findViewById(R.id.btnPayWebRetry);
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static PayWebBinding inflate(Activity activity) {
        // With no parent, the root's layout_ attributes are ignored; setContentView supplies the
        // layout params.
        return new PayWebBinding((LinearLayout) activity.getLayoutInflater().inflate(R.layout.activity_pay_web, null, false));
    }
}
