// Library name: androidx.lifecycle.DefaultLifecycleObserver (invented name); sub-interface.
package app.reader;

import androidx.lifecycle.DefaultLifecycleObserver;

public interface ReaderContract extends DefaultLifecycleObserver {
}
