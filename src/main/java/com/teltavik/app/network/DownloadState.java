package com.teltavik.app.network;

import collections.Intrinsics;

/**
 * The fixed states of a download. Compare them by identity, since the class does not override
 * equals.
 */
public final class DownloadState extends Intrinsics {
    public static final DownloadState Idle = new DownloadState();
    public static final DownloadState Downloading = new DownloadState();
    public static final DownloadState Failed = new DownloadState();

    public DownloadState() {
    }
}
