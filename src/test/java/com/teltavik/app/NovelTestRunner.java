/*
 * Sets up what every app test shares in the JVM and keeps two packages away from Robolectric's
 * instrumenting class loader.
 */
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
        // Runs once, when the runner class loads, before any test or the application starts, so
        // the app finds the keystore from its first call.
        AndroidKeyStoreStandIn.install();
        StandInServer.start();
        // One request through the JDK's TLS before Robolectric puts Conscrypt first among the
        // providers: the JDK's TLS reads its EC groups once, from the provider first in line, and
        // the stand-in server keeps using the JDK's TLS.
        try {
            java.net.HttpURLConnection warmUp = (java.net.HttpURLConnection)
                    new java.net.URL("https://api.reader-site.example/api/hot_books.php?category=hot").openConnection();
            // Any response code will do; only the completed TLS exchange matters.
            warmUp.getResponseCode();
            warmUp.disconnect();
        } catch (java.io.IOException e) {
            // Throwing from the static block fails the runner class's initialization, so every
            // test errors at once rather than each one timing out.
            throw new IllegalStateException("stand-in server unreachable", e);
        }
    }

    public NovelTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // doNotAcquirePackage leaves these classes to the normal class loader instead of loading
        // them anew per sandbox, so their static state, such as the running server, is one copy.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("stubserver")
                .doNotAcquirePackage("stubkeystore")
                .build();
    }
}
