/*
 * A cached pool creates threads on demand and reuses idle ones, so tasks never wait behind each
 * other. Because the pool is held in a static field, one pool serves the whole process.
 */
package com.teltavik.app.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background executor for network work started from the UI (the Google login start). */
public final class NetworkExecutors {
    public static final ExecutorService background = Executors.newCachedThreadPool();

    private NetworkExecutors() {
    }
}
