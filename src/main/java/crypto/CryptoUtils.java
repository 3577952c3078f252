/*
 * Derives 32-byte keys with PBKDF2-HMAC-SHA256 and opens AES-GCM sealed replies, using the shared
 * Base64 encoder and decoder built in the static initializer. deriveKey computes each PBKDF2 block
 * by hand with one Mac keyed by the passphrase. decodeBase64 and decryptGcm catch every Throwable,
 * wrap it in a kotlin Result.Failure and return null in its place, so callers get null for
 * malformed Base64, a wrong key, a wrong noteId or an altered payload.
 */
package crypto;

import kotlin.Result.Failure;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class CryptoUtils {
    public static final Base64.Encoder encoder;
    public static final Base64.Decoder decoder;
    public static final SecureRandom random = new SecureRandom();

    // PBKDF2-HMAC-SHA256 with a 32-byte output; iterations <= 0 selects 600000.
    public static final byte[] deriveKey(String passphrase, byte[] salt, int iterations) throws InvalidKeyException, NoSuchAlgorithmException {
        // Dereferencing passphrase here makes a null argument fail with NullPointerException
        // before any work starts.
        passphrase.getClass();
        byte[] derived;
        // An empty passphrase or an empty salt goes to d7.m_2.j with a message, and null is
        // returned if that call comes back.
        if (passphrase.length() > 0) {
            if (salt.length != 0) {
                if (iterations <= 0) {
                    iterations = 600000;
                }

                Charset charset = wa.a_2.a;
                byte[] passphraseBytes = passphrase.getBytes(charset);
                passphraseBytes.getClass();
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(passphraseBytes, "HmacSHA256"));
                int hLen = mac.getMacLength();
                // Number of hLen-sized blocks needed to cover 32 bytes, rounded up; HmacSHA256
                // gives hLen 32, so blocks is 1 and outLen is 32.
                int blocks = (32 + hLen - 1) / hLen;
                int outLen = blocks * hLen;
                byte[] out = new byte[outLen];
                for (int i = 1; i <= blocks; i++) {
                    byte[] iBytes = new byte[4];
                    // Block index i as four big-endian bytes, e.g. i = 1 gives 00 00 00 01, hashed
                    // after the salt for the block's first HMAC.
                    int byte0 = (byte) (i >>> 24);
                    int byte1 = (byte) (i >>> 16);
                    int byte2 = (byte) (i >>> 8);
                    byte byte3 = (byte) i;
                    iBytes[0] = (byte) byte0;
                    iBytes[1] = (byte) byte1;
                    iBytes[2] = (byte) byte2;
                    iBytes[3] = (byte) byte3;
                    mac.update(salt);
                    mac.update(iBytes);
                    // doFinal also resets the Mac, so each later doFinal(u) hashes only u under
                    // the passphrase key.
                    byte[] u = mac.doFinal();
                    u.getClass();
                    byte[] t = Arrays.copyOf(u, u.length);
                    // Each further round hashes the previous u and XORs it into t; with iterations
                    // 1 the block is the first HMAC alone, and with the default 600000 this loop
                    // runs 599999 times.
                    if (iterations >= 2) {
                        int j = 2;
                        for (int rounds = iterations; j <= rounds; ++j) {
                            u = mac.doFinal(u);
                            int k = 0;
                            for (int kMax = t.length; k < kMax; ++k) {
                                t[k] ^= u[k];
                            }
                        }
                    }

                    int offset = (i - 1) * hLen;
                    ca.k_2.h0(t, out, offset, 0, 0, 12);
                }

                // out is cut down only when the blocks overshoot 32 bytes; for HmacSHA256 the
                // buffer is returned as built.
                if (outLen == 32) {
                    derived = out;

                } else {
                    derived = Arrays.copyOf(out, 32);

                }

            } else {
                d7.m_2.j("salt must not be empty");
                derived = null;
            }
        } else {
            d7.m_2.j("passphrase must not be empty");
            derived = null;
        }

        return derived;
    }

    /**
     * Returns the decoded bytes, or null when the decoder throws, for example on characters
     * outside the standard Base64 alphabet.
     */
    public static final byte[] decodeBase64(String encoded) {
        encoded.getClass();

        Object result;
        try {
            Base64.Decoder base64Decoder = decoder;
            result = base64Decoder.decode(encoded);
        } catch (Throwable e) {
            result = new Failure(e);
        }

        return (byte[]) ((result instanceof Failure) ? null : result);
    }

    // Expects "cce1:" + base64(12-byte IV || ciphertext and tag); noteId is the associated data.
    public static final byte[] decryptGcm(String encryptedReply, String noteId, byte[] key) {
        noteId.getClass();
        // Any key other than 32 bytes, or a reply that fails the wa.m_2.P check against "cce1:",
        // returns null without decoding.
        if (key.length == 32 && wa.m_2.P(encryptedReply, "cce1:", false)) {
            Object decoded;
            try {
                Base64.Decoder base64Decoder = decoder;
                decoded = base64Decoder.decode(encryptedReply.substring(5));
            } catch (Throwable e) {
                decoded = new Failure(e);
            }

            byte[] payload = (byte[]) ((decoded instanceof Failure) ? null : decoded);
            // At least one byte must follow the 12-byte IV; a body too short for the 16-byte tag
            // still reaches doFinal, and the exception it throws becomes null.
            if (payload != null && payload.length > 12) {
                Object decrypted;
                try {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 2 is Cipher.DECRYPT_MODE; the IV is payload bytes 0 to 11 and the tag
                    // is 128 bits.
                    cipher.init(2, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, payload, 0, 12));
                    Charset charset = wa.a_2.a;
                    byte[] aad = noteId.getBytes(charset);
                    aad.getClass();
                    // The noteId bytes must be added as associated data before doFinal; a reply
                    // sealed under another noteId fails tag verification and yields null.
                    cipher.updateAAD(aad);
                    decrypted = cipher.doFinal(payload, 12, payload.length - 12);
                } catch (Throwable e) {
                    decrypted = new Failure(e);
                }

                return (byte[]) ((decrypted instanceof Failure) ? null : decrypted);
            }
        }

        return null;
    }

    static {
        Base64.Encoder base64Encoder = Base64.getEncoder();
        base64Encoder.getClass();
        encoder = base64Encoder;
        Base64.Decoder base64Decoder = Base64.getDecoder();
        base64Decoder.getClass();
        decoder = base64Decoder;
    }
}
