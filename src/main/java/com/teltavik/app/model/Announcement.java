/*
 * Gson fills these private fields from the reply by their SerializedName keys; with no setters,
 * values come only from parsing. Title and content never read as null, giving an empty string
 * instead, while type, popup interval and the two time strings stay null when their key is
 * missing. id and enabled fall back to 0.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One announcement: {id, title, content, type ("html" or text), enabled (1 shows it),
 * popup_interval ("daily" shows it once a day), start_time, end_time}.
 */
public final class Announcement {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("type")
    private String type;
    @SerializedName("enabled")
    private int enabled;
    @SerializedName("popup_interval")
    private String popupInterval;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_time")
    private String endTime;

    public final int getId() {
        return id;
    }

    public final String getTitle() {
        return title == null ? "" : title;
    }

    public final String getContent() {
        return content == null ? "" : content;
    }

    public final String getType() {
        return type;
    }

    public final int getEnabled() {
        return enabled;
    }

    public final String getPopupInterval() {
        return popupInterval;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final String getEndTime() {
        return endTime;
    }
}
