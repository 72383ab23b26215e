// Library name: androidx.profileinstaller.ProfileInstallerInitializer's delayed write (kind 1):
// writes the app's baseline profile off the main thread.
package app.tasks;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

public final class BookshelfCallback implements Runnable {
    public final Context context;
    public final int kind;

    public BookshelfCallback(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Each run starts a new plain thread and returns at once, so writeProfile never blocks the
        // caller, and the context stays referenced until that thread finishes.
        new Thread(() -> ProfileInstaller.writeProfile(context)).start();
    }
}
