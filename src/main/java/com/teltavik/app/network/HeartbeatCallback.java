/*
 * Created with the key for the current heartbeat. It writes that key to the preferences only on a
 * 2xx reply, normalizing the identity part first. Network errors and other statuses leave the
 * previously stored value in place.
 */
package com.teltavik.app.network;

import java.io.IOException;

import app.prefs.AppPreferences;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reply to /api/app_heartbeat.php. Once the server has taken the heartbeat, the day's key is
 * stored as heartbeat_key in the form NovelApp checks on start ("yyyy-MM-dd|u:&lt;id&gt;",
 * "yyyy-MM-dd|h:&lt;24 hex&gt;" or "yyyy-MM-dd|guest"). A failed heartbeat stores nothing, so the
 * next start sends it again.
 */
public final class HeartbeatCallback implements Callback {
    final String heartbeatKey;

    public HeartbeatCallback(String heartbeatKey) {
        this.heartbeatKey = heartbeatKey;
    }

    @Override
    public void onFailure(Call call, IOException e) {
    }

    @Override
    public void onResponse(Call call, Response response) {
        try (Response r = response) {
            if (!r.isSuccessful()) {
                return;
            }
            int bar = heartbeatKey.indexOf('|');
            // day keeps the bar. With no bar, indexOf returns -1, so day is empty and the whole
            // key becomes the identity.
            String day = heartbeatKey.substring(0, bar + 1);
            String identity = heartbeatKey.substring(bar + 1);
            if (identity.matches("u:\\d+|h:[0-9a-f]{24}|guest")) {
                // already in the stored form
            } else if (identity.matches("\\d+")) {
                // A bare user id such as "42" becomes "u:42".
                identity = "u:" + identity;
            } else if (identity.matches("[0-9a-f]{24,}")) {
                // A lowercase hex value of 24 or more digits is cut to its first 24 and prefixed
                // with "h:". Any other identity is stored unchanged.
                identity = "h:" + identity.substring(0, 24);
            }
            AppPreferences.getPrefs().edit().putString("heartbeat_key", day + identity).apply();
        }
    }
}
