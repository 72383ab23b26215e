package com.teltavik.app;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import stubkeystore.AndroidKeyStoreStandIn;
import stubserver.StandInServer;

/**
 * Robolectric with the stand-ins the app needs on this host: the device keystore, installed
 * before the app starts, and the app's server, started once per JVM. Both stay outside the
 * sandbox, so tests and the app share one of each.
 */
public class NovelTestRunner extends RobolectricTestRunner {
    static {
        AndroidKeyStoreStandIn.install();
        StandInServer.start();
    }

    public NovelTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("stubkeystore")
                .build();
    }
}
