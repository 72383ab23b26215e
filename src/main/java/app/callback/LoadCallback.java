/*
 * Callback contract: onCompressed for a compressed asset, onResult for a request code and its
 * data.
 */
package app.callback;

public interface LoadCallback {
    void onCompressed();

    void onResult(int code, Object data);
}
