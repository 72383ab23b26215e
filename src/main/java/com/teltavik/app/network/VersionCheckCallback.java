/*
 * Reads the version-check JSON into an AppVersionInfo and passes it to the stored callback. The
 * callback gets null on network failure, when success is missing or false, or when any parse or
 * field conversion throws. Absent fields take defaults: 0 for the numbers, "" for the strings and
 * false for force_update.
 */
package com.teltavik.app.network;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltavik.app.model.AppVersionInfo;

import java.io.IOException;

public final class VersionCheckCallback implements v6.Callback {
    final g6.l_2 callback;

    public VersionCheckCallback(g6.l_2 callback) {
        this.callback = callback;
    }

    @Override // v6.Callback
    public final void onFailure(z6.j_2 call, IOException e) {
        v5.Intrinsics.i(call, "call");
        this.callback.j(null);
    }

    @Override // v6.Callback
    public final void onResponse(z6.j_2 call, v6.Response response) {
        String str;
        JsonElement successElement;
        JsonElement versionCodeElement;
        JsonElement versionNameElement;
        String versionName;
        JsonElement downloadUrlElement;
        String downloadUrl;
        JsonElement installerSha256Element;
        String installerSha256;
        JsonElement installerSizeElement;
        JsonElement updateLogElement;
        String updateLog;
        JsonElement forceUpdateElement;
        try {
            v6.ResponseBody responseBody = response.g;
            // An empty body becomes "", which Gson parses to null; the get call on that throws,
            // and the catch reports null.
            if (responseBody == null || (str = responseBody.b()) == null) {
                str = "";
            }
            JsonObject jsonObject = NovelSecurityClient.gson.fromJson(str, JsonObject.class);
            successElement = jsonObject.get("success");
            if (successElement != null && successElement.getAsBoolean()) {
                // Arguments follow the constructor order: code, name, URL, SHA-256, size, log,
                // force flag. For {"success":true,"version_code":92} the result is (92, "", "",
                // "", 0, "", false). A field present as JSON null throws on conversion, and the
                // whole result becomes null.
                AppVersionInfo appVersionInfo = new AppVersionInfo(
                        (versionCodeElement = jsonObject.get("version_code")) != null ? versionCodeElement.getAsInt() : 0,
                        (versionName = (versionNameElement = jsonObject.get("version_name")) != null ? versionNameElement.getAsString() : null) == null ? "" : versionName,
                        (downloadUrl = (downloadUrlElement = jsonObject.get("download_url")) != null ? downloadUrlElement.getAsString() : null) == null ? "" : downloadUrl,
                        (installerSha256 = (installerSha256Element = jsonObject.get("installer_sha256")) != null ? installerSha256Element.getAsString() : null) == null ? "" : installerSha256,
                        (installerSizeElement = jsonObject.get("installer_size")) != null ? installerSizeElement.getAsLong() : 0L,
                        (updateLog = (updateLogElement = jsonObject.get("update_log")) != null ? updateLogElement.getAsString() : null) == null ? "" : updateLog,
                        (forceUpdateElement = jsonObject.get("force_update")) != null ? forceUpdateElement.getAsBoolean() : false);
                this.callback.j(appVersionInfo);
            } else {
                this.callback.j(null);
            }
        } catch (Exception e) {
            // Any exception, including a wrongly typed field, is reported the same as a failed
            // check.
            this.callback.j(null);
        }
    }
}
