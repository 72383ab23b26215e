/*
 * Network callback that parses a purchase reply into PurchaseResponse with the shared Gson
 * instance, and passes the result, or null on any failure, to callback.j.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.PurchaseResponse;

import java.io.IOException;

public final class PurchaseCallback implements v6.f_2 {
    final g6.l_2 callback;

    public PurchaseCallback(g6.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(z6.j_2 call, IOException iOException) {
        v5.s_2.i(call, "call");
        this.callback.j(null);
    }

    @Override
    public final void d(z6.j_2 call, v6.h0_2 response) {
        // A missing body becomes "", which Gson parses to null. The status code is not examined,
        // so an error reply is parsed like any other.
        String data;
        try {
            v6.j0_2 body = response.g;
            if (body == null || (data = body.b()) == null) {
                data = "";
            }
            this.callback.j(NovelSecurityClient.gson.fromJson(data, PurchaseResponse.class));
        } catch (Exception e) {
            this.callback.j(null);
        }
    }

}
