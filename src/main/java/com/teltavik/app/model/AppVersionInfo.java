/*
 * Gson fills the fields by key through the private no-argument constructor; the public constructor
 * builds the same data in code. The four string getters swap null for an empty string, so callers
 * can test length or compare without null checks, while versionCode, installerSize and forceUpdate
 * are plain primitives.
 */
package com.teltavik.app.model;

import com.google.gson.annotations.SerializedName;

/** Reply of /api/app_version.php as VersionCheckCallback reads it. Absent keys read as false, 0, null or the getter's empty value. */
public final class AppVersionInfo {
    @SerializedName("version_code")
    private int versionCode;
    @SerializedName("version_name")
    private String versionName;
    @SerializedName("download_url")
    private String downloadUrl;
    @SerializedName("installer_sha256")
    private String installerSha256;
    /**
     * A long, so an installer over 2 GiB (beyond int's 2,147,483,647) still fits.
     */
    @SerializedName("installer_size")
    private long installerSize;
    @SerializedName("update_log")
    private String updateLog;
    @SerializedName("force_update")
    private boolean forceUpdate;

    /**
     * Stores each argument as given, nulls included; the getters apply the empty-string rule when
     * read.
     */
    public AppVersionInfo(int versionCode, String versionName, String downloadUrl, String installerSha256, long installerSize, String updateLog, boolean forceUpdate) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.downloadUrl = downloadUrl;
        this.installerSha256 = installerSha256;
        this.installerSize = installerSize;
        this.updateLog = updateLog;
        this.forceUpdate = forceUpdate;
    }

    private AppVersionInfo() {
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final String getVersionName() {
        return versionName == null ? "" : versionName;
    }

    public final String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public final String getInstallerSha256() {
        return installerSha256 == null ? "" : installerSha256;
    }

    public final long getInstallerSize() {
        return installerSize;
    }

    public final String getUpdateLog() {
        return updateLog == null ? "" : updateLog;
    }

    public final boolean getForceUpdate() {
        return forceUpdate;
    }
}
