/*
 * Gson sets the single field from the announcement key; a missing key or JSON null makes
 * getAnnouncement return null.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of the announcement request: {announcement: {...}}; no announcement reads as null. */
public final class AnnouncementResponse {
    @SerializedName("announcement")
    private Announcement announcement;

    public final Announcement getAnnouncement() {
        return announcement;
    }
}
