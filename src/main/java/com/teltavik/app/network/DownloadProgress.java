/*
 * Immutable value holding the bytes downloaded so far and the total size, with equality and
 * hashing over both fields.
 */
package com.teltavik.app.network;

import collections.Intrinsics;

public final class DownloadProgress extends Intrinsics {
    public final long downloadedBytes;
    public final long totalBytes;

    public DownloadProgress(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof DownloadProgress)) return false;

        DownloadProgress other = (DownloadProgress) obj;

        if (this.downloadedBytes != other.downloadedBytes) return false;
        if (this.totalBytes != other.totalBytes) return false;

        return true;
    }

    public final int hashCode() {
        // Worked example: downloaded 2 and total 10 give 2*31+10 = 72, because Long.hashCode of a
        // small non-negative value is the value itself.
        int hash = Long.hashCode(this.downloadedBytes) * 31;
        return Long.hashCode(this.totalBytes) + hash;
    }

    public final String toString() {
        return "Downloading(downloadedBytes=" + this.downloadedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
