/*
 * Holds the file, name, executor and callback for one asset load, and picks a byte array from
 * VersionBytes by the running SDK level when it is built. openAsset opens an asset as a stream and
 * reports a compressed asset through the callback instead of throwing. postResult sends a result
 * code and payload back through the executor as a UiRunnable of kind 0.
 */
package app.callback;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetLoader {
    public final File file;
    public final String name;
    public final Executor executor;
    public final LoadCallback callback;
    public boolean prepared = false;
    public AssetEntry[] entries;
    public byte[] data;
    public final byte[] versionBytes;

    public AssetLoader(AssetManager assetManager, Executor executor, LoadCallback loadCallback, String name, File file) {
        this.executor = executor;
        this.callback = loadCallback;
        this.name = name;
        this.file = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] bytes = null;
        // SDK levels below 26 or above 33 match no case, so versionBytes stays null; levels 28 to
        // 30 share one array and 31 to 33 share another.
        if (sdk <= 33) {
            switch (sdk) {
                case 26:
                    bytes = VersionBytes.API_26;
                    break;
                case 27:
                    bytes = VersionBytes.API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    bytes = VersionBytes.API_28;
                    break;
                case 31:
                case 32:
                case 33:
                    bytes = VersionBytes.API_31;
                    break;
            }
        }
        this.versionBytes = bytes;
    }

    public final FileInputStream openAsset(AssetManager assetManager, String path) throws IOException {
        FileInputStream fileInputStream;
        try {
            fileInputStream = assetManager.openFd(path).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // openFd throws FileNotFoundException for assets stored compressed. A message
            // containing "compressed" is reported through onCompressed. Any FileNotFoundException
            // returns null, so callers must check for null.
            if (message != null && message.contains("compressed")) {
                this.callback.onCompressed();
            }
            fileInputStream = null;
        }
        return fileInputStream;
    }

    public final void postResult(int code, Serializable serializable) {
        // Kind 0 makes UiRunnable call this.callback.onResult(code, serializable) on whichever
        // thread the executor uses.
        this.executor.execute(new UiRunnable(this, code, serializable, 0));
    }
}
