/*
 * Lets pages in the pay WebView open a file picker: the WebView's file callback is stored on
 * PayWebActivity and the chooser intent is launched through the activity's launcher.
 */
package app.ui.callbacks;

import android.content.ActivityNotFoundException;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.teltavik.app.ui.PayWebActivity;

public final class PayWebChromeClient extends WebChromeClient {
    public final PayWebActivity activity;

    public PayWebChromeClient(PayWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (filePathCallback == null || fileChooserParams == null) {
            return false;
        }
        PayWebActivity payWebActivity = this.activity;
        ValueCallback valueCallback = payWebActivity.fileCallback;
        // A callback still pending from an earlier chooser is answered with null first, so the
        // WebView is not left waiting on it.
        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
        }
        payWebActivity.fileCallback = filePathCallback;
        try {
            payWebActivity.fileChooserLauncher.launch(fileChooserParams.createIntent());
        } catch (ActivityNotFoundException e) {
            // If no app can handle the intent, the callback is cleared and answered with null, and
            // true is still returned because the callback has already been answered.
            payWebActivity.fileCallback = null;
            filePathCallback.onReceiveValue(null);
            Toast.makeText(payWebActivity, "未找到可选择文件的应用", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
