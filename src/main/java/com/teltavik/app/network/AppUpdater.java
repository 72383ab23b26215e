/*
 * Holds the app-update machinery as shared static state: an HTTP client built once in the static
 * block, an IO coroutine scope, a main-thread Handler, a listener set, the current state, the
 * running job and call, and the request id that gates state changes. postState publishes a state
 * change only for the currently active request. The other helpers serve an update flow:
 * describeError turns exceptions into user-facing messages, ensureFreeSpace checks storage,
 * cleanStaleUpdates prunes the files/updates directory, and verifyPackage checks a downloaded APK
 * against an AppVersionInfo before it is accepted.
 */
package com.teltavik.app.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.teltavik.app.model.AppVersionInfo;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;

import javax.net.ssl.SSLException;

public final class AppUpdater {
    public static final AppUpdater INSTANCE = new AppUpdater();
    /**
     * Used with matches() in cleanStaleUpdates, so the whole file name must fit, e.g.
     * novel-update-123.apk; the digit group supplies the version number.
     */
    public static final n6.g_2 updateFileRegex = new n6.g_2("novel-update-(\\d+)\\.apk");

    public static final v6.b0_2 httpClient;
    /**
     * Under a SupervisorJob, the failure of one coroutine launched here does not cancel the
     * others, and the work runs on the IO dispatcher.
     */
    public static final kotlinx.coroutines.CoroutineScope apiService = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getIO()));
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Iteration works on a snapshot, so listeners can be added or removed while others are being
     * notified.
     */
    public static final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet<>();
    public static volatile v5.s_2 state = DownloadState.IDLE;
    public static kotlinx.coroutines.Job downloadJob;
    /**
     * postState compares against this value, so a request whose id has been replaced can no longer
     * change state.
     */
    public static volatile int activeRequestId;
    public static volatile v6.e_2 currentCall;

    static {
        // The builder gets durations of 20 seconds, 5 minutes and 15 minutes, two flags set to
        // true and FallbackInterceptor; httpClient is then built from it and shared by every
        // caller.
        v6.a0_2 builder = new v6.a0_2();
        builder.a(20L, TimeUnit.SECONDS);
        TimeUnit unit = TimeUnit.MINUTES;
        builder.b(5L, unit);
        builder.r = okhttp3.internal.Util.checkDuration("timeout", 15L, unit);
        builder.h = true;
        builder.i = true;
        builder.c.add(new FallbackInterceptor());
        httpClient = new v6.b0_2(builder);
    }

    /**
     * SocketTimeoutException, UnknownHostException and SSLException are all IOException
     * subclasses, so they are tested before the general IOException branch; otherwise they would
     * get the generic download message. A NetworkException shows its own message and falls back to
     * the checksum-failure text only when that message is null.
     */
    public static final String describeError(Exception exc) {
        if (exc instanceof NetworkException) {
            String message = exc.getMessage();
            return message == null ? "安装包校验失败" : message;
        } else if (exc instanceof SocketTimeoutException) {
            return "下载超时，请检查网络后重试";
        } else {
            if (exc instanceof UnknownHostException) {
                return "无法连接更新服务器，请检查网络";
            }
            if (exc instanceof SSLException) {
                return "安全连接失败，请稍后重试";
            }
            if (exc instanceof IOException) {
                String message2 = exc.getMessage();
                // Only an IOException whose message passes the n6.n_2.K test for "space" gets the
                // storage-full text; a null message gets the network text.
                return (message2 == null || !n6.n_2.K(message2, "space", true)) ? "下载失败，请检查网络后重试" : "存储空间不足，请清理空间后重试";
            }
            return "更新失败，请稍后重试";
        }
    }

    /**
     * Does nothing when requiredBytes is zero or negative. For example, requiredBytes of 100000000
     * needs at least 105242880 available bytes, or a NetworkException with the storage message is
     * thrown.
     */
    public static final void ensureFreeSpace(File file, long requiredBytes) throws NetworkException {
        if (requiredBytes > 0) {
            Object available;
            try {
                available = new StatFs(file.getAbsolutePath()).getAvailableBytes();
            } catch (Throwable error) {
                available = f2.f_2.s(error);
            }
            // If available holds a u5.d_2 from the catch path, Long.MAX_VALUE is compared instead,
            // so a StatFs error never throws here.
            Object valueOf = Long.valueOf(Long.MAX_VALUE);
            // Keeps a 5 MiB margin beyond the required size
            if (((Number) (available instanceof u5.d_2 ? valueOf : available)).longValue() < requiredBytes + 5242880) {
                throw new NetworkException("存储空间不足，请清理空间后重试", 0);
            }
        }
    }

    /**
     * A call carrying an old requestId is silently dropped. An accepted state is stored
     * immediately, and StateNotifyTask is posted to the main looper.
     */
    public static final void postState(int requestId, v5.s_2 state) {
        if (activeRequestId == requestId) {
            AppUpdater.state = state;
            mainHandler.post(new common.StateNotifyTask(20, state));
        }
    }

    /**
     * Bit 2 of i chooses a minimum version of 91 (otherwise 0), and bit 4 discards num. With i =
     * 6, novel-update-90.apk is deleted because 90 <= 91, while novel-update-95.apk stays unless
     * it was last modified more than 7 days ago.
     */
    public static void cleanStaleUpdates$default(Context context, Integer num, int i) {
        int minVersion = (i & 2) != 0 ? 91 : 0;
        if ((i & 4) != 0) {
            num = null;
        }
        File file = new File(context.getFilesDir(), "updates");
        if (file.isDirectory()) {
            long currentTimeMillis = System.currentTimeMillis();
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    String name = file2.getName();
                    v5.s_2.h(name, "getName(...)");
                    // Partial downloads are always dropped
                    if (n6.n_2.M(name, ".part")) {
                        file2.delete();
                    } else {
                        String name2 = file2.getName();
                        v5.s_2.h(name2, "getName(...)");
                        if (n6.n_2.N(n6.n_2.k0(name2, ""), "apk")) {
                            String name3 = file2.getName();
                            v5.s_2.h(name3, "getName(...)");
                            // A name that matches gives the element at index 1 of orNull.a() as
                            // the digit text; a non-matching name leaves parseInt null, so the
                            // file is deleted.
                            Matcher matcher = updateFileRegex.a_4.matcher(name3);
                            v5.s_2.h(matcher, "matcher(...)");
                            n6.e_2 orNull = matcher.matches() ? new n6.e_2(matcher, name3) : null;
                            Integer parseInt = null;
                            String str = orNull != null ? (String) v5.m_2.x(1, orNull.a()) : null;
                            if (str != null) {
                                // toIntOrNull returns null for digit runs too large for an Int,
                                // such as 99999999999, so those files are also deleted.
                                parseInt = kotlin.text.StringsKt.toIntOrNull(str);
                            }
                            // Delete installers that are unversioned, too old, not the wanted version, or older than 7 days
                            if (parseInt == null || parseInt.intValue() <= minVersion
                                    || num != null && !v5.s_2.b(parseInt, num)
                                    || currentTimeMillis - file2.lastModified() > 604800000L) {
                                file2.delete();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the whole file in 65536-byte chunks into one SHA-256 digest. The stream passes through
     * u5.b_2.e on both the error path and the normal path before the digest is finished.
     */
    public static String sha256Hex(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest instance = MessageDigest.getInstance("SHA-256");
        FileInputStream fileInputStream = new FileInputStream(file);
        BufferedInputStream bufferedInputStream = (Object) fileInputStream instanceof BufferedInputStream ? (BufferedInputStream) (Object) fileInputStream : new BufferedInputStream(fileInputStream, 8192);
        try {
            byte[] buffer = new byte[65536];
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read < 0) {
                    break;
                }
                if (read > 0) {
                    instance.update(buffer, 0, read);
                }
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                u5.b_2.e(bufferedInputStream, error);
            }
        }
        u5.b_2.e(bufferedInputStream, null);
        byte[] digest = instance.digest();
        v5.s_2.h(digest, "digest(...)");
        // hexMapper turns each byte into two lowercase hex digits, and they are joined with no
        // separator or limit, so a 32-byte digest gives a 64-character string.
        return kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", DigestHexMapper.hexMapper);
    }

    /**
     * Returns the SHA-256 hex of each signing certificate. verifyPackage compares these results
     * for the installed app and the archive.
     */
    public static Set signatureSha256s(PackageInfo packageInfo, boolean includeHistory) throws NoSuchAlgorithmException {
        Signature[] signatures;
        if (Build.VERSION.SDK_INT >= 28) {
            SigningInfo signingInfo = packageInfo.signingInfo;
            if (signingInfo == null) {
                return v5.q_2.a;
            }
            // The rotation history is used only when it is asked for and there is a single signer;
            // multiple signers always use the content signers.
            if (!includeHistory || signingInfo.hasMultipleSigners()) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = signingInfo.getSigningCertificateHistory();
            }
        } else {
            signatures = packageInfo.signatures;
        }
        // Turns a null certificate array into an empty one, so an unsigned package gives no
        // digests instead of failing.
        if (signatures == null) {
            signatures = new Signature[0];
        }
        ArrayList arrayList = new ArrayList<>(signatures.length);
        for (Signature signature : signatures) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            v5.s_2.h(digest, "digest(...)");
            arrayList.add(kotlin.collections.ArraysKt.joinToString(digest, "", "", "", -1, "...", DigestHexMapper.hexMapper));
        }
        return v5.m_2.Q(arrayList);
    }

    /**
     * Returns null when every check passes, otherwise a message naming the first check that
     * failed. The order runs from cheap to costly: file size checks, then hashing, then parsing
     * the archive, then the signature comparison.
     */
    public static String verifyPackage(Context context, File file, AppVersionInfo appVersionInfo) throws NoSuchAlgorithmException {
        PackageInfo packageInfo;
        v5.s_2.i(appVersionInfo, "info");
        if (!file.isFile() || file.length() <= 0) {
            return "安装包不存在或为空";
        }
        // A file longer than 220200960 bytes is rejected before any hashing.
        if (file.length() > 220200960) {
            return "安装包大小超过允许的上限";
        }
        // An expected installer size of 0 or less skips this check.
        if (appVersionInfo.getInstallerSize() > 0 && file.length() != appVersionInfo.getInstallerSize()) {
            return "安装包大小校验失败";
        }
        // The hash is computed only when the expected value fails the n6.n_2.U test. A hashing
        // error becomes null here and gives the cannot-verify message, which is different from a
        // mismatch.
        if (!n6.n_2.U(appVersionInfo.getInstallerSha256())) {
            Object digestResult;
            try {
                digestResult = sha256Hex(file);
            } catch (Throwable error) {
                digestResult = f2.f_2.s(error);
            }
            if (digestResult instanceof u5.d_2) {
                digestResult = null;
            }
            String str = (String) digestResult;
            if (str == null) {
                return "无法校验安装包完整性";
            }
            if (!n6.n_2.N(str, appVersionInfo.getInstallerSha256())) {
                return "安装包完整性校验失败";
            }
        }
        PackageManager packageManager = context.getPackageManager();
        v5.s_2.h(packageManager, "getPackageManager(...)");
        int sdkInt = Build.VERSION.SDK_INT;
        // GET_SIGNATURES before API 28, GET_SIGNING_CERTIFICATES from API 28 on
        int currentFlags = 64;
        int archiveFlags = 64;
        if (sdkInt >= 28) {
            archiveFlags = 134217728;
        }
        // From API 33 the PackageInfoFlags overloads are used; earlier versions take the int
        // flags.
        if (sdkInt >= 33) {
            packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.PackageInfoFlags.of((long) archiveFlags));
        } else {
            packageInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), archiveFlags);
        }
        if (packageInfo == null) {
            return "无法读取安装包信息";
        }
        if (!v5.s_2.b(packageInfo.packageName, context.getPackageName())) {
            return "安装包应用标识不匹配";
        }
        // From API 28 the long version code is compared, so version codes with high bits set are
        // handled correctly.
        if ((sdkInt >= 28 ? packageInfo.getLongVersionCode() : (long) packageInfo.versionCode) != appVersionInfo.getVersionCode()) {
            return "安装包版本号不匹配";
        }
        PackageManager packageManager2 = context.getPackageManager();
        v5.s_2.h(packageManager2, "getPackageManager(...)");
        String packageName = context.getPackageName();
        v5.s_2.h(packageName, "getPackageName(...)");
        if (sdkInt >= 28) {
            currentFlags = 134217728;
        }
        Object currentResult;
        try {
            if (sdkInt >= 33) {
                currentResult = packageManager2.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of((long) currentFlags));
            } else {
                currentResult = packageManager2.getPackageInfo(packageName, currentFlags);
            }
        } catch (Throwable error) {
            currentResult = f2.f_2.s(error);
        }
        if (currentResult instanceof u5.d_2) {
            currentResult = null;
        }
        PackageInfo packageInfo2 = (PackageInfo) currentResult;
        if (packageInfo2 == null) {
            return "无法读取当前应用签名";
        }
        // The installed app uses its current signers only, while the archive includes its rotation
        // history. An APK signed with a rotated key whose history contains the app's current
        // certificate, e.g. current {A} and archive {old, A}, shares A and passes.
        Set signatureSha256s = signatureSha256s(packageInfo2, false);
        Set signatureSha256s2 = signatureSha256s(packageInfo, true);
        // An empty set on either side means there are no certificates to match, so it falls
        // through to the mismatch message.
        if (!signatureSha256s.isEmpty() && !signatureSha256s2.isEmpty()) {
            Set copyMutable = v5.m_2.P(signatureSha256s);
            copyMutable.retainAll(signatureSha256s2);
            if (!copyMutable.isEmpty()) {
                return null;
            }
        }
        return "安装包签名与当前应用不一致";
    }
}
