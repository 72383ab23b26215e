/*
 * Empty abstract lifecycle observer whose subclasses override only the DefaultLifecycleObserver
 * callbacks they need.
 */
package app.reader;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleObserver;

public abstract class AbstractReaderListener implements LifecycleObserver, DefaultLifecycleObserver {}
