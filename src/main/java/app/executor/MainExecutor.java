// Library name: androidx.arch.core.executor.ArchTaskExecutor (invented name); hands on to it.
package app.executor;

import androidx.arch.core.executor.ArchTaskExecutor;

public final class MainExecutor {
    private MainExecutor() {
    }

    public static ArchTaskExecutor getInstance() {
        return ArchTaskExecutor.getInstance();
    }
}
