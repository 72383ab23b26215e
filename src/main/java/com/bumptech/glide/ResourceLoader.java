// Library name: kotlinx.coroutines.internal.OnUndeliveredElementKt (callUndeliveredElementCatchingException) under an invented name; hands on to it.
package com.bumptech.glide;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public class ResourceLoader {
    protected ResourceLoader() {
    }

    /**
     * Calls the handler with element; a throw is either wrapped in a new
     * UndeliveredElementException or added as suppressed to the one given, which is then returned.
     */
    public static errors.DeliveryException load(Function1 onUndeliveredElement, Object element, UndeliveredElementException undeliveredElementException) {
        UndeliveredElementException result = OnUndeliveredElementKt.callUndeliveredElementCatchingException(onUndeliveredElement, element, undeliveredElementException);
        // Null means the handler returned normally and no exception was passed in; any other
        // result gets a fresh errors.DeliveryException on every call.
        return result == null ? null : new errors.DeliveryException(result);
    }
}
