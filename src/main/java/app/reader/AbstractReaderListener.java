package app.reader;

import androidx.lifecycle.DefaultLifecycleObserver;

import events.ReaderEvents;

/**
 * Same pairing of reader event and contract interfaces, kept as its own type.
 */
public abstract class AbstractReaderListener implements ReaderEvents, DefaultLifecycleObserver {}
