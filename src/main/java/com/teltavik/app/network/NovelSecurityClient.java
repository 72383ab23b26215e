/*
 * Implements the app's device attestation, session handshake, signed chapter requests,
 * paid-content decryption and a set of ordinary API calls, with all state held in static volatile
 * fields. The static initializer builds two HTTP clients. `client` has no cookie jar and is used
 * only for attestation. `apiClient` has a persistent cookie jar and two extra interceptors, and
 * carries everything else. `ensureDeviceAttested` reuses a fresh attestation, asks the server for
 * the key's status, or registers the key, first as a hardware key and then through the compat
 * path; success fills `attestedKeyId`, `assuranceLevel`, `activeLevel`, `attestedAt` and
 * `deviceFingerprint`. `performHandshake` needs that fingerprint and a matching `activeLevel`, and
 * sets `sessionId` and `sessionKey`, which `buildChapterSignature` and `decryptContent` then rely
 * on. Failures are recorded through `setLastError`, and most request methods enqueue a call and
 * hand the reply to a callback object.
 */
package com.teltavik.app.network;

import com.teltavik.app.model.SearchResponse;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.gson.Gson;
import com.teltavik.app.model.ApiResult;

import java.io.File;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prefs.AppPreferences;
import app.reader2.KeyLevel;
import app.reader2.DeviceKeyManager;
import app.reader2.EnvironmentProbe;
import app.reader2.Evidence;
import app.reader2.ReadingBehavior;
import app.reader2.SecurityMonitor;
import app.reader2.SecuritySnapshot;
import app.ui.callbacks.SearchResultHandler;

/**
 * Every field is static, so the shared instance and any other instance see the same attestation
 * and session values; the three synchronized instance methods lock on the instance, not the class,
 * while the static attestation methods take no lock at all.
 */
public class NovelSecurityClient {
    /**
     * Called from `validateToken` with the ban reason and a detail string; it is read into a local
     * first, so a listener cleared by another thread between the null check and the call is never
     * invoked.
     */
    public static volatile g6.p_2 banListener;
    /**
     * Guarded by `lock`; the first `refreshSession` caller sets it, so later callers only queue
     * their callback instead of starting a second token login.
     */
    public static boolean loginInFlight;
    /**
     * Set when the ban listener has been told and cleared by the next successful `validateToken`,
     * so one ban produces one notification even if validation runs repeatedly.
     */
    public static volatile boolean banNotified;
    /**
     * `SystemClock.elapsedRealtime()` in milliseconds at the last successful attestation, or 0
     * when there is none; the monotonic clock keeps the 10-minute freshness window unaffected by
     * wall-clock changes.
     */
    public static volatile long attestedAt;
    public static volatile boolean loggedIn;
    /**
     * Wall-clock millisecond time of the last successful handshake; `handshakeExpiry` is derived
     * from it and the server's ttl.
     */
    public static volatile long handshakeAt;
    /**
     * `performHandshake` reuses the current session only while this lies more than 30 seconds in
     * the future.
     */
    public static volatile long handshakeExpiry;
    /**
     * The uid returned with the handshake challenge; it is signed into the handshake proof and is
     * one of the parts of the binding that `decryptContent` checks.
     */
    public static volatile int handshakeUid;
    /**
     * The chained assignment stores one new object in both `BookRepository.instance` and this
     * field, so both names refer to the same instance.
     */
    public static final NovelSecurityClient instance = BookRepository.instance = new BookRepository();
    public static final NovelSecurityClient INSTANCE = instance;
    /**
     * Shared Gson used by `validateToken` to read the login reply into a Map and by
     * `decryptContent` to parse the font map.
     */
    public static final Gson gson = new Gson();
    public static final ChapterLruCache mutex = new ChapterLruCache();
    /**
     * Receivers for `notifyListeners`; the copy-on-write set lets listeners be added or removed
     * while a notification loop is running without a ConcurrentModificationException.
     */
    public static final CopyOnWriteArraySet<g6.l_2> listeners = new CopyOnWriteArraySet<>();
    /**
     * Monitor for `pendingCallbacks` and `loginInFlight`; both must be read and changed only
     * inside `synchronized (lock)`.
     */
    public static final Object lock = new Object();
    /**
     * Callbacks waiting for the token login that `refreshSession` starts.
     */
    public static final ArrayList<g6.l_2> pendingCallbacks = new ArrayList<>();
    /**
     * Empty until `computeDeviceFingerprint` runs after a successful attestation;
     * `performHandshake` and `sendHeartbeat` stop while it is empty, and it is part of the content
     * binding.
     */
    public static volatile String deviceFingerprint = "";
    /**
     * Key id recorded at the last successful attestation; `isAttestationFresh` requires it to
     * equal the key id being checked.
     */
    public static volatile String attestedKeyId = "";
    /**
     * Always written together with `activeLevel`; `isAttestationFresh` treats the attestation as
     * fresh only when both are equal and not NONE.
     */
    public static volatile PlatformKind assuranceLevel;
    /**
     * The chained assignment starts both `activeLevel` and `assuranceLevel` at NONE;
     * `performHandshake` requires the server's assurance level to equal this value.
     */
    public static volatile PlatformKind activeLevel = assuranceLevel = PlatformKind.NONE;
    /**
     * User-facing text of the last failure, written by `setLastError` and reset to an empty string
     * by each successful step.
     */
    public static volatile String lastError = "";
    /**
     * Session id from the last handshake; `decryptContent` puts it into the expected binding, so
     * content bound to an older session no longer matches.
     */
    public static volatile String sessionId = "";
    /**
     * Secret from the last handshake; together with the UTC date it keys the HMAC in
     * `buildChapterSignature`.
     */
    public static volatile String sessionKey = "";
    /**
     * Reset to 0 by `clearHandshakeState` together with the session fields.
     */
    public static final AtomicLong nonceCounter = new AtomicLong(0L);
    /**
     * Failure reason of the last chapter-key request; being thread-local, concurrent
     * `decryptContent` calls on different threads never see each other's reason.
     */
    public static final ThreadLocal<String> shardKeyError = new ThreadLocal<>();
    /**
     * The chapter read, key and purchase endpoints; `sessionApiPaths` below extends this set.
     */
    public static final Set chapterApiPaths = u5.b_2.d0(new String[]{
            "/api/get_chapter.php",
            "/api/get_chapter_key.php",
            "/api/purchase_chapter.php"
    });
    /**
     * Union of `chapterApiPaths` with the handshake, session-status, payment and login paths; the
     * cast relies on Kotlin's `SetsKt.plus` returning a `LinkedHashSet`, which keeps the chapter
     * paths first in iteration order.
     */
    public static final LinkedHashSet sessionApiPaths = (LinkedHashSet) kotlin.collections.SetsKt.plus(
            chapterApiPaths,
            u5.b_2.d0(new String[]{
                    "/api/handshake.php",
                    "/api/android_session_status.php",
                    "/api/create_recharge.php",
                    "/api/check_order.php",
                    "/api/login_with_code.php",
                    "/api/token_login.php",
                    "/api/google_auth_app_exchange.php"
            })
    );
    // Client for device attestation requests
    public static final v6.b0_2 client;
    /**
     * Installed only in `apiClient`'s builder, so attestation requests sent through `client` carry
     * no stored cookies.
     */
    public static final PersistentCookieJar cookieJar;
    public static final u5.f_2 lazyValue;
    // Client for regular API calls, with cookies and session interceptors
    public static final v6.b0_2 apiClient;

    static {
        // The two builders differ in their timeouts, the `h` flag, the cookie jar and the two
        // extra interceptors; `FallbackInterceptor` is added first to both, so it comes before the
        // header and session interceptors in `apiClient`'s chain.
        TimeUnit unit = TimeUnit.SECONDS;
        v6.a0_2 attestationBuilder = new v6.a0_2();
        attestationBuilder.a(10L, unit);
        attestationBuilder.b(20L, unit);
        // Sets the overall call timeout through OkHttp's own duration check, which throws on a
        // negative value.
        attestationBuilder.u = okhttp3.internal.Util.checkDuration("timeout", 20L, unit);
        attestationBuilder.h = false;
        attestationBuilder.c.add(new FallbackInterceptor());
        client = new v6.b0_2(attestationBuilder);
        cookieJar = new PersistentCookieJar();
        lazyValue = u5.b_2.T(HttpClientFactory2.INSTANCE);
        v6.a0_2 apiBuilder = new v6.a0_2();
        apiBuilder.j = cookieJar;
        apiBuilder.a(15L, unit);
        apiBuilder.b(30L, unit);
        apiBuilder.u = okhttp3.internal.Util.checkDuration("timeout", 15L, unit);
        apiBuilder.h = true;
        apiBuilder.c.add(new FallbackInterceptor());
        // Interceptors run in the order they are added, so request headers are set before
        // `SessionAuthInterceptor` runs.
        apiBuilder.c.add(new RequestHeaderInterceptor());
        apiBuilder.c.add(new SessionAuthInterceptor());
        apiClient = new v6.b0_2(apiBuilder);
    }

    /**
     * Registers a hardware-backed key with the server. Returns SUCCESS only when the reply passes
     * `response.c()` and `assuranceOf` reports HARDWARE. Returns INCOMPATIBLE when the key manager
     * cannot produce an attestation chain or the server answers 403 with `attestation_rejected`,
     * clearing the keys in both cases so `ensureDeviceAttested` can try the compat path. Returns
     * FAILURE for a missing challenge, an unbuildable URL or any other reply. Checked exceptions
     * thrown inside are rethrown unchanged through `sneakyThrow`.
     */
    public static CompatibilityResult registerDeviceAttestation() throws NoSuchAlgorithmException {
        try {
            DeviceKeyManager keyManager = DeviceKeyManager.INSTANCE;

            // The "challenge" route is accepted by `fetchChallenge` with verifier version 2 or
            // higher; a null result already carries its reason in `lastError`.
            AttestationChallenge challenge = fetchChallenge("challenge");
            if (challenge == null) {
                return CompatibilityResult.FAILURE;
            }

            List chain;
            try {
                // The challenge bytes go into the key attestation, so the certificate chain
                // returned proves a key created for this server challenge.
                chain = keyManager.attestKey(challenge.getBytes());
            } catch (Exception e) {
                // Dropping the keys after a failed attestation leaves no half-registered key for
                // the compat path or the next attempt to reuse.
                keyManager.clearKeys();
                return CompatibilityResult.INCOMPATIBLE;
            } finally {
                // Fills the array returned by `getBytes()` with zeros after the attestation
                // attempt, whether it succeeded or threw.
                kotlin.collections.ArraysKt.fill(challenge.getBytes(), (byte) 0, 0, challenge.getBytes().length);
            }

            String keyId = DeviceKeyManager.getDeviceFingerprint();
            // The proof signs a fixed prefix, the challenge id and the key id, tying the submitted
            // chain to this challenge and to the key that signed it.
            String proof = DeviceKeyManager.signPayload("novel-attestation-v1|" + challenge.getId() + "|" + keyId);
            v6.o_2 formBodyBuilder = new v6.o_2();
            formBodyBuilder.a("action", "register");
            formBodyBuilder.a("challenge_id", challenge.getId());
            formBodyBuilder.a("chain", new JSONArray(chain).toString());
            formBodyBuilder.a("proof", proof);
            v6.p_2 requestBody = formBodyBuilder.b();

            // Parsing the joined base URL throws IllegalArgumentException when it is malformed;
            // that case falls through to FAILURE below without setting `lastError`.
            String attestationUrl = EndpointRouter.baseUrl + "/api/android_key_attestation.php";
            v6.u_2 parsedUrl = null;
            try {
                v6.t_2 urlBuilder = new v6.t_2();
                urlBuilder.e(null, attestationUrl);
                parsedUrl = urlBuilder.b();
            } catch (IllegalArgumentException e) {
                // an invalid URL leaves parsedUrl null
            }
            if (parsedUrl != null) {
                v6.t_2 urlBuilder = parsedUrl.f();
                // The action is sent both as a query parameter and in the form body.
                urlBuilder.a("action", "register");
                v6.d0_2 requestBuilder = new v6.d0_2();
                requestBuilder.a_4 = urlBuilder.b();
                requestBuilder.c("POST", requestBody);
                k.w_2 requestObj = requestBuilder.a();

                CompatibilityResult result;
                // The try-with-resources closes the response and its body on every path, including
                // the early exits.
                try (v6.h0_2 response = new z6.j_2(client, requestObj, false).f()) {
                    v6.j0_2 body = response.g;

                    String responseText = null;
                    if (body != null) {
                        responseText = body.b();
                    }
                    if (responseText == null) {
                        responseText = "";
                    }

                    // A reply that is not a JSON object yields null here, which rules out both
                    // SUCCESS and the 403 rejection branch.
                    JSONObject json_object;
                    try {
                        json_object = new JSONObject(responseText);
                    } catch (Throwable e) {
                        json_object = null;
                    }

                    // `assuranceOf` also compares the server's level with the local key level, so
                    // a server "hardware" reply for a device whose key is not HARDWARE_ATTESTED
                    // still counts as failure.
                    PlatformKind level = json_object != null ? assuranceOf(json_object) : null;
                    if (response.c() && level == PlatformKind.HARDWARE) {
                        // Throws IllegalStateException when `DeviceKeyManager` has no context; the
                        // outer catch rethrows it, so nothing below runs and the attestation
                        // fields keep their old values.
                        computeDeviceFingerprint();
                        attestedKeyId = keyId;
                        assuranceLevel = PlatformKind.HARDWARE;
                        activeLevel = PlatformKind.HARDWARE;
                        attestedAt = SystemClock.elapsedRealtime();
                        lastError = "";
                        result = CompatibilityResult.SUCCESS;
                    } else {
                        // `buildErrorMessage` also clears the attestation fields when the reply's
                        // error code concerns attestation.
                        setLastError(buildErrorMessage(response.d, responseText, ""));
                        // Only this exact combination means the device cannot be attested; for
                        // example a 403 with `challenge_invalid` returns FAILURE and keeps the
                        // keys.
                        if (response.d == 403 && Intrinsics.areEqual(json_object != null ? json_object.optString("error_code") : null, "attestation_rejected")) {
                            clearAttestationState();
                            keyManager.clearKeys();
                            result = CompatibilityResult.INCOMPATIBLE;
                        } else {
                            result = CompatibilityResult.FAILURE;
                        }
                    }
                }
                return result;
            }
            return CompatibilityResult.FAILURE;
        } catch (Throwable t) {
            // `sneakyThrow` throws the original Throwable, so callers see the real exception type
            // rather than a wrapper.
            throw sneakyThrow(t);
        }
    }

    /**
     * Logs in again with the saved token, merging concurrent requests: with no token the callback
     * gets an error at once and is never queued; otherwise the callback joins `pendingCallbacks`
     * and only the first caller starts `tokenLogin`, whose reply goes to a `SessionRefreshLambda`
     * built with the same token.
     */
    public static void refreshSession(g6.l_2 callback) {
        String token = AppPreferences.getSavedAuthToken();
        boolean shouldStart = false;
        if (token.length() == 0) {
            // Marks the user as logged out before reporting, so the stored state already matches
            // the error the callback receives.
            AppPreferences.setLoggedIn(false);
            callback.j(new ApiResult.Error("\u767b\u5f55\u51ed\u636e\u4e0d\u5b58\u5728", false, true, false, null, null,
                    null, null, 250, null));
            return;
        }
        // Only the first caller starts a login; later callers wait in pendingCallbacks
        synchronized (lock) {
            pendingCallbacks.add(callback);
            if (!loginInFlight) {
                shouldStart = true;
                loginInFlight = true;
            }
        }
        // Later callers return here while their callbacks wait in `pendingCallbacks`.
        if (!shouldStart) {
            return;
        }
        // The login starts outside the synchronized block, so other threads can still queue
        // callbacks while the request is being set up.
        tokenLogin(token, new SessionRefreshLambda(token));
    }

    /**
     * Derives `deviceFingerprint` from build properties, the Android ID and display metrics,
     * hashed with SHA-256. Clearing `com.bumptech.glide.c_2.a_4` first means the cached-value
     * check below finds null and recomputes on each call, unless another thread stores a value in
     * between. Throws IllegalStateException when `DeviceKeyManager.appContext` is null.
     */
    public static void computeDeviceFingerprint() throws NoSuchAlgorithmException {
        com.bumptech.glide.c_2.a_4 = null;
        Context context = DeviceKeyManager.appContext;
        if (context == null) {
            // Thrown before any hashing, so `deviceFingerprint` keeps its previous value.
            throw new IllegalStateException("DeviceKeyManager is not initialized");
        }
        String fingerprint = com.bumptech.glide.c_2.a_4;
        if (fingerprint == null) {
            // The fields are appended with no separators, so the hash input depends on the exact
            // text of each property.
            StringBuilder builder = new StringBuilder();
            builder.append(Build.BOARD);
            builder.append(Build.BRAND);
            builder.append(Build.DEVICE);
            builder.append(Build.HARDWARE);
            builder.append(Build.MODEL);
            builder.append(Build.PRODUCT);
            builder.append(Build.MANUFACTURER);
            // The SoC fields exist only from API 31, so the fingerprint of one device differs
            // before and after an upgrade to that level.
            if (Build.VERSION.SDK_INT >= 31) {
                builder.append(Build.SOC_MANUFACTURER);
                builder.append(Build.SOC_MODEL);
            }
            String androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // A null Android ID adds nothing instead of the text "null".
            builder.append(androidId == null ? "" : androidId);
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Width and height are joined as text and then the density is appended; for example
            // 1080×2400 at 420 dpi adds "10802400420".
            builder.append(displayMetrics.widthPixels + "" + displayMetrics.heightPixels)
                    .append(displayMetrics.densityDpi);
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = builder.toString().getBytes(n6.a_2.a);
            byte[] hash = digest.digest(bytes);
            // The 32-byte SHA-256 digest is formatted byte by byte with `HexByteFormatter`, with
            // no separator, and the limit of -1 means nothing is truncated.
            fingerprint = kotlin.collections.ArraysKt.joinToString(hash, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
            com.bumptech.glide.c_2.a_4 = fingerprint;
        }
        // Written last to the volatile field, so other threads see either the old fingerprint or
        // the complete new one.
        deviceFingerprint = fingerprint;
    }

    /**
     * Registers the compat key for an eligible environment and returns true only when the server
     * confirms HARMONY_COMPAT for this device. It fetches a "compat_challenge", ensures a compat
     * key exists, and signs the challenge, key id and a SHA-256 hash of the evidence JSON. It then
     * posts the key, the proof and the evidence. Any failure after the challenge arrives clears
     * the attestation fields, so no earlier level survives a failed compat registration.
     */
    public static boolean registerCompatAttestation(Evidence baseline) {
        try {
            // Rejected before any network request; the caller gets false with a fixed message in
            // `lastError`.
            if (!baseline.eligible) {
                setLastError("\u672a\u68c0\u6d4b\u5230\u53d7\u652f\u6301\u7684\u534e\u4e3a\u3001\u8363\u8000\u6216\u9e3f\u8499\u8fd0\u884c\u73af\u5883");
                return false;
            }

            AttestationChallenge challenge = fetchChallenge("compat_challenge");
            if (challenge == null) {
                return false;
            }

            try {
                DeviceKeyManager keyManager = DeviceKeyManager.INSTANCE;
                // A new compat key is created only when the current key is not already at
                // HARMONY_COMPAT, so a repeated registration reuses the existing key.
                if (DeviceKeyManager.getKeyLevel() != KeyLevel.HARMONY_COMPAT) {
                    keyManager.ensureHarmonyKey();
                }

                String keyId = DeviceKeyManager.getDeviceFingerprint();
                String publicKey = DeviceKeyManager.getPublicKeyBase64();
                String challengeB64 = Base64.encodeToString(challenge.getBytes(), Base64.NO_WRAP);
                byte[] evidenceBytes = baseline.json.getBytes(n6.a_2.a);
                // The hash is taken over the same `baseline.json` text that is sent as the
                // evidence field, so the signed hash and the submitted evidence describe identical
                // bytes.
                byte[] evidenceDigest = MessageDigest.getInstance("SHA-256").digest(evidenceBytes);
                String evidenceHash = kotlin.collections.ArraysKt.joinToString(evidenceDigest, "", "", "", -1, "...", HexByteFormatterAlt.INSTANCE);
                String challengeExtra = f2.f_2.K(challenge.getBytes());
                // The payload joins a fixed prefix, the challenge id, the Base64 challenge, the
                // key id and the evidence hash with '|'; changing any part or their order changes
                // the proof.
                String proof = DeviceKeyManager.signPayload(
                        "novel-harmony-compat-v2|" + challenge.getId() + "|" + challengeB64 + "|" + keyId + "|" + evidenceHash
                );

                v6.o_2 formBodyBuilder = new v6.o_2();
                formBodyBuilder.a("action", "compat_register");
                formBodyBuilder.a("challenge_id", challenge.getId());
                formBodyBuilder.a("key_id", keyId);
                formBodyBuilder.a("public_key", publicKey);
                formBodyBuilder.a("proof", proof);
                formBodyBuilder.a("evidence", baseline.json);
                // The extra field is added only when `challengeExtra` is non-null and passes the
                // `n6.n_2.U` check.
                if (challengeExtra != null && !n6.n_2.U(challengeExtra)) {
                    formBodyBuilder.a("", challengeExtra);
                }
                v6.p_2 requestBody = formBodyBuilder.b();

                String attestationUrl = EndpointRouter.baseUrl + "/api/android_key_attestation.php";
                v6.u_2 parsedUrl = null;
                try {
                    v6.t_2 urlBuilder = new v6.t_2();
                    urlBuilder.e(null, attestationUrl);
                    parsedUrl = urlBuilder.b();
                } catch (IllegalArgumentException e) {
                    // an invalid URL leaves parsedUrl null
                }
                // Unlike the hardware path, an unbuildable URL here records an error message
                // before returning false.
                if (parsedUrl == null) {
                    setLastError("\u8bbe\u5907\u8bc1\u660e\u5730\u5740\u65e0\u6548");
                    return false;
                }
                v6.t_2 urlBuilder = parsedUrl.f();
                urlBuilder.a("action", "compat_register");
                v6.d0_2 requestBuilder = new v6.d0_2();
                requestBuilder.a_4 = urlBuilder.b();
                requestBuilder.c("POST", requestBody);
                k.w_2 requestObj = requestBuilder.a();

                boolean response_success;
                try (v6.h0_2 response = new z6.j_2(client, requestObj, false).f()) {
                    v6.j0_2 body = response.g;

                    String responseText = null;
                    if (body != null) {
                        responseText = body.b();
                    }
                    if (responseText == null) {
                        responseText = "";
                    }

                    JSONObject json_object;
                    try {
                        json_object = new JSONObject(responseText);
                    } catch (Throwable e) {
                        json_object = null;
                    }

                    PlatformKind level = json_object != null ? assuranceOf(json_object) : null;
                    // Success needs both a passing response and the compat level from
                    // `assuranceOf`, which also re-probes the environment and checks the local key
                    // level.
                    response_success = response.c() && level == PlatformKind.HARMONY_COMPAT;
                    if (!response_success) {
                        setLastError(buildErrorMessage(response.d, responseText, ""));
                    }
                }
                // The error is recorded inside the try block while the body is still available;
                // clearing the state happens after the response is closed.
                if (!response_success) {
                    clearAttestationState();
                    return false;
                }
                // Throws IllegalStateException when `DeviceKeyManager` is uninitialized; the outer
                // catch rethrows it and no attestation field is set.
                computeDeviceFingerprint();
                attestedKeyId = keyId;
                assuranceLevel = PlatformKind.HARMONY_COMPAT;
                activeLevel = PlatformKind.HARMONY_COMPAT;
                attestedAt = SystemClock.elapsedRealtime();
                lastError = "";
                return true;
            } catch (Exception e) {
                clearAttestationState();
                setLastError("");
                return false;
            } finally {
                // The challenge is zeroed on every path once it has been fetched, including early
                // returns and exceptions.
                kotlin.collections.ArraysKt.fill(challenge.getBytes(), (byte) 0, 0, challenge.getBytes().length);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fetches a one-time challenge for the given route with a GET through `client`. It returns
     * null and sets `lastError` when the URL cannot be built, the response fails, the body is not
     * JSON, `success` is false, the verifier version is too old, or the id or challenge bytes fail
     * validation. The caller then owns the returned bytes and is expected to zero them.
     */
    public static AttestationChallenge fetchChallenge(String route) {
        try {
            String attestationUrl = EndpointRouter.baseUrl + "/api/android_key_attestation.php";
            v6.u_2 parsedUrl = null;
            try {
                v6.t_2 urlBuilder = new v6.t_2();
                urlBuilder.e(null, attestationUrl);
                parsedUrl = urlBuilder.b();
            } catch (IllegalArgumentException e) {
                // an invalid URL leaves parsedUrl null
            }
            if (parsedUrl == null) {
                setLastError("\u8bbe\u5907\u8bc1\u660e\u5730\u5740\u65e0\u6548");
                return null;
            }
            v6.t_2 urlBuilder = parsedUrl.f();
            urlBuilder.a("action", route);
            v6.d0_2 requestBuilder = new v6.d0_2();
            requestBuilder.a_4 = urlBuilder.b();
            requestBuilder.c("GET", null);
            k.w_2 requestObj = requestBuilder.a();

            JSONObject json_object;
            try (v6.h0_2 response = new z6.j_2(client, requestObj, false).f()) {
                v6.j0_2 body = response.g;

                String responseText = null;
                if (body != null) {
                    responseText = body.b();
                }
                if (responseText == null) {
                    responseText = "";
                }

                // The response is checked before the body is parsed, so an error page that is not
                // JSON still produces a message from `buildErrorMessage`.
                if (!response.c()) {
                    setLastError(buildErrorMessage(response.d, responseText, ""));
                    return null;
                }

                try {
                    json_object = new JSONObject(responseText);
                } catch (Throwable e) {
                    json_object = null;
                }
                if (json_object == null) {
                    setLastError("");
                    return null;
                }
            }

            if (!json_object.optBoolean("success")) {
                String json_string = json_object.toString();
                // Passing 200 as the code keeps the 429 and 5xx branches of `buildErrorMessage`
                // out of play, so only the reply's own error fields or message decide the text.
                setLastError(buildErrorMessage(200, json_string, ""));
                return null;
            }

            // The compat route needs verifier version 4 and the hardware route version 2; for
            // example a "compat_challenge" reply with version 3 is refused.
            int verifier_version_min = Intrinsics.areEqual(route, "compat_challenge") ? 4 : 2;
            // A reply without the field reads as 0 and is always refused.
            if (json_object.optInt("verifier_version", 0) < verifier_version_min) {
                setLastError("\u670d\u52a1\u5668\u8bbe\u5907\u8bc1\u660e\u7ec4\u4ef6\u7248\u672c\u8fc7\u65e7");
                return null;
            }

            String id = json_object.optString("");
            byte[] challengeBytes;
            try {
                // Malformed Base64 makes `Base64.decode` throw IllegalArgumentException, which
                // leaves the bytes null and rejects the challenge.
                challengeBytes = Base64.decode(json_object.optString("challenge"), Base64.DEFAULT);
            } catch (Throwable e) {
                challengeBytes = null;
            }

            Pattern idPattern = Pattern.compile("");
            // The challenge must be exactly 32 bytes; a 31- or 33-byte value is refused even when
            // the id matches.
            if (idPattern.matcher(id).matches() && challengeBytes != null && challengeBytes.length == 32) {
                return new AttestationChallenge(id, challengeBytes);
            }
            if (challengeBytes != null) {
                // Bytes that were decoded but rejected are zeroed before returning.
                kotlin.collections.ArraysKt.fill(challengeBytes, (byte) 0, 0, challengeBytes.length);
            }
            setLastError("");
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Turns a failed reply into a user-facing message and, as a side effect, clears the
     * attestation fields when the error code is `device_attestation_required` or
     * `attestation_rejected`. The branches are tried in order: attestation reasons, other known
     * error codes, then the status code, then the server's own message, and finally `fallback`.
     * For example a 503 with `session_replaced` gets the session message, because known codes come
     * before status checks.
     */
    public static String buildErrorMessage(int code, String body, String fallback) {
        JSONObject object;
        try {
            object = new JSONObject(body);
        } catch (Throwable e) {
            object = null;
        }
        // `optString` returns an empty string for a missing key, so these values are null only
        // when the body is not a JSON object.
        String errorCode = object != null ? object.optString("error_code") : null;
        if (errorCode == null) {
            errorCode = "";
        }
        String reasonCode = object != null ? object.optString("reason_code") : null;
        if (reasonCode == null) {
            reasonCode = "";
        }
        String serverMessage = object != null ? object.optString("message") : null;
        if (serverMessage == null) {
            serverMessage = "";
        }
        boolean attestationRequired = Intrinsics.areEqual(errorCode, "device_attestation_required");
        boolean attestationRejected = Intrinsics.areEqual(errorCode, "attestation_rejected");
        // The clearing happens before any message is chosen, so the next `ensureDeviceAttested`
        // call cannot treat the old attestation as fresh.
        if (attestationRequired || attestationRejected) {
            clearAttestationState();
        }
        String message = fallback;
        if (attestationRejected && Intrinsics.areEqual(reasonCode, "attestation_root_untrusted")) {
            message = "\u624b\u673a\u8bc1\u660e\u94fe\u4e0d\u662f Google \u53ef\u4fe1\u6839\uff08\u53ef\u80fd\u4e3a\u975e Google \u8ba4\u8bc1\u673a\u578b\uff09";
        } else if (attestationRejected && Intrinsics.areEqual(reasonCode, "device_integrity_failed")) {
            message = "\u624b\u673a\u542f\u52a8\u5b8c\u6574\u6027\u6216 Bootloader \u9501\u5b9a\u72b6\u6001\u672a\u901a\u8fc7";
        } else if (attestationRejected && Intrinsics.areEqual(reasonCode, "attestation_revoked")) {
            message = "\u624b\u673a\u786c\u4ef6\u8bc1\u660e\u8bc1\u4e66\u5df2\u88ab\u540a\u9500";
        } else if (attestationRejected && Intrinsics.areEqual(reasonCode, "app_identity_invalid")) {
            message = "";
        } else if (attestationRejected && Intrinsics.areEqual(reasonCode, "verification_unavailable")) {
            message = "\u670d\u52a1\u5668\u786c\u4ef6\u8bc1\u660e\u6821\u9a8c\u670d\u52a1\u6682\u4e0d\u53ef\u7528";
        } else if (attestationRejected && Intrinsics.areEqual(reasonCode, "attestation_chain_invalid")) {
            message = "\u624b\u673a\u786c\u4ef6\u8bc1\u660e\u94fe\u683c\u5f0f\u6216\u7b7e\u540d\u65e0\u6548";
        } else if (attestationRequired && Intrinsics.areEqual(reasonCode, "attestation_record_missing")) {
            message = "\u670d\u52a1\u5668\u672a\u627e\u5230\u8be5\u624b\u673a\u7684\u6709\u6548\u786c\u4ef6\u8bc1\u660e\u8bb0\u5f55";
        } else if (attestationRequired && Intrinsics.areEqual(reasonCode, "app_identity_invalid")) {
            message = "";
        } else if (attestationRequired || attestationRejected) {
            message = "";
        } else if (Intrinsics.areEqual(errorCode, "compat_evidence_invalid")) {
            message = "\u672a\u68c0\u6d4b\u5230\u53d7\u652f\u6301\u7684\u534e\u4e3a\u3001\u8363\u8000\u6216\u9e3f\u8499\u8fd0\u884c\u73af\u5883";
        } else if (Intrinsics.areEqual(errorCode, "compat_login_required")
                || Intrinsics.areEqual(errorCode, "harmony_compat_login_required")) {
            message = "";
        } else if (Intrinsics.areEqual(errorCode, "session_replaced")) {
            message = "\u8d26\u53f7\u5df2\u5728\u53e6\u4e00\u53f0\u5b89\u5353\u8bbe\u5907\u767b\u5f55\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55";
        } else if (Intrinsics.areEqual(errorCode, "challenge_invalid")) {
            message = "";
        } else if (code == 429) {
            message = "\u5b89\u5168\u8bf7\u6c42\u8fc7\u4e8e\u9891\u7e41\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5";
        } else if (code >= 500) {
            message = "\u670d\u52a1\u5668\u5b89\u5168\u670d\u52a1\u6682\u4e0d\u53ef\u7528";
        } else if (!n6.n_2.U(serverMessage)) {
            message = serverMessage;
        }
        return message;
    }

    /**
     * Passes a parsable URL through `UrlRouter.rewriteHost` together with `EndpointRouter.baseUrl`
     * and returns the result; a URL that cannot be parsed is returned unchanged.
     */
    public static String rewriteUrl(String url) {
        v6.u_2 parsedUrl = null;
        try {
            v6.t_2 urlBuilder = new v6.t_2();
            urlBuilder.e(null, url);
            parsedUrl = urlBuilder.b();
        } catch (IllegalArgumentException e) {
            // an invalid URL is returned unchanged
        }
        if (parsedUrl != null) {
            url = UrlRouter.rewriteHost(parsedUrl, EndpointRouter.baseUrl).h;
        }
        return url;
    }

    /** Pins a chat message (admin): POST action=pin with msg_id; the callback gets (success, message). */
    public static void uploadPin(int msgId, kotlin.jvm.functions.Function2 callback) {
        okhttp3.RequestBody body = new okhttp3.FormBody.Builder()
                .add("action", "pin")
                .add("msg_id", String.valueOf(msgId))
                .build();
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(EndpointRouter.baseUrl + "/api/chat_messages.php")
                .post(body)
                .build();
        // Goes through `apiClient`, so the cookie jar and the session interceptors apply;
        // `callback::invoke` adapts the Function2 to the callback's constructor.
        apiClient.newCall(request).enqueue(new SendChatMessageCallback2(callback::invoke));
    }

    /**
     * Uploads an image as a multipart POST to the chat endpoint and passes the reply to a
     * `ChatMessageCallback` wrapping `callback`. An unparsable MIME type falls back to image/jpeg,
     * a random UUID serves as the boundary, and a reply id is sent only when it is positive.
     */
    public static void sendChatImage(File imageFile, String mimeType, Integer replyToId, g6.q_2 callback) {
        v6.x_2 mediaType = v6.w_2.n(mimeType);
        if (mediaType == null) {
            mediaType = v6.w_2.n("image/jpeg");
        }
        String boundaryText = UUID.randomUUID().toString();
        h7.j_2 boundary = d7.i_2.g(boundaryText);
        ArrayList parts = new ArrayList<>();
        v6.x_2 multipartType = v6.z_2.f;
        // Guards against a non-multipart type being used as the body's content type; with the
        // fixed `multipartType` this check passes on each call.
        if (!Intrinsics.areEqual(multipartType.b, "multipart")) {
            throw new IllegalArgumentException("multipart != " + multipartType);
        }
        parts.add(v6.w_2.e("action", null, v6.w_2.d("send_image", null)));
        parts.add(v6.w_2.e("image", imageFile.getName(), new v6.e0_2(imageFile, mediaType)));
        // A null, zero or negative reply id sends the image as a plain message.
        if (replyToId != null && replyToId.intValue() > 0) {
            String value = String.valueOf(replyToId.intValue());
            parts.add(v6.w_2.e("reply_to_id", null, v6.w_2.d(value, null)));
        }
        // The action and image parts are always added above, so this check cannot fail here.
        if (parts.isEmpty()) {
            throw new IllegalStateException("Multipart body must have at least one part.");
        }
        v6.z_2 multipartBody = new v6.z_2(boundary, multipartType, okhttp3.internal.Util.toImmutableList(parts));
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/chat_messages.php");
        b.c("POST", multipartBody);
        new z6.j_2(apiClient, b.a(), false).e(new ChatMessageCallback(callback));
    }

    /**
     * Posts at most one heartbeat per day and identity. The identity is the user id when positive,
     * otherwise a SHA-256 hex digest of the saved token, otherwise "guest". The day comes from the
     * device's default time zone, unlike the UTC dates used for signatures. The heartbeat is
     * skipped when the stored key already matches or no device fingerprint exists yet. The request
     * is asynchronous, and the key is handed to `HeartbeatCallback`.
     */
    public static void sendHeartbeat() {
        try {
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            String token = AppPreferences.getSavedAuthToken();
            String identity;
            if (AppPreferences.getUserId() > 0) {
                identity = "" + AppPreferences.getUserId();
            } else if (token.length() > 0) {
                byte[] tokenBytes = token.getBytes(n6.a_2.a);
                try {
                    byte[] tokenHash = MessageDigest.getInstance("SHA-256").digest(tokenBytes);
                    // Using a hash lets a logged-out but token-holding user be told apart from
                    // others without placing the token itself in the stored key.
                    identity = "".concat(v5.m_2.A((Iterable) kotlin.collections.ArraysKt.asList(tokenHash), "", null, null,
                            HexByteFormatter.INSTANCE, 30));
                } finally {
                    // The token's byte copy is zeroed even if `MessageDigest.getInstance` throws.
                    kotlin.collections.ArraysKt.fill(tokenBytes, (byte) 0, 0, tokenBytes.length);
                }
            } else {
                identity = "guest";
            }
            // One heartbeat per day and identity
            String heartbeatKey = today + "|" + identity;
            String storedKey = AppPreferences.getPrefs().getString("heartbeat_key", "");
            if (Intrinsics.areEqual(storedKey != null ? storedKey : "", heartbeatKey)) {
                return;
            }
            // Before attestation sets the fingerprint no request is sent, so a later call on the
            // same day can still send the heartbeat.
            if (deviceFingerprint.length() == 0) {
                return;
            }
            v6.o_2 fb = new v6.o_2();
            fb.a("device_fp", deviceFingerprint);
            // Guests send only the fingerprint.
            if (token.length() > 0) {
                fb.a("token", token);
            }
            v6.p_2 formBody = fb.b();
            v6.d0_2 b = new v6.d0_2();
            b.d(EndpointRouter.baseUrl + "/api/app_heartbeat.php");
            b.c("POST", formBody);
            new z6.j_2(apiClient, b.a(), false).e(new HeartbeatCallback(heartbeatKey));
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Posts the token to the token-login endpoint asynchronously and hands the reply to a
     * `LoginCallback` wrapping `callback`; the form body is built from one name and one value
     * passed as parallel lists.
     */
    public static void tokenLogin(String token, g6.l_2 callback) {
        ArrayList names = new ArrayList<>();
        ArrayList values = new ArrayList<>();
        names.add(r5.k_2.f("token", 0, 0, "", false, false, true, false, null, 91));
        values.add(r5.k_2.f(token, 0, 0, "", false, false, true, false, null, 91));
        v6.p_2 formBody = new v6.p_2(names, values);
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/token_login.php");
        b.c("POST", formBody);
        new z6.j_2(apiClient, b.a(), false).e(new LoginCallback(callback));
    }

    /**
     * Reads the server's verdict and returns a level only when the reply has `success`, `attested`
     * and `official_release` all true and the local state agrees. HARDWARE needs a
     * HARDWARE_ATTESTED local key; HARMONY_COMPAT needs a HARMONY_COMPAT key and a fresh eligible
     * environment probe. Anything else yields null. For example a compat verdict on a device
     * holding a hardware-attested key returns null.
     */
    public static PlatformKind assuranceOf(JSONObject object) {
        boolean success = object.optBoolean("success");
        PlatformKind result = null;
        if (success && object.optBoolean("attested")) {
            if (!object.optBoolean("official_release")) {
                return null;
            }
            // A reply without an assurance field is read as "hardware".
            PlatformKind level = parseAssurance(object.optString("assurance", "hardware"));
            switch (level) {
                case HARDWARE:
                    if (DeviceKeyManager.getKeyLevel() == KeyLevel.HARDWARE_ATTESTED) {
                        break;
                    }
                    return null;
                case HARMONY_COMPAT:
                    if (DeviceKeyManager.getKeyLevel() == KeyLevel.HARMONY_COMPAT) {
                        Context context = DeviceKeyManager.appContext;
                        if (context == null) {
                            // Thrown rather than returning null, so callers' catch blocks see an
                            // uninitialized key manager as an error, not as a rejection.
                            throw new IllegalStateException("DeviceKeyManager is not initialized");
                        }
                        // The environment is probed again on every call, so a device that stopped
                        // qualifying loses its compat level the next time a status or registration
                        // reply is read.
                        if (EnvironmentProbe.probeEnvironment(context).eligible) {
                            break;
                        }
                        return null;
                    }
                    return null;
                case NONE:
                    return null;
            }
            result = level;
        }
        return result;
    }

    /**
     * Maps the server's assurance text to a level; a null value or any unknown value gives NONE,
     * which every caller treats as unattested.
     */
    private static PlatformKind parseAssurance(String assurance) {
        if (assurance == null) {
            return PlatformKind.NONE;
        }
        switch (assurance) {
            case "":
            case "hardware":
                return PlatformKind.HARDWARE;
            case "harmony_compat":
                return PlatformKind.HARMONY_COMPAT;
            default:
                return PlatformKind.NONE;
        }
    }

    /**
     * Asynchronous GET through `apiClient`; the id is passed to `BookDetailCallback2` so the reply
     * can be matched to the request.
     */
    public static final void fetchBookResource(int id, g6.p_2 callback) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "" + id);
        new z6.j_2(apiClient, b.a(), false).e(new BookDetailCallback2(callback, id));
    }

    /**
     * Requests the HTML profile page rather than a JSON endpoint; `UserInfoHtmlCallback` receives
     * the page.
     */
    public static final void fetchProfilePage(g6.l_2 callback) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/profile.php");
        new z6.j_2(apiClient, b.a(), false).e(new UserInfoHtmlCallback(callback));
    }

    /**
     * Checks the saved token with a blocking request and returns one of the outcomes. With no
     * token it returns INVALID_CREDENTIALS without any request. A successful reply stores a
     * rotated token and marks the user logged in. An auth error either bans the user, replaces the
     * session or clears the token; a non-auth error and any exception give TRANSIENT_FAILURE. The
     * call blocks, so on Android's main thread the network layer throws and the result is
     * TRANSIENT_FAILURE.
     */
    public static final LoginStatus validateToken() {
        LoginStatus result;
        try {
            String token = AppPreferences.getSavedAuthToken();
            if (token.length() == 0) {
                result = LoginStatus.INVALID_CREDENTIALS;
            } else {
                ArrayList names = new ArrayList<>();
                ArrayList values = new ArrayList<>();
                names.add(r5.k_2.f("token", 0, 0, "", false, false, true, false, null, 91));
                values.add(r5.k_2.f(token, 0, 0, "", false, false, true, false, null, 91));
                v6.p_2 formBody = new v6.p_2(names, values);
                v6.d0_2 b = new v6.d0_2();
                b.d(EndpointRouter.baseUrl + "/api/token_login.php");
                b.c("POST", formBody);
                // Blocking execution; the response itself is not closed here, only its body is
                // read.
                v6.j0_2 body = new z6.j_2(apiClient, b.a(), false).f().g;
                String detail = "";
                String text;
                if (body == null || (text = body.b()) == null) {
                    text = "";
                }
                // Gson returns null for an empty body, so `map.get` throws a NullPointerException
                // that the outer catch turns into TRANSIENT_FAILURE.
                Map map = gson.fromJson(text, Map.class);
                Object successValue = map.get("success");
                String stringValue = null;
                // Only a JSON boolean true counts; a string "true" or the number 1 is treated as
                // failure.
                Boolean success = successValue instanceof Boolean ? (Boolean) successValue : null;
                if (success != null && success) {
                    // Re-arms the one-time ban notification for a future ban.
                    banNotified = false;
                    AppPreferences.clearLogoutReason();
                    Object newToken = map.get("new_token");
                    if (newToken instanceof String) {
                        stringValue = (String) newToken;
                    }
                    // The saved token is replaced only when the reply carries a non-empty
                    // `new_token`; otherwise the old token stays.
                    if (stringValue != null && stringValue.length() != 0) {
                        AppPreferences.setSavedAuthToken(stringValue);
                    }
                    AppPreferences.setLoggedIn(true);
                    result = LoginStatus.SUCCESS;
                } else {
                    Object messageValue = map.get("message");
                    String message = messageValue instanceof String ? (String) messageValue : null;
                    if (message == null) {
                        message = "";
                    }
                    Object errorCodeValue = map.get("error_code");
                    String errorCode = errorCodeValue instanceof String ? (String) errorCodeValue : null;
                    // Errors that `AuthErrorHelper` does not classify as auth errors leave the
                    // token and login state untouched, so a server hiccup does not log the user
                    // out.
                    if (!AuthErrorHelper.isAuthError(errorCode, message)) {
                        result = LoginStatus.TRANSIENT_FAILURE;
                    } else {
                        Object bannedValue = map.get("banned");
                        Boolean banned = bannedValue instanceof Boolean ? (Boolean) bannedValue : null;
                        if (banned != null && banned) {
                            // The token is cleared on every banned reply, even when the listener
                            // was already told.
                            AppPreferences.setSavedAuthToken("");
                            AppPreferences.setLoggedIn(false);
                            AppPreferences.clearLogoutReason();
                            // The ban listener is told only once until the next successful login
                            if (!banNotified) {
                                banNotified = true;
                                Object reasonValue = map.get("ban_reason");
                                String banReason = reasonValue instanceof String ? (String) reasonValue : null;
                                if (banReason == null) {
                                    banReason = "";
                                }
                                // The detail falls back to `stringValue`, which is still null here
                                // because the success branch that sets it was not taken, so a
                                // missing detail becomes an empty string.
                                Object detailValue = map.get("");
                                if (detailValue instanceof String) {
                                    stringValue = (String) detailValue;
                                }
                                if (stringValue != null) {
                                    detail = stringValue;
                                }
                                g6.p_2 listener = banListener;
                                if (listener != null) {
                                    listener.h(banReason, detail);
                                }
                            }
                            result = LoginStatus.BANNED;
                        } else if (errorCode != null && !n6.n_2.U(errorCode)
                                ? Intrinsics.areEqual(errorCode, "session_replaced")
                                : n6.n_2.K(message, "\u53e6\u4e00\u53f0\u8bbe\u5907\u767b\u5f55", false)) {
                            handleSessionReplaced(errorCode, message);
                            result = LoginStatus.SESSION_REPLACED;
                        } else {
                            // Any other auth error discards the token, so the next
                            // `refreshSession` fails at once without a request.
                            AppPreferences.setSavedAuthToken("");
                            AppPreferences.setLoggedIn(false);
                            result = LoginStatus.INVALID_CREDENTIALS;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Network failures, JSON syntax errors and cast problems all land here, leaving the
            // stored login state unchanged.
            result = LoginStatus.TRANSIENT_FAILURE;
        }
        return result;
    }

    /**
     * Form-encodes the value with `URLEncoder` and then rewrites the output; turning '+' into
     * "%20" makes spaces read as percent-escapes. For example "a b" becomes "a+b" and then
     * "a%20b", while a literal '+' is already "%2B" and is not affected.
     */
    public static final String percentEncode(String value) {
        try {
            String encoded = URLEncoder.encode(value, n6.a_2.a.name());
            return n6.n_2.b0(n6.n_2.b0(n6.n_2.b0(encoded, "+", "%20"), "*", ""), "", "~");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Asks the version endpoint about this build with a GET through `apiClient`; the platform,
     * version code and version name are fixed in the query, and `VersionCheckCallback` receives
     * the reply.
     */
    public static void checkAppVersion(g6.l_2 callback) {
        String versionUrl = EndpointRouter.baseUrl + "/api/app_version.php";
        v6.u_2 parsedUrl = null;
        try {
            v6.t_2 urlBuilder = new v6.t_2();
            urlBuilder.e(null, versionUrl);
            parsedUrl = urlBuilder.b();
        } catch (IllegalArgumentException e) {
            // an invalid URL leaves parsedUrl null
        }
        v6.u_2 requestUrl;
        if (parsedUrl != null) {
            v6.t_2 urlBuilder = parsedUrl.f();
            urlBuilder.a("platform", "android");
            urlBuilder.a("version_code", "91");
            urlBuilder.a("version_name", "1.7.8");
            requestUrl = urlBuilder.b();
        } else {
            requestUrl = null;
        }
        // An unbuildable URL reports null to the callback instead of throwing, so callers must
        // treat null as "no version information".
        if (requestUrl == null) {
            callback.j(null);
            return;
        }
        // The tag map is always empty here, so the empty-map branch below is the one taken, and
        // the header list is empty, so the request carries no headers of its own.
        Map tags = new LinkedHashMap<>();
        ArrayList headerList = new ArrayList<>(20);
        v6.s_2 headers = new v6.s_2((String[]) headerList.toArray(new String[0]));
        Map requestTags;
        if (tags.isEmpty()) {
            requestTags = kotlin.collections.MapsKt.emptyMap();
        } else {
            requestTags = Collections.unmodifiableMap(new LinkedHashMap<>(tags));
        }
        k.w_2 request = new k.w_2(requestUrl, "GET", headers, null, requestTags);
        new z6.j_2(apiClient, request, false).e(new VersionCheckCallback(callback));
    }

    /**
     * Decrypts a chapter and cleans its markup, returning either the text or an error message as a
     * plain String, so callers cannot tell the two apart by type. The `encryption` value picks the
     * scheme: "xor-v1" uses a date-derived key, while the paid schemes first check their
     * parameters and binding, then fetch a one-time 32-byte key synchronously from
     * `get_chapter_key.php` and decrypt through `g.a_2.j`. The paid path blocks on the network and
     * must run off the main thread. After decryption an optional font map is applied and fixed
     * cleanup passes run.
     */
    public static String decryptContent(String encryptedData, int chapterId, String contentKey, String fontMode,
                                        String encryption, String iv, String schemeSalt, String sessionBinding,
                                        String paidKeyId, Integer decryptShardIndex, Integer decryptShardCount) {
        String lastResort = encryptedData;
        int schemeHash = encryption.hashCode();

        decrypt:
        {
            // The hash comparisons pick a scheme, and `equals` then confirms the exact name; a
            // name whose hash matches none of them returns the unsupported-scheme message.
            if (schemeHash != -1416677032) {
                if (schemeHash == -753515219) {
                    if (!encryption.equals("xor-v1")) {
                        return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u4e0d\u652f\u6301\u7684\u6b63\u6587\u5b89\u5168\u534f\u8bae";
                    }
                    String passphrase = kotlin.collections.ArraysKt.joinToString(new String[]{new String(new char[]{}),
                            new String(new char[]{}),
                            new String(new char[]{}), new String(new char[]{'K', 'E', 'Y'})}, "", "", "", -1, "...", null);
                    // The key is tied to the UTC date; trying today first and then the day before
                    // and after accepts content made just across a UTC midnight from the device's
                    // clock.
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    // Try today, yesterday and tomorrow (UTC)
                    for (int delta : new int[]{0, -1, 1}) {
                        try {
                            Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                            cal.add(Calendar.DAY_OF_YEAR, delta);
                            String date = sdf.format(cal.getTime());

                            // The outer Base64 is decoded on each attempt; input that is not valid
                            // Base64 fails all three days.
                            byte[] encData = Base64.decode(encryptedData, Base64.DEFAULT);
                            // The key text depends on the chapter id, so content of one chapter
                            // does not decode with another chapter's key.
                            String keyStr = digestHex(chapterId + date + passphrase);
                            // Only the first 16 characters of the digest text become key bytes;
                            // byte 17 of the data is XORed with key byte 1 again.
                            byte[] keyBytes = keyStr.substring(0, 16).getBytes(n6.a_2.a);

                            byte[] decoded = new byte[encData.length];
                            for (int i = 0; i < encData.length; i++) {
                                decoded[i] = (byte) (encData[i] ^ keyBytes[i % keyBytes.length]);
                            }
                            // The XORed bytes must themselves be valid Base64; a wrong day's key
                            // normally fails here, and the catch moves to the next day.
                            lastResort = new String(Base64.decode(decoded, Base64.DEFAULT), n6.a_2.a);
                            break;
                        } catch (Exception ignored) {
                        }
                    }
                    // If no day decoded, `lastResort` still equals `encryptedData`, and the
                    // identity check after the block turns that into an error.
                    break decrypt;
                }
                if (schemeHash != -456599671 || !encryption.equals("")) {
                    return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u4e0d\u652f\u6301\u7684\u6b63\u6587\u5b89\u5168\u534f\u8bae";
                }
            } else if (!encryption.equals("")) {
                return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u4e0d\u652f\u6301\u7684\u6b63\u6587\u5b89\u5168\u534f\u8bae";
            }

            // Every paid-content field must be present and non-empty; a missing one stops before
            // any key request.
            if (paidKeyId == null || paidKeyId.length() == 0 || iv == null || iv.length() == 0
                    || schemeSalt == null || schemeSalt.length() == 0
                    || sessionBinding == null || sessionBinding.length() == 0) {
                return "";
            }
            boolean shardedContent = Intrinsics.areEqual(encryption, "");
            // Sharded content needs 0 ≤ index < count; for example index 3 with count 3 is
            // refused, as is a missing count.
            if (shardedContent && (
                    decryptShardIndex == null
                            || decryptShardCount == null
                            || decryptShardIndex.intValue() < 0
                            || decryptShardIndex.intValue() >= decryptShardCount.intValue()
            )) {
                return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u6b63\u6587\u5206\u7247\u53c2\u6570\u65e0\u6548";
            }
            Pattern keyIdPattern = Pattern.compile("");
            if (!keyIdPattern.matcher(paidKeyId).matches()) {
                return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u4e00\u6b21\u6027\u5bc6\u94a5\u6807\u8bc6\u65e0\u6548";
            }
            // The content must be bound to this chapter, account, device and session
            List<String> binding = new ArrayList<>(Arrays.asList(
                    shardedContent ? "paid-chapter-shard-v1" : "paid-chapter-v1",
                    String.valueOf(chapterId),
                    String.valueOf(handshakeUid),
                    deviceFingerprint,
                    sessionId
            ));
            if (shardedContent) {
                binding.add(String.valueOf(decryptShardIndex));
                binding.add(String.valueOf(decryptShardCount));
            }
            binding.add(paidKeyId);
            byte[] expectedBinding = v5.m_2.A(binding, "|", null, null, null, 62).getBytes(n6.a_2.a);
            byte[] actualBinding;
            try {
                // A `sessionBinding` that is not valid Base64 zeroes the expected bytes and
                // returns an error.
                actualBinding = Base64.decode(sessionBinding, Base64.DEFAULT);
            } catch (Exception e) {
                kotlin.collections.ArraysKt.fill(expectedBinding, (byte) 0, 0, expectedBinding.length);
                return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u6b63\u6587\u7ed1\u5b9a\u53c2\u6570\u65e0\u6548";
            }
            // `MessageDigest.isEqual` compares in time that does not depend on the first differing
            // byte; both arrays are zeroed right after.
            boolean boundToSession = MessageDigest.isEqual(expectedBinding, actualBinding);
            kotlin.collections.ArraysKt.fill(expectedBinding, (byte) 0, 0, expectedBinding.length);
            kotlin.collections.ArraysKt.fill(actualBinding, (byte) 0, 0, actualBinding.length);
            if (!boundToSession) {
                return "\u5185\u5bb9\u89e3\u5bc6\u5931\u8d25\uff1a\u6b63\u6587\u4e0e\u5f53\u524d\u8d26\u53f7\u6216\u8bbe\u5907\u4e0d\u5339\u914d";
            }
            Integer requestedShardIndex = shardedContent ? decryptShardIndex : null;
            Integer requestedShardCount = shardedContent ? decryptShardCount : null;
            // Clears any reason left from an earlier call on this thread, so a later failure
            // message comes from this attempt.
            shardKeyError.remove();
            SecuritySnapshot securityState = SecurityMonitor.state;
            // The key is requested only when every monitor flag reports a safe state and the
            // device is either hardware-backed or attested at the compat level.
            boolean runtimeSafe = securityState.ready
                    && securityState.environmentSafe
                    && securityState.captureProtected
                    && securityState.integrityValid
                    && !securityState.rootDetected
                    && !securityState.hookDetected
                    && !securityState.debuggerDetected;
            boolean trustedDevice = DeviceKeyManager.isHardwareBacked()
                    || activeLevel == PlatformKind.HARMONY_COMPAT;
            byte[] sharedKey = null;
            if (runtimeSafe && trustedDevice) {
                String ts = String.valueOf(System.currentTimeMillis() / 1000);
                String nonce = randomNonce();
                // The chapter id is passed in the `part` position too, so the key request is
                // signed over "chapterId|chapterId|ts|nonce".
                String kSig = buildChapterSignature(chapterId, ts, chapterId, nonce);
                v6.o_2 kParamsBuilder = new v6.o_2();
                kParamsBuilder.a("chapter_id", String.valueOf(chapterId));
                kParamsBuilder.a("", paidKeyId);
                kParamsBuilder.a("", ts);
                kParamsBuilder.a("", nonce);
                kParamsBuilder.a("", kSig);
                // The shard position is sent only for sharded content, matching the parts added to
                // the binding above.
                if (requestedShardIndex != null && requestedShardCount != null) {
                    kParamsBuilder.a("shard_index", requestedShardIndex.toString());
                    kParamsBuilder.a("shard_count", requestedShardCount.toString());
                }
                v6.p_2 kParams = kParamsBuilder.b();
                v6.d0_2 kReq = new v6.d0_2();
                kReq.d(EndpointRouter.baseUrl + "/api/get_chapter_key.php");
                kReq.c("POST", kParams);
                k.w_2 keyRequest = kReq.a();
                // Synchronous call; any exception, including network errors and malformed JSON,
                // drops the key and records a reason instead of escaping.
                try (v6.h0_2 response = new z6.j_2(apiClient, keyRequest, false).f()) {
                    v6.j0_2 responseBody = response.g;
                    String body = responseBody != null ? responseBody.b() : null;
                    // A missing body leaves the key null without setting a reason, so the default
                    // retry message is used below.
                    if (body != null) {
                        JSONObject json = new JSONObject(body);
                        if (json.optBoolean("success")) {
                            sharedKey = Base64.decode(json.optString(""), Base64.DEFAULT);
                            // The key must be exactly 32 bytes; any other length is discarded.
                            if (sharedKey.length != 32) {
                                sharedKey = null;
                            }
                            if (sharedKey == null) {
                                shardKeyError.set("\u670d\u52a1\u7aef\u8fd4\u56de\u7684\u6b63\u6587\u5bc6\u94a5\u65e0\u6548");
                            }
                        } else {
                            String error = json.optString("message");
                            shardKeyError.set(n6.n_2.U(error) ? "\u6b63\u6587\u5bc6\u94a5\u9886\u53d6\u5931\u8d25" : error);
                            sharedKey = null;
                        }
                    }
                } catch (Exception e) {
                    sharedKey = null;
                    shardKeyError.set("");
                }
            } else {
                shardKeyError.set("\u5f53\u524d\u9605\u8bfb\u5b89\u5168\u72b6\u6001\u4e0d\u5141\u8bb8\u9886\u53d6\u6b63\u6587\u5bc6\u94a5");
            }
            // Without a key the stored reason, or a default message when none is usable, is
            // returned as the chapter text.
            if (sharedKey == null) {
                String failure = shardKeyError.get();
                if (failure == null) {
                    failure = "";
                }
                return "" + String.valueOf(n6.n_2.U(failure)
                        ? "\u65e0\u6cd5\u83b7\u53d6\u4e00\u6b21\u6027\u5bc6\u94a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u540e\u91cd\u8bd5"
                        : failure);
            }
            shardKeyError.remove();
            try {
                // A null result from `g.a_2.j` ends the call with an error message.
                lastResort = g.a_2.j(encryptedData, sharedKey, iv, schemeSalt, sessionBinding);
                if (lastResort == null) {
                    return "";
                }
            } finally {
                // The key is zeroed whether decryption returned or threw.
                kotlin.collections.ArraysKt.fill(sharedKey, (byte) 0, 0, sharedKey.length);
            }
        }

        // Output identical to the input means no scheme changed it, so the text is treated as
        // undecrypted.
        if (Intrinsics.areEqual(lastResort, encryptedData)) {
            return "";
        }
        // Reject output that does not look like the expected markup
        if (!lastResort.contains("") && !lastResort.contains("")) {
            if (!Pattern.compile("").matcher(lastResort).find()) {
                return "";
            }
        }

        if ((Intrinsics.areEqual(encryption, "") || Intrinsics.areEqual(encryption, ""))
                && !Intrinsics.areEqual(fontMode, "")) {
            return "";
        }

        if (Intrinsics.areEqual(fontMode, "")) {
            if (contentKey == null || n6.n_2.U(contentKey)) {
                return "";
            }
            // A key that cannot be decoded or parsed leaves this map empty, which the size check
            // below rejects.
            Map mapping = kotlin.collections.MapsKt.emptyMap();
            try {
                byte[] keyData = Base64.decode(contentKey, Base64.DEFAULT);
                // Unlike the xor-v1 path, all digest characters are used as key bytes here.
                byte[] keyBytes = digestHex(chapterId + kotlin.collections.ArraysKt.joinToString(new String[]{new String(new char[]{}),
                        new String(new char[]{}),
                        new String(new char[]{}),
                        new String(new char[]{})}, "", "", "", -1, "...", null)).getBytes(n6.a_2.a);

                byte[] decoded = new byte[keyData.length];
                for (int i = 0; i < keyData.length; i++) {
                    decoded[i] = (byte) (keyData[i] ^ keyBytes[i % keyBytes.length]);
                }

                // The XORed bytes must be Base64 of a JSON object mapping strings to strings, read
                // through `StringMapTypeToken`.
                String json = new String(Base64.decode(decoded, Base64.DEFAULT), n6.a_2.a);
                Type type = new StringMapTypeToken().getType();
                Map parsed = (Map) gson.fromJson(json, type);
                if (parsed != null) {
                    mapping = parsed;
                }
            } catch (Exception ignored) {
            }

            // The font map must hold 160..512 entries with distinct values
            int size = mapping.size();
            // For example 200 entries with only 199 distinct values, or 150 entries, make the
            // whole chapter fail.
            if (160 > size || size >= 513 || v5.m_2.Q((Iterable) mapping.values()).size() != mapping.size()) {
                return "";
            }

            if (!mapping.isEmpty()) {
                for (Object entryObject : mapping.entrySet()) {
                    Map.Entry entry = (Map.Entry) entryObject;
                    String key = (String) entry.getKey();
                    String value = (String) entry.getValue();
                    // Each entry must map a key to a different value, and both must pass
                    // `com.bumptech.glide.d_2.B`; one bad entry rejects the chapter.
                    if (!Intrinsics.areEqual(key, value) && com.bumptech.glide.d_2.B(key)
                            && com.bumptech.glide.d_2.B(value)) {
                        continue;
                    }
                    return "";
                }
            }

            if (!mapping.isEmpty()) {
                // Regex alternation takes the first alternative that matches at a position, so the
                // order from `StringLengthComparator` decides which of two overlapping keys is
                // replaced.
                String regex = v5.m_2.A((Iterable) v5.m_2.H(mapping.keySet(), new StringLengthComparator()), "|",
                        null, null, PatternQuoter.INSTANCE, 30);
                if (regex.length() != 0) {
                    Pattern p = Pattern.compile(regex);
                    FontMapReplacer replacer = new FontMapReplacer(mapping);

                    Matcher tmatcher = p.matcher(lastResort);
                    n6.e_2 result = g.a_2.a(tmatcher, 0, lastResort);
                    if (result != null) {
                        int length = lastResort.length();
                        StringBuilder stringBuilder = new StringBuilder(length);
                        int i = 0;
                        // Copies the text before each match, then the replacement from
                        // `FontMapReplacer`, moves past the match and continues; the text after
                        // the last match is appended afterwards.
                        do {
                            Matcher matcher = result.a;
                            stringBuilder.append(lastResort, i, com.bumptech.glide.d_2.O(matcher.start(), matcher.end()).a);
                            stringBuilder.append((CharSequence) replacer.j(result));
                            matcher = result.a;
                            i = com.bumptech.glide.d_2.O(matcher.start(), matcher.end()).b + 1;
                            result = result.b();
                        } while (i < length && result != null);
                        if (i < length) {
                            stringBuilder.append(lastResort, i, length);
                        }
                        lastResort = stringBuilder.toString();
                    } else {
                        lastResort = lastResort.toString();
                    }
                }
            }
        }

        if (!Intrinsics.areEqual(encryption, "") && !Intrinsics.areEqual(encryption, "")) {
            lastResort = n6.n_2.b0(lastResort, "", "");
            lastResort = n6.n_2.b0(lastResort, "", "");
            lastResort = n6.n_2.b0(lastResort, "", "");
            lastResort = n6.n_2.b0(lastResort, "", "");
            lastResort = n6.n_2.b0(lastResort, "", "");
        }

        lastResort = Pattern.compile("").matcher(lastResort).replaceAll("");
        // Drop absolutely positioned spans
        lastResort = Pattern.compile("<span[^>]*style=\"[^\"]*position:\\s*absolute[^\"]*\"[^>]*>.*?</span>")
                .matcher(lastResort).replaceAll("");
        lastResort = n6.n_2.b0(lastResort, "", "");
        lastResort = Pattern.compile("").matcher(lastResort).replaceAll("");
        lastResort = Pattern.compile("").matcher(lastResort).replaceAll("");
        lastResort = Pattern.compile("").matcher(lastResort).replaceAll("");
        lastResort = n6.n_2.b0(lastResort, "&quot;", "");
        lastResort = n6.n_2.b0(lastResort, "", "");
        lastResort = n6.n_2.b0(lastResort, "", "");
        lastResort = n6.n_2.b0(lastResort, "", "");
        lastResort = n6.n_2.b0(lastResort, "", " ");
        lastResort = n6.n_2.b0(lastResort, "", "");

        // Split into blocks, trim each block and drop empty ones
        Pattern splitPat = Pattern.compile("");
        // Splits on every match of `splitPat` without a limit, keeping the piece before the first
        // match and the piece after the last one, so a text with n matches yields n+1 pieces.
        n6.n_2.c0(0);
        Matcher splitPatMatcher = splitPat.matcher(lastResort);
        List<String> parts;
        if (!splitPatMatcher.find()) {
            parts = Arrays.asList(lastResort.toString());
        } else {
            ArrayList<String> matches = new ArrayList<>(10);
            int low = 0;
            do {
                matches.add(lastResort.subSequence(low, splitPatMatcher.start()).toString());
                low = splitPatMatcher.end();
            } while (splitPatMatcher.find());
            matches.add(lastResort.subSequence(low, lastResort.length()).toString());
            parts = matches;
        }

        // Pieces that are empty after trimming are dropped, so blank lines between blocks vanish
        // before `CleanParagraphs` formats each line.
        ArrayList<String> trimmedParts = new ArrayList<>(parts.size());
        for (String part : parts) {
            trimmedParts.add(n6.n_2.l0(part).toString());
        }
        ArrayList<String> lines = new ArrayList<>();
        for (String trimmed : trimmedParts) {
            if (trimmed.length() > 0) {
                lines.add(trimmed);
            }
        }

        String joined = v5.m_2.A(lines, "", null, null, CleanParagraphs.INSTANCE, 30);

        // Skip leading characters from noSpaceTrail, then trailing whitespace
        char[] noSpaceTrail = {};
        int length = joined.length();
        int start = 0;
        CharSequence trimmedHead = "";
        scan:
        while (start < length) {
            char ch = joined.charAt(start);
            for (int i = 0; i < 3; i++) {
                if (ch == noSpaceTrail[i]) {
                    start++;
                    continue scan;
                }
            }
            trimmedHead = joined.subSequence(start, length);
            break;
        }
        String head = trimmedHead.toString();
        // Trailing whitespace is cut from the end; for example "abc  \n" becomes "abc".
        int end = head.length() - 1;
        while (end >= 0 && kotlin.text.CharsKt.isWhitespace(head.charAt(end))) {
            end--;
        }
        return head.subSequence(0, end + 1).toString();
    }

    /**
     * Requests one chapter part asynchronously with a signed query. The signature covers chapter
     * id, part, timestamp in seconds and nonce, and the reading statistics are appended after the
     * signature, so they are not covered by it. `ChapterRetryCallback` receives all arguments,
     * including `log`, so it can repeat the request. Without a session key the signature is empty,
     * so `performHandshake` should succeed first.
     */
    public static void fetchChapter(g6.l_2 callback, int chapterId, int part, int partIndex, ReadingBehavior log) {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = randomNonce();
        String signature = buildChapterSignature(chapterId, timestamp, part, nonce);

        StringBuilder url = new StringBuilder();
        url.append(EndpointRouter.baseUrl);
        url.append("/api/get_chapter.php?id=");
        url.append(chapterId);
        url.append("&chapter=");
        url.append(part);
        url.append("").append(timestamp).append("").append(nonce);
        String signedUrl = url.append("").append(signature).toString();

        // Reading statistics are appended to the signed URL
        StringBuilder _s = new StringBuilder(signedUrl);
        // A null log sends only the signed query.
        if (log != null) {
            _s.append("" + log.readDurationMs);
            _s.append("" + log.scrollEvents);
            _s.append("" + log.pauseCount);
            _s.append("" + log.chapterRequestIntervalMs);
            _s.append("" + log.wordCount);
        }
        v6.d0_2 b = new v6.d0_2();
        b.d(_s.toString());
        new z6.j_2(apiClient, b.a(), false)
                .e(new ChapterRetryCallback(callback, partIndex, chapterId, part, log));
    }

    /**
     * Fetches one part of a chapter; a negative part reports null to the callback.
     */
    public static void fetchChapterPart(g6.l_2 callback, int chapterId, int chapter, int part, int partIndex) {
        // A negative part never sends a request.
        if (part < 0) {
            callback.j(null);
            return;
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String nonce = randomNonce();
        // Here the signature covers `chapter`, not `part`, so the part number in the URL is not
        // part of the signed message.
        String signature = buildChapterSignature(chapterId, timestamp, chapter, nonce);
        String url = EndpointRouter.baseUrl + "/api/get_chapter.php?id=" + chapterId + "&chapter=" + chapter
                + "&part=" + part
                + "" + timestamp
                + "" + nonce
                + "" + signature;
        v6.d0_2 b = new v6.d0_2();
        b.d(url);
        new z6.j_2(apiClient, b.a(), false)
                .e(new ShardedChapterRetryCallback(callback, partIndex, chapterId, chapter, part));
    }

    /**
     * Every recorded error passes through here, so `lastError` and the "NovelSecurity" warning log
     * always carry the same text.
     */
    public static void setLastError(String error) {
        lastError = n6.n_2.U(error) ? "\u5b89\u5168\u670d\u52a1\u6682\u4e0d\u53ef\u7528" : error;
        Log.w("NovelSecurity", lastError);
    }

    /** Session signature: HMAC(sessionKey + UTC date, "chapterId|part|timestamp|nonce") */
    public static String buildChapterSignature(int chapterId, String timestamp, int part, String nonce) {
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The key changes at UTC midnight, so client and server must agree on the UTC date; a
        // request signed just before midnight and checked just after uses a different key.
        String todayUtc = dateFormat.format(new Date());
        String cachedSessionKey = sessionKey;
        // An empty session key returns an empty signature instead of signing with a key made only
        // of the date.
        if (cachedSessionKey.length() <= 0) {
            cachedSessionKey = null;
        }
        if (cachedSessionKey == null) {
            return "";
        }
        // For chapter 7, part 2, timestamp "100" and nonce "abcd" the signed message is
        // "7|2|100|abcd".
        return hmacSha256Hex(cachedSessionKey + todayUtc, chapterId + "|" + part + "|" + timestamp + "|" + nonce);
    }

    /** Generate a 12-character nonce from 8 random bytes */
    public static String randomNonce() {
        byte[] b = new byte[8];
        // A new SecureRandom on each call draws 8 bytes from the platform's secure source.
        new SecureRandom().nextBytes(b);
        return n6.o_2.n0(12, kotlin.collections.ArraysKt.joinToString(b, "", "", "", -1, "...", HexByteFormatter.INSTANCE));
    }

    /**
     * Asynchronous GET; the id is passed to `BookDetailCallback` along with the callback.
     */
    public static void fetchBookDetail(g6.p_2 callback, int bookId) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/book_detail.php?id=" + bookId);
        new z6.j_2(apiClient, b.a(), false)
                .e(new BookDetailCallback(callback, bookId));
    }

    /**
     * Asynchronous GET of the bookshelf list; `callback::j` adapts the listener to
     * `BookshelfCallback`.
     */
    public static void fetchBookshelf(g6.l_2 callback) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/bookshelf.php?action=list");
        new z6.j_2(apiClient, b.a(), false)
                .e(new BookshelfCallback(callback::j));
    }

    /**
     * Loads one page of chat messages with optional cursors and returns the enqueued call so the
     * caller can keep a handle on it. `owner` is not read. Each set bit of `defaults` replaces one
     * argument with its default; for example 0x21 sets `beforeId` to null and `page` to 1.
     * `before_id` and `after_id` are sent only when positive, while `sync_after_id` and
     * `reply_after_id` also accept 0.
     */
    public static z6.j_2 fetchChatMessagesPage(NovelSecurityClient owner, Integer beforeId, Integer afterId,
                                               Long syncAfterId, Integer replyAfterId, boolean replyLatest, int page,
                                               g6.l_2 callback, int defaults) {
        // Each bit of defaults selects the default value of one argument
        if ((defaults & 1) != 0) {
            beforeId = null;
        }
        if ((defaults & 2) != 0) {
            afterId = null;
        }
        if ((defaults & 4) != 0) {
            syncAfterId = null;
        }
        if ((defaults & 8) != 0) {
            replyAfterId = null;
        }
        if ((defaults & 0x10) != 0) {
            replyLatest = false;
        }
        if ((defaults & 0x20) != 0) {
            page = 1;
        }
        List<String> params = new ArrayList<>();
        params.add("page=" + page);
        if (beforeId != null && beforeId.intValue() > 0) {
            params.add("before_id=" + beforeId.intValue());
        }
        if (afterId != null && afterId.intValue() > 0) {
            params.add("after_id=" + afterId.intValue());
        }
        if (syncAfterId != null && syncAfterId.longValue() >= 0L) {
            params.add("sync_after_id=" + syncAfterId.longValue());
        }
        if (replyAfterId != null && replyAfterId.intValue() >= 0) {
            params.add("reply_after_id=" + replyAfterId.intValue());
        }
        if (replyLatest) {
            params.add("reply_latest=1");
        }

        // Parameters are joined with '&'; `page` always comes first, so the query is never empty.
        String params_string = v5.m_2.A(params, "&", null, null, null, 62);
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/chat_messages.php?" + params_string);
        z6.j_2 chatMessagesCall = new z6.j_2(apiClient, b.a(), false);
        chatMessagesCall.e(new ChatMessagesCallback(callback::j));
        return chatMessagesCall;
    }

    /**
     * Any category other than "latest", including null, requests the hot list; the callback
     * receives only the book list, or null when no response object arrived.
     */
    public static void fetchHotBooks(String category, SearchResultHandler callback) {
        String listType;
        if (!Intrinsics.areEqual(category, "latest")) {
            listType = "hot";
        } else {
            listType = "latest";
        }

        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/hot_books.php?category=" + listType);
        // the feed takes the list of books, or null when the request or the reply failed
        new z6.j_2(apiClient, b.a(), false)
                .e(new SearchResponseCallback(response -> callback.invoke(response == null ? null : ((SearchResponse) response).getBooks())));
    }

    /**
     * Both callbacks go to `UserProfileCallback`, which gets the reply of the profile request.
     */
    public static void fetchUserProfile(g6.l_2 callback, g6.p_2 textCallback) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/user_profile.php");
        new z6.j_2(apiClient, b.a(), false)
                .e(new UserProfileCallback(callback, textCallback));
    }

    /**
     * Asynchronous GET of the recharge options; the reply goes to `RechargeOptionsCallback`.
     */
    public static void fetchRechargeOptions(g6.l_2 callback) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/recharge_options.php");
        new z6.j_2(apiClient, b.a(), false)
                .e(new RechargeOptionsCallback(callback));
    }

    /**
     * `tradeNo` is appended to the query as given, so it must already be in URL-safe form.
     */
    public static void checkRechargeOrder(String tradeNo, g6.l_2 callback) {
        v6.d0_2 b = new v6.d0_2();
        b.d(EndpointRouter.baseUrl + "/api/check_order.php?trade_no=" + tradeNo);
        new z6.j_2(apiClient, b.a(), false)
                .e(new RechargeCheckCallback(callback));
    }

    /** An attestation stays valid for 10 minutes for the same key and level */
    public static boolean isAttestationFresh(String keyId) {
        long cachedTimestamp = attestedAt;
        // For example, attested at 1,000,000 ms and checked at 1,500,000 ms gives an age of
        // 500,000 ms, which is fresh; at 1,600,001 ms it is stale.
        long ageMillis = SystemClock.elapsedRealtime() - cachedTimestamp;
        return cachedTimestamp > 0L
                && Intrinsics.areEqual(attestedKeyId, keyId)
                && assuranceLevel != PlatformKind.NONE
                && assuranceLevel == activeLevel
                && ageMillis >= 0L
                && ageMillis < 600000L;
    }

    /**
     * Computes HMAC-SHA256 of `message` keyed by `key` and returns the 32-byte result formatted
     * with `HexByteFormatter`; any exception from the Mac setup is rethrown unchanged.
     */
    public static String hmacSha256Hex(String key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] keyBytes = key.getBytes(n6.a_2.a);
            mac.init(new SecretKeySpec(keyBytes, "HmacSHA256"));
            byte[] messageBytes = message.getBytes(n6.a_2.a);
            byte[] signature = mac.doFinal(messageBytes);
            return kotlin.collections.ArraysKt.joinToString(signature, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Resets only the attestation fields; `deviceFingerprint`, the session and the stored keys are
     * kept, and the next `isAttestationFresh` call returns false.
     */
    public static void clearAttestationState() {
        attestedKeyId = "";
        activeLevel = assuranceLevel = PlatformKind.NONE;
        attestedAt = 0L;
    }

    /**
     * Logs the user out first and then stores the reason, so the next screen can show why; the
     * same text is returned.
     */
    public static String handleSessionReplaced(String errorCode, String message) {
        String reason = AuthErrorHelper.authErrorMessage(errorCode, message);
        AppPreferences.logout();
        AppPreferences.setPendingLogoutReason(reason);
        return reason;
    }

    /**
     * Hex digest used for the key derivation in `decryptContent`; a missing algorithm surfaces as
     * NoSuchAlgorithmException to the caller.
     */
    public static String digestHex(String key) throws NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("");
        byte[] bytes = key.getBytes(n6.a_2.a);
        byte[] hash = digest.digest(bytes);
        return kotlin.collections.ArraysKt.joinToString(hash, "", "", "", -1, "...", HexByteFormatter.INSTANCE);
    }

    /**
     * Passes the same error text to every registered listener in turn; a listener that throws
     * stops the loop for the ones after it.
     */
    public static void notifyListeners(String error) {
        for (g6.l_2 listener : listeners) {
            listener.j(error);
        }
    }

    /**
     * Synchronized on the same instance as `performHandshake`, so a reset cannot interleave with a
     * handshake running on that instance; attestation state is left alone.
     */
    public final synchronized void clearHandshakeState() {
        sessionId = "";
        sessionKey = "";
        handshakeUid = 0;
        handshakeAt = 0L;
        handshakeExpiry = 0L;
        nonceCounter.set(0L);
    }

    /**
     * Makes sure the server regards the current key as attested. A fresh cached attestation
     * returns true at once. Otherwise the server is asked about the key's status, and a confirmed
     * level is stored. A clear rejection or bad reply returns false. When the server does not
     * confirm the key, a compat key re-probes and re-registers, and any other device tries
     * hardware registration and, if that is impossible, compat registration. Any Exception gives
     * false with a generic message.
     */
    public final synchronized boolean ensureDeviceAttested() {
        try {
            boolean attested = false;
            String currentFingerprint;
            // A key id exists only when a key exists; an error while reading it is treated like
            // having no key, which leads straight to registration.
            if (DeviceKeyManager.getKeyLevel() != KeyLevel.NONE) {
                try {
                    currentFingerprint = DeviceKeyManager.getDeviceFingerprint();
                } catch (Throwable e) {
                    currentFingerprint = null;
                }
            } else {
                currentFingerprint = null;
            }
            if (currentFingerprint != null && isAttestationFresh(currentFingerprint)) {
                lastError = "";
                return true;
            }
            if (currentFingerprint != null) {
                String attestationUrl = EndpointRouter.baseUrl + "/api/android_key_attestation.php";
                v6.u_2 parsedUrl = null;
                try {
                    v6.t_2 urlBuilder = new v6.t_2();
                    urlBuilder.e(null, attestationUrl);
                    parsedUrl = urlBuilder.b();
                } catch (IllegalArgumentException e) {
                    // an invalid URL leaves parsedUrl null
                }
                if (parsedUrl == null) {
                    setLastError("\u8bbe\u5907\u8bc1\u660e\u5730\u5740\u65e0\u6548");
                    return false;
                }
                v6.t_2 urlBuilder = parsedUrl.f();
                urlBuilder.a("action", "status");
                urlBuilder.a("key_id", currentFingerprint);
                v6.d0_2 requestBuilder = new v6.d0_2();
                requestBuilder.a_4 = urlBuilder.b();
                requestBuilder.c("GET", null);
                k.w_2 meta_request = requestBuilder.a();

                // The status query goes through `client`, like every other attestation request.
                try (v6.h0_2 response = new z6.j_2(client, meta_request, false).f()) {
                    v6.j0_2 body = response.g;
                    String text = body != null ? body.b() : null;
                    if (text == null) {
                        text = "";
                    }

                    JSONObject meta_json_object;
                    try {
                        meta_json_object = new JSONObject(text);
                    } catch (Throwable e) {
                        meta_json_object = null;
                    }
                    PlatformKind level = meta_json_object != null ? assuranceOf(meta_json_object) : null;

                    // `assuranceOf` also checks the local key level, so a confirmed reply for a
                    // mismatched key falls through to re-registration.
                    if (response.c() && level != null) {
                        computeDeviceFingerprint();
                        attestedKeyId = currentFingerprint;
                        assuranceLevel = level;
                        activeLevel = level;
                        attestedAt = SystemClock.elapsedRealtime();
                        lastError = "";
                        return true;
                    }
                    if (!response.c()) {
                        setLastError(buildErrorMessage(response.d, text, ""));
                        return false;
                    }
                    if (meta_json_object == null) {
                        setLastError("");
                        return false;
                    }
                    if (!meta_json_object.optBoolean("success")) {
                        setLastError(buildErrorMessage(response.d, text, ""));
                        return false;
                    }
                    // An attested but unofficial build stops here; re-registering would not change
                    // that verdict.
                    if (meta_json_object.optBoolean("attested") && !meta_json_object.optBoolean("official_release")) {
                        setLastError("");
                        return false;
                    }

                    // Reached when the server reports success without a usable level; the old
                    // state is cleared before the key is registered again.
                    clearAttestationState();
                }

                if (DeviceKeyManager.getKeyLevel() == KeyLevel.HARMONY_COMPAT) {
                    Context context = DeviceKeyManager.appContext;
                    if (context == null) {
                        throw new IllegalStateException("DeviceKeyManager is not initialized");
                    }
                    Evidence compatibility = EnvironmentProbe.probeEnvironment(context);
                    // A compat key in an environment that no longer qualifies is deleted, so the
                    // next attempt starts from hardware registration.
                    if (!compatibility.eligible) {
                        DeviceKeyManager.INSTANCE.clearKeys();
                        setLastError("\u5f53\u524d\u73af\u5883\u4e0d\u518d\u6ee1\u8db3\u534e\u4e3a/\u9e3f\u8499\u517c\u5bb9\u6761\u4ef6");
                        return false;
                    }
                    return registerCompatAttestation(compatibility);
                }
            }
            // Reached with no key at all, or with a non-compat key that the server did not
            // confirm.
            CompatibilityResult attestation = registerDeviceAttestation();
            switch (attestation) {
                case SUCCESS:
                    attested = true;
                    break;
                case FAILURE:
                    break;
                case INCOMPATIBLE: {
                    Context context = DeviceKeyManager.appContext;
                    if (context == null) {
                        throw new IllegalStateException("DeviceKeyManager is not initialized");
                    }
                    Evidence compatibility = EnvironmentProbe.probeEnvironment(context);
                    if (compatibility.eligible) {
                        // Only an INCOMPATIBLE result leads to the compat path; FAILURE leaves
                        // `attested` false and keeps the message already in `lastError`.
                        attested = registerCompatAttestation(compatibility);
                        break;
                    }
                    setLastError("\u5f53\u524d\u624b\u673a\u65e0\u6cd5\u751f\u6210\u53ef\u4fe1\u786c\u4ef6\u8bc1\u660e\uff0c\u4e14\u672a\u68c0\u6d4b\u5230\u534e\u4e3a/\u9e3f\u8499\u73af\u5883");
                    break;
                }
            }
            return attested;
        } catch (Exception e) {
            setLastError("");
            return false;
        }
    }

    /**
     * Establishes a session for signed chapter requests and returns true when one is usable. The
     * current session is reused while it has more than 30 seconds left. Otherwise the session is
     * cleared, a challenge is fetched with the fingerprint, and an HMAC response and a device
     * signature are posted. The server's assurance must equal `activeLevel`. The new id, key, uid
     * and expiry are then stored, and any failure leaves the session empty.
     */
    public final synchronized boolean performHandshake() {
        try {
            String fingerprint = deviceFingerprint;
            // Without a fingerprint, which only a successful attestation provides, no handshake is
            // attempted.
            if (fingerprint.length() == 0) {
                setLastError("");
                return false;
            }
            long currentTimeMillis = System.currentTimeMillis();
            if (sessionId.length() > 0 && sessionKey.length() > 0
                    && handshakeExpiry > currentTimeMillis + TimeUnit.SECONDS.toMillis(30L)) {
                lastError = "";
                return true;
            }
            // Clearing first means a failed handshake leaves no half-valid session behind for
            // `buildChapterSignature`.
            sessionId = "";
            sessionKey = "";
            handshakeUid = 0;

            // Fetch challenge
            v6.d0_2 challengeRequest = new v6.d0_2();
            challengeRequest.d(EndpointRouter.baseUrl + "/api/handshake.php?fp=" + fingerprint);

            // The challenge request uses `apiClient`, so cookies and the session interceptors
            // apply.
            try (v6.h0_2 challengeResp = new z6.j_2(apiClient, challengeRequest.a(), false).f()) {
                v6.j0_2 challengeBody = challengeResp.g;
                if (challengeBody == null) {
                    return false;
                }
                String challengeStr = challengeBody.b();
                if (challengeStr == null) {
                    return false;
                }

                JSONObject challengeJson;
                try {
                    challengeJson = new JSONObject(challengeStr);
                } catch (Throwable ex) {
                    challengeJson = null;
                }
                if (challengeJson == null) {
                    setLastError("");
                    return false;
                }
                // The body is parsed before the status is checked, so an error page that is not
                // JSON gets the parse-error message rather than the handshake fallback.
                if (!challengeResp.c() || !challengeJson.optBoolean("success")) {
                    setLastError(buildErrorMessage(challengeResp.d, challengeStr,
                            "\u65e0\u6cd5\u5efa\u7acb\u5b89\u5168\u63e1\u624b"));
                    return false;
                }

                String hsId = challengeJson.optString("");
                String challenge = challengeJson.optString("challenge");
                int optInt = challengeJson.optInt("uid", 0);
                String authMode = challengeJson.optString("auth_mode", "anonymous");
                if (hsId.length() == 0 || challenge.length() == 0) {
                    setLastError("\u5b89\u5168\u63e1\u624b\u6311\u6218\u6570\u636e\u65e0\u6548");
                    return false;
                }

                // Token mode signs the challenge with the saved token, anonymous mode with the built-in key
                String savedToken = AppPreferences.getSavedAuthToken();
                // Token mode with no saved token fails without sending a proof.
                if (Intrinsics.areEqual(authMode, "token") && savedToken.length() == 0) {
                    setLastError("");
                    return false;
                }
                String respHmac = hmacSha256Hex(!Intrinsics.areEqual(authMode, "token")
                        ? kotlin.collections.ArraysKt.joinToString(new String[]{new String(new char[]{}),
                        new String(new char[]{}),
                        new String(new char[]{}),
                        new String(new char[]{}),
                        new String(new char[]{})}, "", "", "", -1, "...", null) : savedToken, challenge);

                // Submit proof
                v6.o_2 fb = new v6.o_2();
                fb.a("", hsId);
                fb.a("resp", respHmac);
                fb.a("", fingerprint);
                fb.a("device_sig", DeviceKeyManager.signPayload(
                        "novel-handshake-v2|" + hsId + "|" + challenge + "|" + fingerprint + "|" + optInt));
                v6.p_2 proofBody = fb.b();
                v6.d0_2 rb = new v6.d0_2();
                rb.d(EndpointRouter.baseUrl + "/api/handshake.php");
                rb.c("POST", proofBody);

                try (v6.h0_2 handshakeResp = new z6.j_2(apiClient, rb.a(), false).f()) {
                    v6.j0_2 handshakeBody = handshakeResp.g;
                    if (handshakeBody == null) {
                        setLastError("\u5b89\u5168\u63e1\u624b\u670d\u52a1\u65e0\u54cd\u5e94");
                        return false;
                    }
                    String respBody = handshakeBody.b();
                    if (respBody == null) {
                        setLastError("\u5b89\u5168\u63e1\u624b\u670d\u52a1\u65e0\u54cd\u5e94");
                        return false;
                    }
                    JSONObject handshakeResponseJson;
                    try {
                        handshakeResponseJson = new JSONObject(respBody);
                    } catch (Throwable ex) {
                        handshakeResponseJson = null;
                    }
                    if (handshakeResponseJson == null) {
                        setLastError("");
                        return false;
                    }
                    if (!handshakeResp.c() || !handshakeResponseJson.optBoolean("success")) {
                        setLastError(buildErrorMessage(handshakeResp.d, respBody,
                                "\u5b89\u5168\u63e1\u624b\u6821\u9a8c\u5931\u8d25"));
                        return false;
                    }
                    // The server's assurance level must match the attested one
                    PlatformKind serverLevel = parseAssurance(handshakeResponseJson.optString("assurance", "hardware"));
                    // A NONE level, or for example a "hardware" reply while `activeLevel` is
                    // HARMONY_COMPAT, refuses the session.
                    if (serverLevel == PlatformKind.NONE || serverLevel != activeLevel) {
                        setLastError("\u5b89\u5168\u63e1\u624b\u8bbe\u5907\u7b49\u7ea7\u4e0d\u4e00\u81f4\uff0c\u8bf7\u91cd\u65b0\u8fdb\u5165\u9605\u8bfb\u9875");
                        return false;
                    }

                    sessionId = handshakeResponseJson.optString("");
                    sessionKey = handshakeResponseJson.optString("");
                    handshakeUid = optInt;
                    handshakeAt = System.currentTimeMillis();
                    // The reply's ttl in seconds, after `com.bumptech.glide.d_2.k` with 60 and
                    // 86400, sets the expiry; with a result of 3600 the session lasts an hour and
                    // is reused until 30 seconds before it ends.
                    long ttl = com.bumptech.glide.d_2.k(handshakeResponseJson.optLong("ttl", 0L), 60L, 86400L);
                    handshakeExpiry = handshakeAt + TimeUnit.SECONDS.toMillis(ttl);
                    lastError = "";
                    // A reply lacking the session id or key still updates the fields but returns
                    // false, so callers do not sign with an incomplete session.
                    return sessionId.length() > 0 && sessionKey.length() > 0;
                }
            }
        } catch (Exception e) {
            setLastError("");
            return false;
        }
    }

    /**
     * The cast to T is unchecked, so a checked Throwable leaves without being declared or wrapped;
     * the RuntimeException return type lets callers write `throw sneakyThrow(t)` with no return
     * after it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
