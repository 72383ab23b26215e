/*
 * Reports the result of a read-status request to a listener as a success flag plus a last-read id.
 * Transport failures and replies that can't be parsed report false. Those cases, and replies with
 * no numeric last_read_id, all report the id given at construction.
 */
package com.teltavik.app.network;

import g6.ReadStatusListener;
import v5.Intrinsics;
import v6.Callback;
import v6.Response;
import v6.ResponseBody;
import z6.ActiveTask;

import java.io.IOException;
import java.util.Map;

public final class ReadStatusCallback implements Callback {
    final ReadStatusListener callback;
    /**
     * Fallback id, reported whenever the reply does not supply a usable one.
     */
    final int lastReadId;

    public ReadStatusCallback(ReadStatusListener listener, int i) {
        this.callback = listener;
        this.lastReadId = i;
    }

    @Override // v6.Callback
    public final void onFailure(ActiveTask call, IOException e) {
        Intrinsics.checkNotNullParameter(call, "call");
        this.callback.onResult(Boolean.FALSE, this.lastReadId);
    }

    @Override // v6.Callback
    public final void onResponse(ActiveTask call, Response response) {
        try {
            ResponseBody body = response.body;
            String string = body != null ? body.string() : null;
            if (string == null) {
                string = "";
            }
            // An empty body makes Gson return null, and the failure that follows from it is
            // handled by the catch block like any other parse error.
            Object objFromJson = NovelSecurityClient.gson.fromJson(string, new MapTypeToken4().getType());
            Intrinsics.checkNotNullExpressionValue(objFromJson, "fromJson(...)");
            Map map = (Map) objFromJson;
            Object obj = map.get("success");
            Boolean bool = Boolean.TRUE;
            if (!(obj instanceof Boolean)) {
                obj = null;
            }
            // Only a JSON boolean true counts as success; anything else, including a missing key,
            // gives false.
            boolean success = Intrinsics.areEqual((Boolean) obj, bool);
            Object lastReadValue = map.get("last_read_id");
            // Gson parses JSON numbers in an untyped map as Double, so only a Double is accepted:
            // 42.0 becomes 42, and 42.9 truncates to 42.
            if (!(lastReadValue instanceof Double)) {
                lastReadValue = null;
            }
            Double d = (Double) lastReadValue;
            this.callback.onResult(Boolean.valueOf(success), d != null ? (int) d.doubleValue() : this.lastReadId);
        } catch (Exception e) {
            this.callback.onResult(Boolean.FALSE, this.lastReadId);
        }
    }
}
