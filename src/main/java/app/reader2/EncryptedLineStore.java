/*
 * Keeps groups of text lines encrypted in memory, one EncryptedBlock per integer index, under a
 * single AES-GCM sessionKey that must be assigned before encryptLines is called. encryptLines
 * joins the lines with "\n" and encrypts them under a fresh IV, and decryptLines reverses this.
 * Plaintext buffers and replaced blocks are zero-filled after use, and clear wipes every block and
 * drops the key.
 */
package app.reader2;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class EncryptedLineStore {

	public final LinkedHashMap cipherTexts;
	public SecretKey sessionKey;

	public EncryptedLineStore() {
		this.cipherTexts = new LinkedHashMap();
	}

	public final void clear() {
		LinkedHashMap blocks = this.cipherTexts;
		for(EncryptedBlock block : (Collection<EncryptedBlock>) blocks.values()) {
			kotlin.collections.ArraysKt.fill(block.ciphertext, (byte) 0, 0, block.ciphertext.length);
			kotlin.collections.ArraysKt.fill(block.iv, (byte) 0, 0, block.iv.length);
		}
		blocks.clear();
		this.sessionKey = null;
	}

	/**
	 * Returns null rather than throwing when there is no key, no block for the index, or
	 * decryption fails.
	 */
	public final List<String> decryptLines(int index) {
		SecretKey key = this.sessionKey;
		if(key == null) {
			return null;
		}
		EncryptedBlock encryptedblock = (EncryptedBlock)this.cipherTexts.get(Integer.valueOf(index));
		if(encryptedblock == null) {
			return null;
		}
		try {
			Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
			// Mode 2 is Cipher.DECRYPT_MODE. A 128-bit tag length with the stored IV means a wrong
			// key or altered ciphertext fails in doFinal, and the catch below turns that into
			// null.
			instance.init(2, key, new GCMParameterSpec(128, encryptedblock.iv));
			byte[] dofinal = instance.doFinal(encryptedblock.ciphertext);
			List<String> lines;
			try {
				// Splitting on "\n" restores the list joined in encryptLines, but a line that
				// itself contained "\n" comes back as several lines.
				lines = n6.n_2.f0(new String(dofinal, n6.a_2.a), new String[]{"\n"});
			} catch(Throwable th) {
				kotlin.collections.ArraysKt.fill(dofinal, (byte) 0, 0, dofinal.length);
				throw th;
			}
			// Plaintext is wiped as soon as it has been split into lines
			kotlin.collections.ArraysKt.fill(dofinal, (byte) 0, 0, dofinal.length);
			return lines;
		} catch(Exception e) {
			return null;
		}
	}

	public final void encryptLines(int index, List<String> plainLines) {
		try {
			SecretKey key = this.sessionKey;
			if(key == null) {
				throw new IllegalStateException("Session key not generated. Call generateSessionKey() first.");
			}
			byte[] bytes3 = v5.m_2.A(plainLines, "\n", null, null, null, 62).getBytes(n6.a_2.a);
			Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
			// Mode 1 is encrypt, and no IV is passed, so the cipher generates a new one. It is
			// copied and stored with the block because decryption needs the same IV.
			instance.init(1, key);
			byte[] iv = instance.getIV();
			int ivLength = iv.length;
			iv = Arrays.copyOf(iv, ivLength);
			byte[] result;
			try {
				result = instance.doFinal(bytes3);
			} finally {
				// The joined plaintext bytes are zeroed whether or not encryption succeeds.
				kotlin.collections.ArraysKt.fill(bytes3, (byte) 0, 0, bytes3.length);
			}
			// put replaces any earlier block at this index, and the old block's ciphertext and IV
			// arrays are then zero-filled.
			EncryptedBlock encryptedblock = (EncryptedBlock)this.cipherTexts.put(Integer.valueOf(index), new EncryptedBlock(result, iv));
			if(encryptedblock != null) {
				byte[] ciphertext = encryptedblock.ciphertext;
				if(ciphertext != null) {
					kotlin.collections.ArraysKt.fill(ciphertext, (byte) 0, 0, ciphertext.length);
				}
			}
			byte[] oldIv = encryptedblock != null ? encryptedblock.iv : null;
			if(oldIv != null) {
				kotlin.collections.ArraysKt.fill(oldIv, (byte) 0, 0, oldIv.length);
			}
		} catch(Throwable undeclared) {
			// Any failure, including the missing-key IllegalStateException, reaches the caller as
			// the original exception, not wrapped.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows checked exceptions without declaring them
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
