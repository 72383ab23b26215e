/*
 * STAND-IN for the device's hardware keystore ("AndroidKeyStore"), for tests and the start
 * command under Robolectric, which has no such JCA provider. A hardware keystore is a device and
 * is not rebuilt here: this holds SOFTWARE keys in memory (one store per class loader, i.e. per
 * JVM in practice), never inside secure hardware. KeyInfo reports SECURITY_LEVEL_SOFTWARE and
 * isInsideSecureHardware() == false, StrongBox requests fail with StrongBoxUnavailableException,
 * and a requested attestation challenge yields only a one-certificate self-signed chain with no
 * attestation extension, so hardware attestation does not pass.
 */
package stubkeystore;

import java.io.*;
import java.lang.reflect.Constructor;
import java.math.BigInteger;
import java.security.*;
import java.security.cert.*;
import java.security.cert.Certificate;
import java.security.interfaces.ECKey;
import java.security.spec.*;
import java.util.*;
import javax.crypto.*;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

public final class AndroidKeyStoreStandIn extends Provider {
    public static final String NAME = "AndroidKeyStore";

    /** Registers the stand-in once per JVM (no-op if a provider named AndroidKeyStore exists). */
    public static synchronized void install() {
        if (Security.getProvider(NAME) == null) Security.addProvider(new AndroidKeyStoreStandIn());
    }

    /** Forgets all keys (test isolation). */
    public static void reset() { STORE.clear(); }

    public AndroidKeyStoreStandIn() {
        super(NAME, "1.0", "Stand-in for the device hardware keystore: in-memory software keys");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGen.class.getName());
        put("KeyPairGenerator.EC", EcGen.class.getName());
        put("KeyFactory.EC", EcFactory.class.getName());
    }

    static final class Entry {
        final Key key; final Certificate[] chain; final Object spec; final Date created = new Date();
        Entry(Key k, Certificate[] c, Object s) { key = k; chain = c; spec = s; }
    }

    /**
     * Keys live only in this static map, so they vanish with the JVM or on reset(); Android's
     * keystore keeps them across app restarts.
     */
    static final Map<String, Entry> STORE = Collections.synchronizedMap(new LinkedHashMap<>());

    /** Reads a KeyGenParameterSpec getter reflectively (works whichever loader holds android.*). */
    static Object get(Object spec, String method) {
        if (spec == null) return null;
        try { return spec.getClass().getMethod(method).invoke(spec); } catch (Exception e) { return null; }
    }

    static String alias(AlgorithmParameterSpec spec) throws InvalidAlgorithmParameterException {
        if (get(spec, "getKeystoreAlias") instanceof String) return (String) get(spec, "getKeystoreAlias");
        throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
    }

    static void refuseStrongBox(Object spec) {
        if (!Boolean.TRUE.equals(get(spec, "isStrongBoxBacked"))) return;
        String msg = "No StrongBox in the software stand-in keystore";
        try {
            throw (ProviderException) Class.forName("android.security.keystore.StrongBoxUnavailableException", true,
                    spec.getClass().getClassLoader()).getConstructor(String.class).newInstance(msg);
        } catch (ReflectiveOperationException e) { throw new ProviderException(msg); }
    }

    public static final class Store extends KeyStoreSpi {
        Entry e(String a) { return a == null ? null : STORE.get(a); }
        public Key engineGetKey(String a, char[] p) { Entry e = e(a); return e == null ? null : e.key; }
        public Certificate[] engineGetCertificateChain(String a) { Entry e = e(a); return e == null || e.chain == null ? null : e.chain.clone(); }
        public Certificate engineGetCertificate(String a) { Certificate[] c = engineGetCertificateChain(a); return c == null ? null : c[0]; }
        public Date engineGetCreationDate(String a) { Entry e = e(a); return e == null ? null : e.created; }
        /**
         * The password is ignored and the key is stored exactly as given; Android's keystore
         * refuses a non-empty password with a KeyStoreException.
         */
        public void engineSetKeyEntry(String a, Key k, char[] p, Certificate[] c) { STORE.put(a, new Entry(k, c, null)); }
        public void engineSetKeyEntry(String a, byte[] k, Certificate[] c) throws KeyStoreException { throw new KeyStoreException("unsupported"); }
        public void engineSetCertificateEntry(String a, Certificate c) { STORE.put(a, new Entry(null, new Certificate[]{c}, null)); }
        public void engineDeleteEntry(String a) { STORE.remove(a); }
        public Enumeration<String> engineAliases() { synchronized (STORE) { return Collections.enumeration(new ArrayList<>(STORE.keySet())); } }
        public boolean engineContainsAlias(String a) { return e(a) != null; }
        public int engineSize() { return STORE.size(); }
        public boolean engineIsKeyEntry(String a) { Entry e = e(a); return e != null && e.key != null; }
        public boolean engineIsCertificateEntry(String a) { Entry e = e(a); return e != null && e.key == null; }
        public String engineGetCertificateAlias(Certificate c) {
            synchronized (STORE) { for (String a : STORE.keySet()) if (c.equals(engineGetCertificate(a))) return a; }
            return null;
        }
        public void engineStore(OutputStream o, char[] p) { throw new UnsupportedOperationException(); }
        public void engineLoad(InputStream in, char[] p) { if (in != null) throw new IllegalArgumentException("InputStream not supported"); }
        public KeyStore.Entry engineGetEntry(String a, KeyStore.ProtectionParameter pp) {
            Entry e = e(a);
            if (e == null) return null;
            if (e.key == null) return new KeyStore.TrustedCertificateEntry(e.chain[0]);
            if (e.key instanceof PrivateKey) return new KeyStore.PrivateKeyEntry((PrivateKey) e.key, e.chain);
            return new KeyStore.SecretKeyEntry((SecretKey) e.key);
        }
    }

    public static final class AesGen extends KeyGeneratorSpi {
        private Object spec; private String alias; private SecureRandom rnd;
        protected void engineInit(SecureRandom r) { throw new UnsupportedOperationException("KeyGenParameterSpec required"); }
        protected void engineInit(int size, SecureRandom r) { engineInit(r); }
        protected void engineInit(AlgorithmParameterSpec s, SecureRandom r) throws InvalidAlgorithmParameterException {
            alias = alias(s); spec = s; rnd = r != null ? r : new SecureRandom(); }
        protected SecretKey engineGenerateKey() {
            if (spec == null) throw new IllegalStateException("Not initialized");
            refuseStrongBox(spec);
            int bits = (Integer) or(get(spec, "getKeySize"), -1);
            if (bits == -1) bits = 128;
            if (bits != 128 && bits != 192 && bits != 256) throw new ProviderException("Unsupported AES key size " + bits);
            byte[] b = new byte[bits / 8]; rnd.nextBytes(b);
            // The key keeps its raw bytes, so getEncoded() returns the key material; a secret key
            // from Android's keystore returns null there.
            SecretKey k = new SecretKeySpec(b, "AES");
            STORE.put(alias, new Entry(k, null, spec));
            return k;
        }
    }

    public static final class EcGen extends KeyPairGeneratorSpi {
        private Object spec; private String alias; private SecureRandom rnd;
        public void initialize(int size, SecureRandom r) { throw new IllegalArgumentException("KeyGenParameterSpec required"); }
        public void initialize(AlgorithmParameterSpec s, SecureRandom r) throws InvalidAlgorithmParameterException {
            alias = alias(s); spec = s; rnd = r != null ? r : new SecureRandom(); }
        public KeyPair generateKeyPair() {
            if (spec == null) throw new IllegalStateException("Not initialized");
            refuseStrongBox(spec);
            try {
                // SunEC's generator can't be built while Conscrypt (Robolectric) is provider #1: then
                // use the default one; either way re-encode as plain SunEC key objects.
                KeyPairGenerator g;
                try { g = KeyPairGenerator.getInstance("EC", "SunEC"); } catch (Exception e) { g = KeyPairGenerator.getInstance("EC"); }
                Object p = get(spec, "getAlgorithmParameterSpec");
                int bits = (Integer) or(get(spec, "getKeySize"), -1);
                if (p instanceof AlgorithmParameterSpec) g.initialize((AlgorithmParameterSpec) p, rnd);
                else g.initialize(bits > 0 ? bits : 256, rnd);
                KeyPair kp = g.generateKeyPair();
                KeyFactory f = EcFactory.jdk();
                // Re-encoding yields ordinary JDK key objects, so the private key's getEncoded()
                // returns PKCS#8 bytes, whereas an Android keystore private key returns null.
                kp = new KeyPair(f.generatePublic(new X509EncodedKeySpec(kp.getPublic().getEncoded())),
                        f.generatePrivate(new PKCS8EncodedKeySpec(kp.getPrivate().getEncoded())));
                // Software key: one self-signed certificate, never an attestation chain.
                STORE.put(alias, new Entry(kp.getPrivate(), new Certificate[]{selfSigned(kp, spec)}, spec));
                return kp;
            } catch (GeneralSecurityException e) { throw new ProviderException("stand-in key generation failed", e); }
        }
    }

    /** KeyFactory "EC": getKeySpec(key, KeyInfo.class) answers a software-only KeyInfo. */
    public static final class EcFactory extends KeyFactorySpi {
        static KeyFactory jdk() throws NoSuchAlgorithmException {
            try { return KeyFactory.getInstance("EC", "SunEC"); } catch (NoSuchProviderException e) { return KeyFactory.getInstance("EC"); }
        }
        protected PublicKey engineGeneratePublic(KeySpec s) throws InvalidKeySpecException { throw new InvalidKeySpecException("unsupported"); }
        protected PrivateKey engineGeneratePrivate(KeySpec s) throws InvalidKeySpecException { throw new InvalidKeySpecException("unsupported"); }
        protected <T extends KeySpec> T engineGetKeySpec(Key k, Class<T> c) throws InvalidKeySpecException {
            if (c != null && c.getName().equals("android.security.keystore.KeyInfo")) return keyInfo(k, c);
            if (k instanceof PrivateKey) throw new InvalidKeySpecException("private key material is not exportable");
            try { return jdk().getKeySpec(k, c); } catch (NoSuchAlgorithmException e) { throw new InvalidKeySpecException(e); }
        }
        protected Key engineTranslateKey(Key k) { return k; }
    }

    /** KeyInfo via its hidden 23-arg constructor: generated, not in secure hardware, SOFTWARE level. */
    static <T> T keyInfo(Key k, Class<T> c) throws InvalidKeySpecException {
        String alias = null; Object s = null;
        synchronized (STORE) {
            for (Map.Entry<String, Entry> m : STORE.entrySet())
                if (k != null && k.equals(m.getValue().key)) { alias = m.getKey(); s = m.getValue().spec; break; }
        }
        if (alias == null) throw new InvalidKeySpecException("Not an AndroidKeyStore key");
        int size = k instanceof ECKey ? ((ECKey) k).getParams().getCurve().getField().getFieldSize() : k.getEncoded().length * 8;
        try {
            for (Constructor<?> ctor : c.getConstructors()) {
                if (ctor.getParameterCount() != 23) continue;
                return c.cast(ctor.newInstance(alias, false /* insideSecureHardware */, 1 /* ORIGIN_GENERATED */, size,
                        get(s, "getKeyValidityStart"), get(s, "getKeyValidityForOriginationEnd"),
                        get(s, "getKeyValidityForConsumptionEnd"), or(get(s, "getPurposes"), 0),
                        or(get(s, "getEncryptionPaddings"), NONE), or(get(s, "getSignaturePaddings"), NONE),
                        or(get(s, "getDigests"), NONE), or(get(s, "getBlockModes"), NONE),
                        or(get(s, "isUserAuthenticationRequired"), false), 0, 0, false, false, false, false, false, false,
                        0 /* SECURITY_LEVEL_SOFTWARE */, -1 /* unlimited uses */));
            }
        } catch (ReflectiveOperationException e) { throw new InvalidKeySpecException("KeyInfo unavailable", e); }
        throw new InvalidKeySpecException("KeyInfo constructor not found");
    }

    static final String[] NONE = {};
    static Object or(Object v, Object dflt) { return v != null ? v : dflt; }

    // ---- minimal DER X.509 v1 self-signed certificate (ecdsa-with-SHA256), JDK only ----
    static byte[] tlv(int tag, byte[]... parts) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int n = 0; for (byte[] p : parts) n += p.length;
        b.write(tag);
        if (n >= 0x100) { b.write(0x82); b.write(n >> 8); } else if (n >= 0x80) b.write(0x81);
        b.write(n);
        for (byte[] p : parts) b.writeBytes(p);
        return b.toByteArray();
    }

    static byte[] time(Date d) { // UTCTime for 1950..2049, else GeneralizedTime
        java.time.ZonedDateTime t = d.toInstant().atZone(java.time.ZoneOffset.UTC);
        boolean utc = t.getYear() >= 1950 && t.getYear() < 2050;
        String f = java.time.format.DateTimeFormatter.ofPattern(utc ? "yyMMddHHmmss'Z'" : "yyyyMMddHHmmss'Z'").format(t);
        return tlv(utc ? 0x17 : 0x18, f.getBytes());
    }

    static Certificate selfSigned(KeyPair kp, Object spec) throws GeneralSecurityException {
        Object subj = get(spec, "getCertificateSubject"), serial = get(spec, "getCertificateSerialNumber"),
                nb = get(spec, "getCertificateNotBefore"), na = get(spec, "getCertificateNotAfter");
        byte[] name = (subj instanceof X500Principal ? (X500Principal) subj : new X500Principal("CN=fake")).getEncoded();
        byte[] alg = tlv(0x30, tlv(0x06, new byte[]{0x2A, (byte) 0x86, 0x48, (byte) 0xCE, 0x3D, 0x04, 0x03, 0x02}));
        byte[] tbs = tlv(0x30,
                tlv(0x02, (serial instanceof BigInteger ? (BigInteger) serial : BigInteger.ONE).toByteArray()),
                alg, name,
                tlv(0x30, time(nb instanceof Date ? (Date) nb : new Date(0L)),
                        time(na instanceof Date ? (Date) na : new Date(2461449600000L))),
                name, kp.getPublic().getEncoded());
        Signature sig = Signature.getInstance("SHA256withECDSA");
        sig.initSign(kp.getPrivate()); sig.update(tbs);
        byte[] s = sig.sign(), bits = new byte[s.length + 1];
        System.arraycopy(s, 0, bits, 1, s.length);
        byte[] der = tlv(0x30, tbs, alg, tlv(0x03, bits));
        return CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(der));
    }
}
