/*
 * Pairs one AES-GCM ciphertext with the IV it was encrypted under, as stored per index by
 * EncryptedLineStore.
 */
package app.reader2;

public final class EncryptedBlock {

	public final byte[] ciphertext;
	public final byte[] iv;

	public EncryptedBlock(byte[] ciphertext, byte[] iv) {
		this.ciphertext = ciphertext;
		this.iv = iv;
	}
}
