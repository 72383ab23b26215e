/*
 * Three shared marker instances with no fields of their own, so they are told apart only by
 * reference.
 */
package com.teltavik.app.network;

import collections.Intrinsics;

public final class DownloadState extends Intrinsics {
    public static final DownloadState IDLE = new DownloadState();
    public static final DownloadState PREPARING = new DownloadState();
    public static final DownloadState CANCELLED = new DownloadState();

    public DownloadState() {
    }
}
