/*
 * Turns a package's signing certificates into a Set of lowercase hex SHA-256 strings. The signer
 * list comes from SigningInfo, each certificate is digested on its own, and the strings are
 * gathered into the returned Set by ca.l_2.q0. Any exception, checked or not, leaves the method
 * unwrapped.
 */
package apkinstall;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

import ca.w_2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

public final class SignatureHasher {
    private static final SignatureHasherCompanion Companion = new SignatureHasherCompanion();
    public final Context context;
    public final kotlinx.coroutines.CoroutineDispatcher scope;

    public SignatureHasher(Context context, kotlinx.coroutines.CoroutineDispatcher scope) {
        this.context = context;
        this.scope = scope;
    }

    public static Set signatureHashes(PackageInfo packageInfo) {
        try {
            SigningInfo signingInfo = packageInfo.signingInfo;
            // Without signing information w_2.l is returned and no digest is computed.
            if (signingInfo == null) return w_2.l;

            Signature[] signatures;
            // With several signers the current APK signers are used; with one signer the
            // certificate history is used, which also lists earlier rotated certificates.
            if (signingInfo.hasMultipleSigners()) {
                signatures = signingInfo.getApkContentsSigners();
            } else {
                signatures = signingInfo.getSigningCertificateHistory();
            }

            if (signatures == null) signatures = new android.content.pm.Signature[0];
            ArrayList hashes = new ArrayList(signatures.length);

            // Hex-encodes the SHA-256 digest of every signer certificate.
            for (int i = 0; i < signatures.length; i++) {
                Signature signature = signatures[i];
                // SHA-256 gives 32 bytes, so each string has 64 hex characters.
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                digest.getClass();

                StringBuilder hashBuilder = new StringBuilder();
                ((Appendable) hashBuilder).append((CharSequence) "");

                int count = 0;
                for (byte aByte : digest) {
                    boolean firstByte = ++count == 1;
                    if (!firstByte) {
                        ((Appendable) hashBuilder).append((CharSequence) "");
                    }

                    // %02x on a Byte formats its unsigned value, so 10 becomes 0a and -1 becomes
                    // ff.
                    String hexStr = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(aByte)}, 1));
                    ((Appendable) hashBuilder).append((CharSequence) hexStr);
                }

                ((Appendable) hashBuilder).append((CharSequence) "");
                String finalHash = hashBuilder.toString();
                hashes.add(finalHash);
            }

            return ca.l_2.q0(hashes);
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so checked exceptions such as
     * NoSuchAlgorithmException pass through undeclared and unwrapped; the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable t) throws T {
        throw (T) t;
    }
}
