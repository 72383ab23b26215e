// Stand-in for the app's server, written for the tests and the start command: device-key
// attestation, the secure handshake, and the session-bound (AES-GCM) chapter content and keys.
// It checks what the app sends and refuses what does not hold; it never answers yes for nothing.
package stubserver;

import com.google.gson.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.*;
import java.security.cert.*;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.StandInServer.*;

public final class Attestation {
    static final String KEY_ATTESTATION_OID = "1.3.6.1.4.1.11129.2.1.17";
    static final String OFFICIAL_CERT_SHA256 = "03adb49c4ab37477b7a964ef09b89b9daf2625bbe6296e53bb1ef1146c6ac959";
    /** Public keys of the attestation roots this server trusts. Google's roots are not bundled, so a hardware chain ends untrusted. */
    final Set<String> trustedRootKeys = new HashSet<>();

    record Challenge(byte[] bytes, String route, long expires) { }
    record KeyRecord(PublicKey key, String assurance) { }
    record Handshake(String challenge, int uid, String token, String keyId, String fp, long expires) { }
    record Session(String id, String key, int uid, String fp, String keyId, String assurance, long expires, Set<String> nonces) { }
    record PaidKey(byte[] key, String sid, int chapterId, Integer shard, int shards, long expires) { }

    private final StandInServer srv;
    final Map<String, Challenge> challenges = new HashMap<>();
    final Map<String, KeyRecord> records = new HashMap<>();
    final Map<String, Handshake> handshakes = new HashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, PaidKey> paidKeys = new HashMap<>();

    Attestation(StandInServer srv) { this.srv = srv; }

    static Reply rejected(String reason, String message) { return fail(403, message, "error_code", "attestation_rejected", "reason_code", reason); }

    /** /api/android_key_attestation.php: status, challenge, compat_challenge, register, compat_register. */
    Reply keyAttestation(Req r) {
        String action = r.q.getOrDefault("action", r.p("action"));
        switch (action) {
            case "status": {
                KeyRecord k = records.get(r.p("key_id"));
                if (k == null) return ok("attested", false, "official_release", false, "key_id", r.p("key_id"));
                return ok("attested", true, "official_release", true, "assurance", k.assurance(), "key_id", r.p("key_id"));
            }
            case "challenge": case "compat_challenge": {
                byte[] b = new byte[32]; RND.nextBytes(b);
                String id = "ch_" + hex(12);
                challenges.put(id, new Challenge(b, action, System.currentTimeMillis() + 300_000));
                return ok("verifier_version", action.equals("challenge") ? 2 : 4, "challenge_id", id,
                        "challenge", Base64.getEncoder().encodeToString(b), "expires_in", 300);
            }
            case "register": post(r); return register(r);
            case "compat_register": post(r); return compatRegister(r);
            default: return fail(400, "未知操作");
        }
    }

    private Challenge takeChallenge(Req r, String route) {
        Challenge c = challenges.remove(r.p("challenge_id"));
        if (c == null || !c.route().equals(route) || c.expires() < System.currentTimeMillis())
            throw fail(400, "设备证明挑战无效或已过期", "error_code", "challenge_invalid");
        return c;
    }

    private Reply register(Req r) {
        Challenge c = takeChallenge(r, "challenge");
        List<X509Certificate> chain = new ArrayList<>();
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            for (var e : JsonParser.parseString(r.p("chain")).getAsJsonArray())
                chain.add((X509Certificate) cf.generateCertificate(new ByteArrayInputStream(Base64.getMimeDecoder().decode(e.getAsString()))));
            if (chain.isEmpty()) throw new IllegalArgumentException("empty chain");
            for (int i = 0; i < chain.size(); i++) {
                chain.get(i).checkValidity();
                chain.get(i).verify(chain.get(Math.min(i + 1, chain.size() - 1)).getPublicKey());
            }
        } catch (Exception e) {
            return rejected("attestation_chain_invalid", "证明链格式或签名无效");
        }
        X509Certificate leaf = chain.get(0);
        byte[] ext = leaf.getExtensionValue(KEY_ATTESTATION_OID);
        if (ext == null) return rejected("attestation_chain_invalid", "证明链缺少密钥证明扩展");
        // The KeyDescription must carry the issued challenge as its attestationChallenge (OCTET STRING, 32 bytes).
        byte[] want = new byte[34]; want[0] = 0x04; want[1] = 32; System.arraycopy(c.bytes(), 0, want, 2, 32);
        if (indexOf(ext, want, 0) < 0) return rejected("attestation_chain_invalid", "证明挑战不匹配");
        int lv = indexOf(ext, new byte[]{0x0a, 0x01}, 0); // attestationSecurityLevel: 1 TEE, 2 StrongBox; 0 is software
        if (lv < 0 || (ext[lv + 2] != 1 && ext[lv + 2] != 2)) return rejected("device_integrity_failed", "密钥不在硬件安全环境中");
        String keyId = hexOf(sha256(leaf.getPublicKey().getEncoded()));
        if (!verify(leaf.getPublicKey(), "novel-attestation-v1|" + r.p("challenge_id") + "|" + keyId, r.p("proof")))
            return rejected("attestation_chain_invalid", "设备密钥签名无效");
        X509Certificate root = chain.get(chain.size() - 1);
        if (!trustedRootKeys.contains(Base64.getEncoder().encodeToString(root.getPublicKey().getEncoded())))
            return rejected("attestation_root_untrusted", "证明链不是可信根");
        records.put(keyId, new KeyRecord(leaf.getPublicKey(), "hardware"));
        return ok("attested", true, "official_release", true, "assurance", "hardware", "key_id", keyId);
    }

    private Reply compatRegister(Req r) {
        Challenge c = takeChallenge(r, "compat_challenge");
        PublicKey key;
        try { key = KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(r.p("public_key")))); }
        catch (Exception e) { return fail(400, "设备公钥无效", "error_code", "compat_evidence_invalid"); }
        String keyId = hexOf(sha256(key.getEncoded()));
        if (!keyId.equals(r.p("key_id"))) return fail(400, "设备密钥标识不匹配", "error_code", "compat_evidence_invalid");
        String evidence = r.p("evidence");
        String payload = "novel-harmony-compat-v2|" + r.p("challenge_id") + "|" + Base64.getEncoder().encodeToString(c.bytes()) + "|" + keyId + "|"
                + hexOf(sha256(evidence.getBytes(StandardCharsets.UTF_8)));
        if (!verify(key, payload, r.p("proof"))) return fail(403, "设备密钥签名无效", "error_code", "compat_evidence_invalid");
        try {
            JsonObject e = JsonParser.parseString(evidence).getAsJsonObject();
            boolean okEvidence = "huawei_harmony_compat_v2".equals(str(e, "mode")) && "release".equals(str(e, "build_mode"))
                    && e.has("app_integrity") && e.get("app_integrity").getAsBoolean()
                    && OFFICIAL_CERT_SHA256.equalsIgnoreCase(str(e, "certificate_sha256"))
                    && e.has("app_version_code") && e.get("app_version_code").getAsInt() >= 91
                    && ((e.has("harmony_signal") && e.get("harmony_signal").getAsBoolean()) || (e.has("container_signal") && e.get("container_signal").getAsBoolean()));
            if (!okEvidence) return fail(403, "未检测到受支持的华为、荣耀或鸿蒙运行环境", "error_code", "compat_evidence_invalid");
        } catch (Exception ex) {
            return fail(403, "兼容环境证明无法解析", "error_code", "compat_evidence_invalid");
        }
        records.put(keyId, new KeyRecord(key, "harmony_compat"));
        return ok("attested", true, "official_release", true, "assurance", "harmony_compat", "key_id", keyId);
    }

    /** /api/handshake.php: GET ?fp= gives a challenge for an attested key; POST {hs_id, resp, fp, device_sig} gives a session. */
    Reply handshake(Req r) {
        if (r.method.equals("GET")) {
            String keyId = r.h("X-Android-Device-Key-Id");
            KeyRecord rec = records.get(keyId);
            if (rec == null) return fail(403, "服务器未找到该手机的有效硬件证明记录", "error_code", "device_attestation_required", "reason_code", "attestation_record_missing");
            String fp = r.p("fp");
            if (!fp.matches("[0-9a-f]{64}")) return fail(400, "设备指纹无效", "error_code", "challenge_invalid");
            User u = srv.optUser(r);
            String token = u == null ? "" : r.h("X-Auth-Token");
            String id = "hs_" + hex(12), challenge = hex(32);
            handshakes.put(id, new Handshake(challenge, u == null ? 0 : u.id, token, keyId, fp, System.currentTimeMillis() + 120_000));
            return ok("hs_id", id, "challenge", challenge, "uid", u == null ? 0 : u.id, "auth_mode", token.isEmpty() ? "anonymous" : "token", "expires_in", 120);
        }
        Handshake hs = handshakes.remove(r.p("hs_id"));
        if (hs == null || hs.expires() < System.currentTimeMillis()) return fail(400, "安全握手挑战无效或已过期", "error_code", "challenge_invalid");
        if (!hs.fp().equals(r.p("fp"))) return fail(400, "设备指纹不一致", "error_code", "challenge_invalid");
        // Anonymous mode is keyed with the app's built-in key, which is blanked in the app; this server holds none.
        if (hs.token().isEmpty()) return fail(403, "匿名握手不可用，请登录后重试", "error_code", "challenge_invalid");
        if (!MessageDigest.isEqual(hmacHex(hs.token(), hs.challenge()).getBytes(StandardCharsets.UTF_8), r.p("resp").toLowerCase(Locale.ROOT).getBytes(StandardCharsets.UTF_8)))
            return fail(403, "安全握手校验失败", "error_code", "challenge_invalid");
        KeyRecord rec = records.get(hs.keyId());
        if (rec == null || !verify(rec.key(), "novel-handshake-v2|" + r.p("hs_id") + "|" + hs.challenge() + "|" + hs.fp() + "|" + hs.uid(), r.p("device_sig")))
            return fail(403, "设备签名无效", "error_code", "device_attestation_required", "reason_code", "attestation_record_missing");
        Session s = new Session(hex(16), hex(32), hs.uid(), hs.fp(), hs.keyId(), rec.assurance(), System.currentTimeMillis() + 1_800_000, new HashSet<>());
        sessions.put(s.id(), s);
        return ok("assurance", rec.assurance(), "session_id", s.id(), "session_key", s.key(), "ttl", 1800, "uid", s.uid());
    }

    /** The caller's handshake session, after checking _t/_n/_s = HMAC(session_key + UTC date, signed|_t|_n). */
    Session signedSession(Req r, String signed, User u) {
        Session s = sessions.get(r.h("X-Session-Id"));
        if (s == null || s.expires() < System.currentTimeMillis()) throw fail(403, "安全会话已失效，请重新进入阅读页", "error_code", "handshake_required");
        if (!s.keyId().equals(r.h("X-Android-Device-Key-Id"))) throw fail(403, "安全会话与设备密钥不一致", "error_code", "device_attestation_required");
        if (s.uid() > 0 && (u == null || u.id != s.uid())) throw fail(403, "安全会话与当前账号不一致", "error_code", "handshake_required");
        String t = r.p("_t"), n = r.p("_n"), sig = r.p("_s").toLowerCase(Locale.ROOT);
        long ts; try { ts = Long.parseLong(t); } catch (NumberFormatException e) { throw fail(403, "请求签名缺失", "error_code", "signature_invalid"); }
        if (Math.abs(System.currentTimeMillis() / 1000 - ts) > 300) throw fail(403, "请求已过期，请校准时间", "error_code", "signature_invalid");
        boolean good = false;
        for (long day : new long[]{0, -86_400_000L}) {
            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd", Locale.US); d.setTimeZone(TimeZone.getTimeZone("UTC"));
            good |= MessageDigest.isEqual(hmacHex(s.key() + d.format(new Date(System.currentTimeMillis() + day)), signed + "|" + t + "|" + n).getBytes(StandardCharsets.UTF_8), sig.getBytes(StandardCharsets.UTF_8));
        }
        if (!good) throw fail(403, "请求签名无效", "error_code", "signature_invalid");
        if (n.isEmpty() || !s.nonces().add(n)) throw fail(403, "请求重复", "error_code", "signature_invalid");
        return s;
    }

    /** AES-256-GCM content bound to "paid-chapter[-shard]-v1|chapter|uid|fp|sid[|i|n]|dki"; the key is fetched once via get_chapter_key. */
    Map<String, Object> seal(Session s, int chapterId, String text, Integer shard, int shards) {
        String dki = "dk_" + hex(12);
        List<String> binding = new ArrayList<>(List.of(shard != null ? "paid-chapter-shard-v1" : "paid-chapter-v1", String.valueOf(chapterId), String.valueOf(s.uid()), s.fp(), s.id()));
        if (shard != null) { binding.add(String.valueOf(shard)); binding.add(String.valueOf(shards)); }
        binding.add(dki);
        byte[] aad = String.join("|", binding).getBytes(StandardCharsets.UTF_8), key = new byte[32], iv = new byte[12];
        RND.nextBytes(key); RND.nextBytes(iv);
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
            c.updateAAD(aad);
            byte[] out = c.doFinal(text.getBytes(StandardCharsets.UTF_8));
            paidKeys.put(dki, new PaidKey(key, s.id(), chapterId, shard, shards, System.currentTimeMillis() + 600_000));
            Base64.Encoder b = Base64.getEncoder();
            return m("content", b.encodeToString(Arrays.copyOf(out, out.length - 16)), "tag", b.encodeToString(Arrays.copyOfRange(out, out.length - 16, out.length)),
                    "iv", b.encodeToString(iv), "aad", b.encodeToString(aad), "dki", dki);
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** /api/get_chapter_key.php: {chapter_id, dki, _t, _n, _s, shard_index?, shard_count?} -> {key}; one use per dki. */
    Reply chapterKey(Req r) {
        post(r);
        int chapterId = r.i("chapter_id");
        Session s = signedSession(r, chapterId + "|" + chapterId, srv.optUser(r));
        String dki = r.p("dki");
        if (dki.isEmpty()) return fail(400, "缺少一次性密钥标识", "error_code", "bad_request");
        PaidKey k = paidKeys.get(dki);
        if (k == null || k.expires() < System.currentTimeMillis() || !k.sid().equals(s.id()) || k.chapterId() != chapterId) return fail(403, "一次性密钥无效或已使用", "error_code", "key_invalid");
        if (k.shard() != null && (r.i("shard_index") != k.shard() || r.i("shard_count") != k.shards())) return fail(403, "分片参数与密钥不匹配", "error_code", "key_invalid");
        paidKeys.remove(dki);
        return ok("key", Base64.getEncoder().encodeToString(k.key()));
    }

    static boolean verify(PublicKey key, String payload, String sigB64) {
        try {
            Signature s = Signature.getInstance(key.getAlgorithm().equals("EC") ? "SHA256withECDSA" : "SHA256withRSA");
            s.initVerify(key); s.update(payload.getBytes(StandardCharsets.UTF_8));
            return s.verify(Base64.getMimeDecoder().decode(sigB64));
        } catch (Exception e) { return false; }
    }
}
