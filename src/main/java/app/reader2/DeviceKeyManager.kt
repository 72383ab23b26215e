/*
 * Manages one EC P-256 signing key pair in the Android Keystore, stored under either an attested
 * alias (generated with a 32-byte challenge) or a compatibility alias without attestation.
 * attestKey and ensureHarmonyKey both delete both aliases before generating, and both delete again
 * if the new key fails verification. getKeyLevel prefers the attested alias when it has a chain of
 * at least two certificates. deviceKeyAlias uses that level to pick the alias that signing,
 * public-key reads and the hardware check operate on. The Base64 public key and its SHA-256
 * fingerprint are cached in volatile fields that every clear or regeneration resets.
 */
package app.reader2

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.PrivateKey
import java.security.ProviderException
import java.security.Signature
import java.security.spec.ECGenParameterSpec

object DeviceKeyManager {

    private const val HARMONY_KEY_ALIAS = "novel_reader_harmony_compat_v1"
    private const val ATTESTED_KEY_ALIAS = "novel_reader_device_identity_v2_attested"

    /**
     * The alias is resolved from the keystore on every call, so readers follow whichever key was
     * generated last; it throws when neither alias holds a usable key.
     */
    fun deviceKeyAlias(): String = when (getKeyLevel()) {
        KeyLevel.HARDWARE_ATTESTED -> ATTESTED_KEY_ALIAS
        KeyLevel.HARMONY_COMPAT -> HARMONY_KEY_ALIAS
        KeyLevel.NONE -> throw IllegalStateException("Android device key is unavailable")
    }

    private const val KEYSTORE_PROVIDER = "AndroidKeyStore"

    /**
     * Must be assigned before it is read, otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    @Volatile
    lateinit var appContext: Context

    /**
     * Opens a new Keystore handle per call; load(null) is the required initialization for this
     * provider, which takes no stream or password.
     */
    fun loadKeyStore(): KeyStore {
        val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
        keyStore.load(null)
        return keyStore
    }

    /**
     * Replaces any existing device key with a newly attested one and returns its certificate chain
     * in keystore order, each DER certificate Base64 encoded without line breaks.
     */
    @Synchronized
    fun attestKey(challenge: ByteArray): List<String> {
        // Any length other than 32 bytes fails with IllegalArgumentException before existing keys
        // are touched.
        require(challenge.size == 32) { "Invalid attestation challenge" }
        // Removing both aliases first keeps getKeyLevel from falling back to an older
        // compatibility key after this call.
        clearKeys()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // StrongBox is tried first; a ProviderException, the type StrongBox unavailability
                // is raised as, leads to cleanup of any partial entry and a retry in the regular
                // secure environment.
                generateKey(ATTESTED_KEY_ALIAS, challenge, preferStrongBox = true)
            } catch (error: ProviderException) {
                clearKeys()
                generateKey(ATTESTED_KEY_ALIAS, challenge, preferStrongBox = false)
            }
        } else {
            clearKeys()
            generateKey(ATTESTED_KEY_ALIAS, challenge, preferStrongBox = false)
        }
        // Reset so the next public key or fingerprint read derives from the new key.
        fingerprintCache = null
        publicKeyBase64Cache = null
        val chain = loadKeyStore().getCertificateChain(ATTESTED_KEY_ALIAS)
            ?.toList()
            .orEmpty()
        // Fewer than two certificates means no attestation chain came back; isHardwareBacked
        // inspects the attested alias, which deviceKeyAlias now resolves to. Either failure
        // deletes the key so no unverified key remains.
        if (chain.size < 2 || !isHardwareBacked()) {
            clearKeys()
            throw IllegalStateException("Hardware-backed Android key attestation is unavailable")
        }
        return chain.map { Base64.encodeToString(it.encoded, Base64.NO_WRAP) }
    }

    /**
     * Replaces any device key with a compatibility key that has no attestation challenge; unlike
     * attestKey, any failure of the StrongBox attempt, not only ProviderException, leads to the
     * non-StrongBox retry.
     */
    @Synchronized
    fun ensureHarmonyKey() {
        clearKeys()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            runCatching { generateKey(HARMONY_KEY_ALIAS, preferStrongBox = true) }.getOrElse {
                deleteKey(HARMONY_KEY_ALIAS)
                generateKey(HARMONY_KEY_ALIAS, preferStrongBox = false)
            }
        } else {
            deleteKey(HARMONY_KEY_ALIAS)
            generateKey(HARMONY_KEY_ALIAS, preferStrongBox = false)
        }
        fingerprintCache = null
        publicKeyBase64Cache = null
        // The key counts only if both the entry and its certificate are present; otherwise
        // everything is cleared and the call fails.
        if (!hasLegacyKey()) {
            clearKeys()
            throw IllegalStateException("Harmony compatibility device key is unavailable")
        }
    }

    /**
     * Keystore errors count as having no attested key. An attested entry whose chain holds a
     * single certificate fails the check and falls through to the compatibility check.
     */
    @JvmStatic fun getKeyLevel(): KeyLevel {
        val hasAttested = runCatching {
            val keyStore = loadKeyStore()
            keyStore.containsAlias(ATTESTED_KEY_ALIAS) &&
                keyStore.getCertificateChain(ATTESTED_KEY_ALIAS)?.size?.let { it >= 2 } == true
        }.getOrDefault(false)
        return when {
            hasAttested -> KeyLevel.HARDWARE_ATTESTED
            hasLegacyKey() -> KeyLevel.HARMONY_COMPAT
            else -> KeyLevel.NONE
        }
    }

    /**
     * Any failure yields false, including no key at all (deviceKeyAlias throws) or a null or
     * non-private entry. From Android 12 the level must be TEE or StrongBox; earlier releases use
     * the deprecated isInsideSecureHardware flag.
     */
    @JvmStatic fun isHardwareBacked(): Boolean {
        return try {
            val key = loadKeyStore().getKey(deviceKeyAlias(), null) as PrivateKey
            val factory = KeyFactory.getInstance(key.algorithm, KEYSTORE_PROVIDER)
            val keyInfo = factory.getKeySpec(key, KeyInfo::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                keyInfo.securityLevel ==
                    KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT ||
                    keyInfo.securityLevel == KeyProperties.SECURITY_LEVEL_STRONGBOX
            } else {
                @Suppress("DEPRECATION")
                keyInfo.isInsideSecureHardware
            }
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Generates an EC secp256r1 key pair usable for SHA-256 signing and verification without user
     * authentication; when a challenge is given, the keystore attaches an attestation certificate
     * chain to the entry.
     */
    fun generateKey(
        alias: String,
        attestationChallenge: ByteArray? = null,
        preferStrongBox: Boolean,
    ) {
        val generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, KEYSTORE_PROVIDER)
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setUserAuthenticationRequired(false)
        attestationChallenge?.let { builder.setAttestationChallenge(it) }
        // setIsStrongBoxBacked exists only from API 28, so preferStrongBox has no effect on older
        // releases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            builder.setIsStrongBoxBacked(preferStrongBox)
        }
        generator.initialize(builder.build())
        generator.generateKeyPair()
    }

    /**
     * Filled lazily by the getters below and nulled on every clear or regeneration; volatile so a
     * value written on one thread is visible on others.
     */
    @Volatile
    private var publicKeyBase64Cache: String? = null
    
    @Volatile
    private var fingerprintCache: String? = null

    /**
     * Returns the X.509 encoding of the public key taken from the certificate the keystore stores
     * with the current entry.
     */
    fun getPublicKeyBytes(): ByteArray {
        val certificate = loadKeyStore().getCertificate(deviceKeyAlias())
        return certificate?.publicKey?.encoded
            ?: throw IllegalStateException("Android device public key is unavailable")
    }
    @JvmStatic fun getPublicKeyBase64(): String {
        publicKeyBase64Cache?.let { return it }
        val encoded = Base64.encodeToString(getPublicKeyBytes(), Base64.NO_WRAP)
        publicKeyBase64Cache = encoded
        return encoded
    }
    /**
     * The fingerprint is the SHA-256 digest of the encoded public key as 64 lowercase hex
     * characters. For example, byte 0x0a becomes "0a", and the byte -1 becomes "ff" because %02x
     * formats a Byte as unsigned.
     */
    @JvmStatic fun getDeviceFingerprint(): String {
        fingerprintCache?.let { return it }
        val publicKeyBytes = getPublicKeyBytes()
        val fingerprint = MessageDigest.getInstance("SHA-256")
            .digest(publicKeyBytes).joinToString("") { "%02x".format(it) }
        fingerprintCache = fingerprint
        return fingerprint
    }
    /**
     * Signs the UTF-8 bytes with ECDSA over SHA-256 using the current device key and returns the
     * DER signature in Base64 without line breaks.
     */
    @JvmStatic fun signPayload(payload: String): String {
        val key = loadKeyStore().getKey(deviceKeyAlias(), null)
            ?: throw IllegalStateException("Android device key is unavailable")
        val signature = Signature.getInstance("SHA256withECDSA")
        signature.initSign(key as PrivateKey)
        val payloadBytes = payload.toByteArray(Charsets.UTF_8)
        return try {
            signature.update(payloadBytes)
            Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
        } finally {
            // The byte copy of the payload is zeroed even when update or sign throws.
            payloadBytes.fill(0)
        }
    }
    /**
     * Deletes both aliases regardless of which one is active, so afterwards getKeyLevel reports
     * NONE unless a deletion was silently skipped.
     */
    @Synchronized
    fun clearKeys() {
        deleteKey(ATTESTED_KEY_ALIAS)
        deleteKey(HARMONY_KEY_ALIAS)
        fingerprintCache = null
        publicKeyBase64Cache = null
    }
    /**
     * Missing aliases and keystore errors are swallowed, so this is safe to call when nothing
     * exists.
     */
    fun deleteKey(alias: String) {
        runCatching {
            val keyStore = loadKeyStore()
            if (keyStore.containsAlias(alias)) {
                keyStore.deleteEntry(alias)
            }
        }
    }
    /**
     * True only when the compatibility alias exists with a certificate; keystore errors give
     * false.
     */
    fun hasLegacyKey(): Boolean =
        runCatching {
            loadKeyStore().let { keyStore ->
                keyStore.containsAlias(HARMONY_KEY_ALIAS) && keyStore.getCertificate(HARMONY_KEY_ALIAS) != null
            }
        }.getOrDefault(false)
}
