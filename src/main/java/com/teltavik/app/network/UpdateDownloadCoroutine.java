/*
 * Downloads an update package for one version into an updates folder under the app's files
 * directory, as a coroutine body, and reports each stage through AppUpdater.postState. A package
 * already on disk that passes AppUpdater.verifyPackage is reused at once. Otherwise the URL must
 * parse and pass its HTTPS check, and the size must stay within a fixed byte cap. Bytes then
 * stream into a .part file while a SHA-256 digest is built, and after size, hash and package
 * checks the part file takes the final name and a ReadyState is posted. Ordinary failures delete
 * both files and post a FailedState, cancellation deletes only the part file and rethrows, and
 * AppUpdater.currentCall points at the running call until the finally block.
 */
package com.teltavik.app.network;

import android.content.Context;

import com.teltavik.app.model.AppVersionInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.CancellationException;

public final class UpdateDownloadCoroutine extends a6.i_2 implements g6.p_2 {
    public final Context $appContext;
    public final AppVersionInfo $versionInfo;
    /**
     * Holds the scope object given to c; g casts it back to use its job for the cancellation check
     * in the read loop.
     */
    public Object L$0;

    public UpdateDownloadCoroutine(Context context, AppVersionInfo appVersionInfo, y5.e_2 completion) {
        super(2, completion);
        this.$appContext = context;
        this.$versionInfo = appVersionInfo;
    }

    @Override
    public final y5.e_2 c(Object obj, y5.e_2 completion) {
        // Each run works on a fresh copy carrying the same context and version info, with the
        // scope stored for g.
        UpdateDownloadCoroutine updateDownloadCoroutine = new UpdateDownloadCoroutine(this.$appContext, this.$versionInfo, completion);
        updateDownloadCoroutine.L$0 = obj;
        return updateDownloadCoroutine;
    }

    @Override
    public final Object h(Object obj, Object obj2) {
        return ((UpdateDownloadCoroutine) c((o6.v_2) obj, (y5.e_2) obj2)).g(u5.i_2.a);
    }

    @Override
    public final Object g(Object obj) {
        u5.i_2 unit = u5.i_2.a;
        z5.a_2 coroutineSuspended = z5.a_2.COROUTINE_SUSPENDED;
        f2.f_2.R(obj);
        o6.v_2 scope = (o6.v_2) this.L$0;
        AppUpdater appUpdater = AppUpdater.INSTANCE;
        Context context = this.$appContext;
        v5.s_2.h(context, "$appContext");
        int versionCode = this.$versionInfo.getVersionCode();
        File file = new File(new File(context.getFilesDir(), "updates"), t6.f_2.b("novel-update-", versionCode, ".apk"));
        File partFile = new File(file.getParentFile(), a.h_2.y(file.getName(), ".part"));
        // Stays null until the call exists, so a failure before the request leaves the finally
        // block comparing currentCall with null.
        z6.j_2 task = null;
        try {
            AppUpdater.postState(this.$versionInfo.getVersionCode(), DownloadState.PREPARING);
            // Reuse a previously downloaded package when it still verifies.
            if (file.isFile()) {
                Context context2 = this.$appContext;
                v5.s_2.h(context2, "$appContext");
                // A null result means the package passed; after the download, a non-null result
                // becomes the failure message.
                if (AppUpdater.verifyPackage(context2, file, this.$versionInfo) == null) {
                    AppUpdater.postState(this.$versionInfo.getVersionCode(), new ReadyState(file));
                    return unit;
                }
                file.delete();
            }
            // An invalid URL yields null instead of an exception.
            String downloadUrl = this.$versionInfo.getDownloadUrl();
            v6.u_2 url = null;
            try {
                v6.t_2 urlBuilder = new v6.t_2();
                urlBuilder.e(null, downloadUrl);
                url = urlBuilder.b();
            } catch (IllegalArgumentException ignored) {
            }
            if (url == null) {
                throw new NetworkException("下载地址无效", 0);
            }
            if (!url.i) {
                throw new NetworkException("更新包必须通过 HTTPS 下载", 0);
            }
            // The advertised size is checked before any request is sent; the same cap is applied
            // again to the body length and to the running byte count.
            if (this.$versionInfo.getInstallerSize() > 220200960L) {
                throw new NetworkException("安装包大小超过允许的上限", 0);
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            partFile.delete();
            v6.d0_2 requestBuilder = new v6.d0_2();
            requestBuilder.a_4 = url;
            requestBuilder.b("Accept", "application/vnd.android.package-archive,application/octet-stream");
            // Asking for unencoded bytes keeps the counted total comparable with the body length
            // and the advertised installer size in the checks after the loop.
            requestBuilder.b("Accept-Encoding", "identity");
            requestBuilder.b("User-Agent", "NovelApp/1.7.8 (Android)");
            k.w_2 httpRequest = requestBuilder.a();
            v6.b0_2 client = AppUpdater.httpClient;
            client.getClass();
            task = new z6.j_2(client, httpRequest, false);
            // Publishing the call makes it reachable from outside this coroutine until the finally
            // block clears it.
            AppUpdater.currentCall = task;
            v6.h0_2 response = task.f();
            AppVersionInfo appVersionInfo = this.$versionInfo;
            Context context3 = this.$appContext;
            try {
                if (!response.c()) {
                    throw new NetworkException("服务器返回 " + response.d);
                }
                v6.j0_2 body = response.g;
                if (body == null) {
                    throw new NetworkException("服务器未返回安装包", 0);
                }
                long contentLength = ((v6.i0_2) body).b;
                if (contentLength > 220200960L) {
                    throw new NetworkException("安装包大小超过允许的上限", 0);
                }
                long installerSize = appVersionInfo.getInstallerSize();
                // The advertised installer size wins when positive; otherwise the body length is
                // used. For example, installerSize 0 and contentLength 5000000 give 5000000, which
                // sizes both the free-space check and the progress total.
                long expectedSize = installerSize > 0L ? installerSize : contentLength;
                File parentDir = file.getParentFile();
                if (parentDir == null) {
                    parentDir = context3.getFilesDir();
                }
                v5.s_2.f(parentDir);
                AppUpdater.ensureFreeSpace(parentDir, expectedSize);
                MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                FileOutputStream outputStream = new FileOutputStream(partFile);
                long downloaded = 0L;
                try {
                    InputStream inputStream = ((v6.i0_2) body).c.Z();
                    try {
                        byte[] buffer = new byte[65536];
                        long lastReport = 0L;
                        while (true) {
                            // Cancellation is checked before every read, so a cancelled job stops
                            // between 64 KiB chunks with a CancellationException, handled below by
                            // deleting only the part file.
                            kotlinx.coroutines.JobKt.ensureActive(scope.h());
                            int read = inputStream.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            if (read != 0) {
                                downloaded += read;
                                // The running total is checked before writing, so a body that runs
                                // past the cap or its declared length is stopped, and the chunk
                                // that crosses the cap is never written.
                                if (downloaded > 220200960L) {
                                    throw new NetworkException("安装包大小超过允许的上限", 0);
                                }
                                outputStream.write(buffer, 0, read);
                                // The digest covers exactly the bytes written, so the hash
                                // describes the file's content.
                                messageDigest.update(buffer, 0, read);
                                // Progress is reported at most every 250 ms.
                                long currentTimeMillis = System.currentTimeMillis();
                                // Because lastReport starts at 0, the first chunk is always
                                // reported.
                                if (currentTimeMillis - lastReport >= 250L) {
                                    AppUpdater.postState(appVersionInfo.getVersionCode(), new DownloadProgress(downloaded, expectedSize));
                                    lastReport = currentTimeMillis;
                                }
                            }
                        }
                    } catch (Throwable inputError) {
                        u5.b_2.e(inputStream, inputError);
                        throw inputError;
                    }
                    u5.b_2.e(inputStream, null);
                    // The file's data is forced to the storage device before the package checks
                    // and the rename read it back.
                    outputStream.getFD().sync();
                } catch (Throwable outputError) {
                    u5.b_2.e(outputStream, outputError);
                    throw outputError;
                }
                u5.b_2.e(outputStream, null);
                AppUpdater appUpdater2 = AppUpdater.INSTANCE;
                // A final report after the loop makes the last posted count equal the full total,
                // even when the last chunk arrived inside a 250 ms window.
                AppUpdater.postState(appVersionInfo.getVersionCode(), new DownloadProgress(downloaded, expectedSize));
                if (downloaded <= 0L) {
                    throw new NetworkException("下载到的安装包为空", 0);
                }
                // For example, an advertised size of 1000 with 999 bytes received fails here even
                // if the body length matched.
                if (appVersionInfo.getInstallerSize() > 0L && downloaded != appVersionInfo.getInstallerSize()) {
                    throw new NetworkException("安装包大小校验失败", 0);
                }
                if (contentLength > 0L && downloaded != contentLength) {
                    throw new NetworkException("安装包下载不完整", 0);
                }
                byte[] digest = messageDigest.digest();
                v5.s_2.h(digest, "digest(...)");
                // The digest bytes are joined with HexByteFormatter, with no separator, prefix or
                // postfix and no limit.
                String hash = kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
                if (!n6.n_2.U(appVersionInfo.getInstallerSha256()) && !n6.n_2.N(hash, appVersionInfo.getInstallerSha256())) {
                    throw new NetworkException("安装包完整性校验失败", 0);
                }
            } catch (Throwable responseError) {
                u5.b_2.e(response, responseError);
                throw responseError;
            }
            u5.b_2.e(response, null);
            Context context4 = this.$appContext;
            v5.s_2.h(context4, "$appContext");
            // The part file is checked before it replaces the final file, so a failing package
            // never holds the final name.
            String error = AppUpdater.verifyPackage(context4, partFile, this.$versionInfo);
            if (error != null) {
                throw new NetworkException(error, 0);
            }
            // The old final file is removed first so the part file can take its name.
            file.delete();
            // Fall back to copying when the rename fails.
            if (!partFile.renameTo(file)) {
                // With overwrite set to false, the copy throws if the final file exists again,
                // which ends in the generic failure path.
                kotlin.io.FilesKt.copyTo(partFile, file, false, 8 * 1024);
                partFile.delete();
            }
            AppUpdater.postState(this.$versionInfo.getVersionCode(), new ReadyState(file));
            return unit;
        } catch (CancellationException e) {
            partFile.delete();
            throw e;
        } catch (Exception e) {
            partFile.delete();
            file.delete();
            y5.j_2 coroutineContext = this.b;
            v5.s_2.f(coroutineContext);
            // If the job was cancelled, this throws CancellationException, so a failure caused by
            // cancellation does not post a FailedState.
            kotlinx.coroutines.JobKt.ensureActive(coroutineContext);
            AppUpdater appUpdater3 = AppUpdater.INSTANCE;
            AppUpdater.postState(this.$versionInfo.getVersionCode(), new FailedState(AppUpdater.describeError(e)));
            return unit;
        } finally {
            // Clear the active call only if it is still this download's.
            if (AppUpdater.currentCall == task) {
                AppUpdater.currentCall = null;
            }
        }
    }
}
