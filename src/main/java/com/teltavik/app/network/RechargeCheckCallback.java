/*
 * Parses the recharge-check response with the shared Gson and hands either the result or null to
 * the Function1 given at construction. Transport failures and parse errors both become null, so
 * the callback cannot tell them apart. The response is closed in the finally block whether or not
 * handling throws.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.RechargeCheckResponse;
import connection.ActiveTask;
import core.CloseableUtils;
import core.FailureResult;
import kotlin.jvm.functions.Function1;
import http.Callback;
import http.Response;
import http.ResponseBody;
import results.ResultFailures;

import java.io.IOException;

/**
 * Callback for the recharge status check.
 *
 * <p>Delivers the parsed {@link RechargeCheckResponse}, or {@code null} when the request fails
 * or the body cannot be parsed. The response is closed afterwards.</p>
 */
public final class RechargeCheckCallback implements Callback {

    final Function1 callback;

    public RechargeCheckCallback(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(ActiveTask call, IOException e) {
        callback.invoke(null);
    }

    @Override
    public void onResponse(ActiveTask call, Response response) {
        Throwable thrown = null;
        try {
            ResponseBody body = response.body;
            String responseBody = (body != null) ? body.string() : null;
            Object result;
            try {
                // A null body is parsed as an empty string. Gson yields null for it, and that null
                // is delivered unchanged.
                String json = (responseBody != null) ? responseBody : "";
                result = NovelSecurityClient.gson.fromJson(json, RechargeCheckResponse.class);
            } catch (Throwable t) {
                // A parse throwable is wrapped as a failure result, which the check below turns
                // into null.
                result = ResultFailures.createFailure(t);
            }
            callback.invoke((result instanceof FailureResult) ? null : result);
        } catch (Throwable t) {
            // The throwable is recorded for closeFinally together with the response, then
            // rethrown.
            thrown = t;
            throw t;
        } finally {
            CloseableUtils.closeFinally(response, thrown);
        }
    }
}
