/*
 * HTTP callback that parses a recharge-order reply into a RechargeOrderResponse and passes it to a
 * one-argument function. On a network failure or a parse error the function gets null instead. The
 * response is handed to closeFinally on every path through onResponse.
 */
package com.teltavik.app.network;

import com.google.gson.Gson;
import com.teltavik.app.model.RechargeOrderResponse;

import java.io.IOException;

import calls.ActiveTask;
import kotlin.jvm.internal.Intrinsics;
import core.FailureResult;
import core.PageMath;
import functions.PortProbe;
import http.Callback;
import http.Response;
import http.ResponseBody;
import results.ResultFailures;

public final class RechargeOrderCallback implements Callback {
    final PortProbe callback;
    public RechargeOrderCallback(PortProbe callback) {
        this.callback = callback;
    }
    @Override
    public final void onFailure(ActiveTask call, IOException iOException) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Sends null, the same value a parse failure produces, so the receiver cannot tell the two
        // cases apart.
        callback.invoke(null);
    }
    @Override
    public final void onResponse(
        ActiveTask call,
        Response response
    ) {
        Throwable throwable = null;
        try {
            ResponseBody body=response.body;
            String shared_string=(body!=null)?body.string():null;
            Object object;
            try{
                Object works;
                String work=(shared_string==null)?"":shared_string;
                Gson gson=BookRepository.gson;
                // A null body is parsed as "", which Gson turns into null, so the callback also
                // receives null in that case.
                Object result=gson.fromJson(work,RechargeOrderResponse.class);
                works=result;
                object=works;
            } catch(Throwable throwable2) {
                // Parse errors are wrapped as a failure value rather than thrown, and the check
                // below turns that value into null.
                object=ResultFailures.failure(throwable2);
            }
            PortProbe callback=this.callback;
            Object shared=(object instanceof FailureResult)?null:object;
            callback.invoke(shared);
        }
        catch(Throwable throwable1) {
            // An error from reading the body or from the callback is recorded so that closeFinally
            // receives it in the finally block, and then it is rethrown.
            throwable = throwable1;
            throw throwable1;
        }
        finally{
            PageMath.closeFinally(response,throwable);
        }
    }
}
