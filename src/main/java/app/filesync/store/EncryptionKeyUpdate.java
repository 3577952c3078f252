/*
 * Given a map from account ids to per-account key maps, logs the key entry and returns a map in
 * which this account's key name is set to these key bytes.
 */
package app.filesync.store;

import android.util.Log;

import java.util.Map;

public final class EncryptionKeyUpdate implements kotlin.jvm.functions.Function1 {
    public final long accountId;
    public final String keyName;
    public final byte[] keyBytes;

    public EncryptionKeyUpdate(long accountId, String keyName, byte[] keyBytes) {
        this.accountId = accountId;
        this.keyName = keyName;
        this.keyBytes = keyBytes;
    }

    @Override
    public final Object invoke(Object value) {
        Map map = (Map)value;
        map.getClass();
        long accountId = this.accountId;
        String keyName = this.keyName;
        Log.i("FileSyncKeys", "encryption key entered account_id=" + accountId + " key_name=" + keyName);
        Long boxedId = accountId;
        Map accountKeys = (Map)map.get(boxedId);
        if (accountKeys == null) {
            // An account with no key map yet starts from ca.v_2.l.
            accountKeys = ca.v_2.l;
        }
        // The key pair is merged into the account's map with ca.a0_2.C0, and that result is merged
        // back under the account id the same way.
        return ca.a0_2.C0(map, new kotlin.Pair(boxedId, ca.a0_2.C0(accountKeys, new kotlin.Pair(keyName, keyBytes))));
    }
}
