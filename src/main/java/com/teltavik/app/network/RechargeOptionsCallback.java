/*
 * Parses a response body into a RechargeOptionsResponse and passes it, or null, to the stored
 * callback. The callback gets null on network failure, on a parse error, or when the body is empty
 * and Gson yields null. The response is passed to u5.b_2.e on both the normal and the throwing
 * path.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.RechargeOptionsResponse;

import java.io.IOException;

public final class RechargeOptionsCallback implements v6.Callback {
    final g6.l_2 callback;

    public RechargeOptionsCallback(g6.l_2 callback) {
        this.callback = callback;
    }

    @Override // v6.Callback
    public final void onFailure(z6.j_2 call, IOException e) {
        v5.Intrinsics.i(call, "call");
        this.callback.j(null);
    }

    @Override // v6.Callback
    public final void onResponse(z6.j_2 call, v6.Response response) {
        Object stringOrNull;
        g6.l_2 resultCallback = this.callback;
        try {
            String string;
            v6.ResponseBody responseBody = response.g;
            if (responseBody != null) {
                string = responseBody.b();
            } else {
                string = null;
            }
            try {
                String json = string == null ? "" : string;
                // A Throwable from parsing is replaced by what f2.f_2.s returns; the callback then
                // gets null whenever the result is a u5.d_2.
                stringOrNull = NovelSecurityClient.gson.fromJson(json, RechargeOptionsResponse.class);
            } catch (Throwable th) {
                stringOrNull = f2.f_2.s(th);
            }
            resultCallback.j(stringOrNull instanceof u5.d_2 ? null : stringOrNull);
        } catch (Throwable th) {
            // If reading the body or the callback throws, e receives the response and that
            // throwable before the throwable propagates; on success e receives null instead.
            try {
                throw th;
            } finally {
                u5.b_2.e(response, th);
            }
        }
        u5.b_2.e(response, null);
    }
}
