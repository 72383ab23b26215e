// Library name: androidx.lifecycle.LifecycleObserver (invented name); sub-interface.
package events;

import androidx.lifecycle.LifecycleObserver;

public interface ReaderEvents extends LifecycleObserver {
}
