/*
 * One-argument function object whose mode field picks one of three behaviours. Mode 0 treats
 * payload as an Activity and extra as a refresh callback, and runs an update dialog for the
 * received version info on the UI thread. Mode 1 compares payload with the Markers.NONE sentinel
 * and, when they differ, hands callback to HttpUtils.handle. Any other mode, including the 2 set
 * by the second constructor, calls ResourceLoader.load with callback and payload, and reports a
 * non-null DeliveryException to the coroutine context of the continuation.
 */
package com.teltavik.app.network;

import android.app.Activity;

import com.bumptech.glide.ResourceLoader;
import com.teltavik.app.model.AppVersionInfo;

import channels.CallbackHolder;
import channels.Markers;
import core.Unit;
import coroutines.Continuation;
import errors.DeliveryException;
import functions.MemoryCallback;
import functions.PortProbe;
import helpers.HttpUtils;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import ports.PortCallback;
import ui.UpdateDialogRunnable;

public final class ResultHandler extends Lambda
        implements PortProbe {

    /**
     * The first constructor takes this value from the caller; the second always sets 2.
     */
    public final int mode;
    /**
     * For mode 0 this must be an Activity; for the other modes it is compared with the sentinel or
     * passed to load.
     */
    public final Object payload;
    /**
     * Must be a MemoryCallback for mode 0, a CallbackHolder for mode 1 and a Continuation
     * otherwise; a mismatch fails with a ClassCastException at the cast.
     */
    public final Object extra;
    public final PortProbe callback;
    public ResultHandler(
            int mode,
            Object payload,
            Object extra,
            PortCallback callback
    ) {
        super(1);
        this.mode = mode;
        this.payload = payload;
        this.extra = extra;
        this.callback = callback;
    }
    public ResultHandler(
            PortProbe callback,
            Object payload,
            Continuation extra
    ) {

        super(1);
        this.mode = 2;
        this.callback = callback;
        this.payload = payload;
        this.extra = extra;
    }
    @Override
    public final Object invoke(Object p) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                // Shows the update dialog on the UI thread.
                AppVersionInfo info = (AppVersionInfo) p;
                Activity activity = (Activity) payload;
                MemoryCallback refresh = (MemoryCallback) extra;
                PortProbe callback = this.callback;
                // runOnUiThread runs the runnable at once when already on the UI thread and
                // otherwise posts it, so the dialog may appear after invoke has returned Unit.
                activity.runOnUiThread(
                        new UpdateDialogRunnable(
                                activity, info, refresh, callback, 1
                        )
                );
                return unit;
            }
            case 1: {
                Throwable exception = (Throwable) p;
                // Under this outer case mode is 1, so only the first inner branch runs.
                switch (mode) {
                    case 1: {
                        Object sentinel = Markers.NONE;
                        if (payload != sentinel) {
                            PortProbe callback = (PortProbe) ((CallbackHolder) extra).callback;
                            HttpUtils.handle(this.callback);
                            throw null;
                        }
                        break;
                    }
                    default: {
                        Continuation continuation = (Continuation) extra;
                        // Only a non-null result is reported; it goes to the exception handler of
                        // the continuation's context instead of being thrown from invoke.
                        DeliveryException result = ResourceLoader.load(this.callback, payload, null);
                        if (result != null) {
                            CoroutineExceptionHandlerKt.handleCoroutineException(continuation.getContext(), result);
                        }
                        break;
                    }
                }
                return unit;
            }
            default: {
                Throwable exception = (Throwable) p;
                // Here mode is neither 0 nor 1, so only the inner default branch runs.
                switch (mode) {
                    case 1: {
                        Object sentinel = Markers.NONE;
                        if (payload != sentinel) {
                            PortProbe callback = (PortProbe) ((CallbackHolder) extra).callback;
                            HttpUtils.handle(this.callback);
                            throw null;
                        }
                        break;
                    }
                    default: {
                        Continuation continuation = (Continuation) extra;
                        DeliveryException result = ResourceLoader.load(this.callback, payload, null);
                        if (result != null) {
                            CoroutineExceptionHandlerKt.handleCoroutineException(continuation.getContext(), result);
                        }
                        break;
                    }
                }
                return unit;
            }
        }
    }
}
