/*
 * Adds client headers to every outgoing request before passing it down the chain. It may first
 * call device attestation for session API URLs, then adds fixed client headers, the device
 * fingerprint, device key id and public key, the session id and the saved auth token. For chapter
 * API URLs it also adds environment-status headers, two HMACs keyed by the session key and a
 * device-key signature. All inputs are static state in NovelSecurityClient, DeviceKeyManager,
 * SecurityMonitor and AppPreferences, read at the moment each request passes through.
 */
package com.teltavik.app.network;

import app.prefs.AppPreferences;
import app.reader2.DeviceKeyManager;
import app.reader2.KeyLevel;
import app.reader2.SecurityMonitor;
import app.reader2.SecuritySnapshot;
import com.teltavik.app.NovelApp;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class RequestHeaderInterceptor implements v6.Interceptor {
    @Override // v6.Interceptor
    public final v6.Response intercept(a7.f_2 chain) {
        String deviceKeyId;
        k.w_2 request = chain.e;
        String url = request.b.b();
        // Matching uses exact set membership on the full URL string. Attestation is called before
        // any header is built, so the static values read afterwards are whatever it leaves behind.
        if (NovelSecurityClient.sessionApiPaths.contains(url) && (DeviceKeyManager.getKeyLevel() == KeyLevel.NONE || NovelSecurityClient.deviceFingerprint.length() == 0 || NovelSecurityClient.activeLevel == PlatformKind.NONE)) {
            NovelSecurityClient.instance.ensureDeviceAttested();
        }
        v6.d0_2 builder = request.e();
        builder.b("User-Agent", "Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36");
        builder.b("Referer", EndpointRouter.baseUrl + "/");
        builder.b("X-Client-Platform", "android");
        // The version header is sent only together with a non-empty fingerprint.
        if (NovelSecurityClient.deviceFingerprint.length() > 0) {
            builder.b("X-Device-FP", NovelSecurityClient.deviceFingerprint);
            builder.b("X-Device-FP-Version", "2");
        }
        Object publicKeyResult = null;
        if (DeviceKeyManager.getKeyLevel() == KeyLevel.NONE) {
            deviceKeyId = null;
        } else {
            Object result;
            try {
                result = DeviceKeyManager.getDeviceFingerprint();
            } catch (Throwable e) {
                // A failure while reading the key id is turned into a value that the next line
                // maps to null, so key errors drop the key headers instead of failing the request.
                result = f2.f_2.s(e);
            }
            deviceKeyId = (String) (result instanceof u5.d_2 ? null : result);
        }
        String deviceKeyPublicKey = null;
        if (DeviceKeyManager.getKeyLevel() != KeyLevel.NONE) {
            Object result2;
            try {
                result2 = DeviceKeyManager.getPublicKeyBase64();
            } catch (Throwable e) {
                result2 = f2.f_2.s(e);
            }
            if (!(result2 instanceof u5.d_2)) {
                publicKeyResult = result2;
            }
            // publicKeyResult mirrors deviceKeyPublicKey from here on and is null when the key
            // level is NONE or the read failed.
            deviceKeyPublicKey = (String) publicKeyResult;
            publicKeyResult = deviceKeyPublicKey;
        }
        // The id and public key headers are sent only as a pair.
        if (deviceKeyId != null && publicKeyResult != null) {
            builder.b("X-Android-Device-Key-Id", deviceKeyId);
            builder.b("X-Android-Device-Public-Key", deviceKeyPublicKey);
        }
        NovelSecurityClient novelSecurityClient = NovelSecurityClient.instance;
        if (NovelSecurityClient.sessionId.length() > 0) {
            builder.b("X-Session-Id", NovelSecurityClient.sessionId);
        }
        // The loggedIn flag sets X-Net-Risk to 1 here and also forces the network-risk field to 1
        // in the signed block.
        if (NovelSecurityClient.loggedIn) {
            builder.b("X-Net-Risk", "1");
        }
        if (NovelSecurityClient.chapterApiPaths.contains(chain.e.b.b())) {
            final k.w_2 httpRequest = chain.e;
            String sessionKey = NovelSecurityClient.sessionKey;
            String sessionId = NovelSecurityClient.sessionId;
            // The signed block is added only when U returns false for the session key, session id
            // and fingerprint; otherwise no X-Android-Request-* headers are sent.
            if (!n6.n_2.U(sessionKey) && !n6.n_2.U(sessionId) && !n6.n_2.U(NovelSecurityClient.deviceFingerprint)) {
                SecurityMonitor securityMonitor = SecurityMonitor.INSTANCE;
                SecuritySnapshot snapshot = SecurityMonitor.state;
                String timestamp = String.valueOf(System.currentTimeMillis());
                String nonce = NovelSecurityClient.randomNonce();
                // The shared atomic counter gives each signed request its own increasing sequence
                // value, even across threads.
                String seq = String.valueOf(NovelSecurityClient.nonceCounter.incrementAndGet());
                v6.HttpUrl httpUrl = httpRequest.b;
                List queryNamesAndValues = httpUrl.f;
                Set distinctParams;
                // A null names-and-values list means the URL has no query.
                if (queryNamesAndValues == null) {
                    distinctParams = v5.q_2.a;
                } else {
                    // Parameter names sit at every even index of the names-and-values list
                    LinkedHashSet names = new LinkedHashSet<>();
                    k6.a_2 progression = com.bumptech.glide.d_2.K(com.bumptech.glide.d_2.O(0, queryNamesAndValues.size()), 2);
                    int index = progression.a;
                    int last = progression.b;
                    int step = progression.c;
                    if (step > 0 && index <= last || step < 0 && last <= index) {
                        while (true) {
                            Object name = queryNamesAndValues.get(index);
                            v5.Intrinsics.f(name);
                            // For ?a=1&b=2&a=3 the list is [a,1,b,2,a,3], indices 0, 2 and 4 are
                            // visited, and the set keeps {a,b} in first-seen order.
                            names.add(name);
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                    distinctParams = Collections.unmodifiableSet(names);
                    v5.Intrinsics.h(distinctParams, "unmodifiableSet(result)");
                }
                // The distinct names pass through G and are then joined with "&", each one
                // rendered by QueryParamLookup against this URL.
                String canonicalQuery = v5.m_2.A((Iterable) v5.m_2.G(distinctParams), "&", null, null, new QueryParamLookup(httpUrl), 30);
                String method = httpRequest.c;
                Locale locale = Locale.US;
                v5.Intrinsics.h(locale, "US");
                // Locale.US keeps upper-casing the same on every device locale, for example under
                // Turkish dotted-i rules.
                String method2 = method.toUpperCase(locale);
                v5.Intrinsics.h(method2, "toUpperCase(...)");
                String requestUrl = httpRequest.b.b();
                // The environment-safe flag needs all four snapshot flags, so a snapshot with
                // capture protection but no valid integrity yields "0".
                boolean integrity = snapshot.ready && snapshot.environmentSafe && snapshot.captureProtected && snapshot.integrityValid;
                String securityPolicy = NovelSecurityClient.activeLevel == PlatformKind.HARMONY_COMPAT ? "android-reader-v7-harmony" : "android-reader-v6";
                String captureProtection = snapshot.captureProtected ? "1" : "0";
                String rootDetected = snapshot.rootDetected ? "1" : "0";
                String hookDetected = snapshot.hookDetected ? "1" : "0";
                String debuggerDetected = snapshot.debuggerDetected ? "1" : "0";
                String integrity2 = snapshot.integrityValid ? "1" : "0";
                // Risk is "1" if the snapshot reports network risk or the client is logged in.
                String networkRisk = (!snapshot.networkRisk && !NovelSecurityClient.loggedIn) ? "0" : "1";
                String certificateSha256 = snapshot.certificateSha256;
                String keyHardwareBacked = DeviceKeyManager.isHardwareBacked() ? "1" : "0";
                // The request payload is signed on its own and also leads the security payload
                String requestPayload = v5.m_2.A((Iterable) o6.x_2.j(new String[]{method2, requestUrl, canonicalQuery, timestamp, nonce, seq, NovelSecurityClient.deviceFingerprint}), "|", null, null, null, 62);
                // Field order and content are exactly what the HMAC covers, so reordering or
                // adding a field changes every security signature.
                String securityPayload = v5.m_2.A((Iterable) o6.x_2.j(new String[]{requestPayload, securityPolicy, captureProtection, integrity ? "1" : "0", rootDetected, hookDetected, debuggerDetected, integrity2, "0", networkRisk, "release", "91", certificateSha256, "0", DeviceKeyManager.getDeviceFingerprint(), keyHardwareBacked}), "|", null, null, null, 62);
                // The device payload wraps the security payload with a fixed prefix and the
                // session id, and is signed with the device key rather than the session key.
                String devicePayload = "android-device-v1|" + sessionId + "|" + securityPayload;
                builder.b("X-Android-Security-Policy", securityPolicy);
                builder.b("X-Android-Capture-Protection", captureProtection);
                builder.b("X-Android-Environment-Safe", integrity ? "1" : "0");
                builder.b("X-Android-Root", rootDetected);
                builder.b("X-Android-Hook", hookDetected);
                builder.b("X-Android-Debugger", debuggerDetected);
                builder.b("X-Android-Integrity", integrity2);
                builder.b("X-Android-Accessibility-Risk", "0");
                builder.b("X-Android-Network-Risk", networkRisk);
                builder.b("X-Android-Build-Mode", "release");
                builder.b("X-Android-App-Version-Code", "91");
                builder.b("X-Android-Cert-Sha256", certificateSha256);
                builder.b("X-Android-Dev-Mode", "0");
                builder.b("X-Android-Device-Key-Id", DeviceKeyManager.getDeviceFingerprint());
                builder.b("X-Android-Key-Hardware", keyHardwareBacked);
                builder.b("X-Android-Request-Ts", timestamp);
                builder.b("X-Android-Request-Nonce", nonce);
                builder.b("X-Android-Request-Seq", seq);
                // Both HMACs use the same session key; the request signature covers only the
                // request payload, while the security signature covers it plus every status field.
                builder.b("X-Android-Request-Sign", NovelSecurityClient.hmacSha256Hex(sessionKey, requestPayload));
                builder.b("X-Android-Security-Sign", NovelSecurityClient.hmacSha256Hex(sessionKey, securityPayload));
                builder.b("X-Android-Device-Sign", DeviceKeyManager.signPayload(devicePayload));
            }
        }
        AppPreferences appPreferences = NovelApp.authPrefs;
        String savedAuthToken = AppPreferences.getSavedAuthToken();
        // The auth token header is added last, and only when a token is saved.
        if (savedAuthToken.length() > 0) {
            builder.b("X-Auth-Token", savedAuthToken);
        }
        return chain.b(builder.a());
    }
}
