/*
 * Network callback that parses an announcement reply with the shared Gson instance and passes the
 * announcement, or null on any failure, to callback.j exactly once.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.AnnouncementResponse;

import java.io.IOException;

public final class AnnouncementCallback implements v6.f_2 {
    final g6.l_2 callback;

    public AnnouncementCallback(g6.l_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void a(z6.j_2 call, IOException iOException) {
        v5.s_2.i(call, "call");
        this.callback.j(null);
    }

    @Override
    public final void d(z6.j_2 call, v6.h0_2 response) {
        // A missing body or missing body text becomes "", which Gson parses to null, so the
        // callback then receives null. The status code is not examined, so an error reply body is
        // parsed the same way as a success body.
        String data;
        try {
            v6.j0_2 body = response.g;
            if (body == null || (data = body.b()) == null) {
                data = "";
            }
            AnnouncementResponse response2 = NovelSecurityClient.gson.fromJson(data, AnnouncementResponse.class);
            this.callback.j(response2 != null ? response2.getAnnouncement() : null);
        } catch (Exception e) {
            this.callback.j(null);
        }
    }

}
