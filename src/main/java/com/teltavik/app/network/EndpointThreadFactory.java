package com.teltavik.app.network;

import java.util.concurrent.ThreadFactory;

/**
 * Thread factory that names each thread endpoint-router and marks it daemon, so these threads do
 * not keep the process alive.
 */
public final class EndpointThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "endpoint-router");
        thread.setDaemon(true);
        return thread;
    }
}
