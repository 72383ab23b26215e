// Library name: kotlin.text.RegexKt (findNext) under its obfuscated name, merged by R8 with the app's paid-content decryption; alias of g.RegexMatcher.
package g;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.text.MatchResult;

import n6.MatchHolder;
import n6.e_2;

public class a_2 extends RegexMatcher {
    protected a_2() {
    }

    /** Regex.find(input, from) */
    public static e_2 a(Matcher matcher, int from, String input) {
        MatchResult match = MatchHolder.findReal(matcher, from, input);
        return match == null ? null : new e_2(matcher, input, match);
    }

    /**
     * App logic merged here by R8: AES-256-GCM decryption of paid chapter text. content, tag, iv
     * and aad are Base64 as the chapter JSON sends them (content without the 16-byte tag); the AAD
     * is the session binding already checked by the caller. Returns null when decryption fails.
     */
    public static String j(String content, byte[] key, String iv, String tag, String aad) {
        byte[] cipherText = null;
        byte[] plain = null;
        try {
            byte[] body = Base64.decode(content, Base64.DEFAULT);
            byte[] tagBytes = Base64.decode(tag, Base64.DEFAULT);
            // The cipher expects the tag appended to the ciphertext, so body and tag are joined: a
            // 200-byte body with a 16-byte tag gives a 216-byte input.
            cipherText = new byte[body.length + tagBytes.length];
            System.arraycopy(body, 0, cipherText, 0, body.length);
            System.arraycopy(tagBytes, 0, cipherText, body.length, tagBytes.length);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new GCMParameterSpec(tagBytes.length * 8, Base64.decode(iv, Base64.DEFAULT)));
            // AAD must be given before doFinal; if it differs from the AAD used to encrypt,
            // doFinal fails the tag check and null is returned.
            cipher.updateAAD(Base64.decode(aad, Base64.DEFAULT));
            plain = cipher.doFinal(cipherText);
            return new String(plain, StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Every failure, from bad Base64 to a tag mismatch, gives the same null, so callers
            // cannot tell the causes apart.
            return null;
        } finally {
            if (cipherText != null) {
                // Zeroing runs on success and failure alike; the returned String is a separate
                // object and is not cleared.
                java.util.Arrays.fill(cipherText, (byte) 0);
            }
            if (plain != null) {
                java.util.Arrays.fill(plain, (byte) 0);
            }
        }
    }
}
