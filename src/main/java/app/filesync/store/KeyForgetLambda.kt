/*
 * Builds one function object whose behaviour depends on kind. Kind 0 takes a map of account id to
 * key-name map and returns a copy with keyName removed under keyId, dropping the account once it
 * has no keys left. Kind 1 is a predicate that holds for a pending delete of file keyId whose op
 * id is in flight. Other kinds draw a rect in the colour packed into keyId, with an alpha taken
 * from target.
 */
package app.filesync.store

import android.util.Log
import app.ui2.w2
import androidx.compose.ui.graphics.drawscope.DrawScope as d_2
import oa.a_2
import ru.valvitro.recorder.core.filesync.PendingOp

class KeyForgetLambda(
    val target: Any,
    val kind: Int,
    val keyId: Long,
): (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        return when(this.kind) {
            0 -> {
                val keyName = this.target as String
                val keys = p as Map<Long, Map<String, ByteArray>>

                Log.i("FileSyncKeys", "encryption key forgotten" +
                        " account_id=" + keyId +
                        " key_name=" + keyName)

                // The caller's maps are copied, not edited; a missing account starts empty, so the
                // result leaves it absent.
                val byName = LinkedHashMap(keys[keyId] ?: emptyMap())

                // Remove the one encryption key
                byName.remove(keyName)
                // Empty and single-entry results become immutable maps, while larger ones keep the
                // copy.
                val a = when (byName.size) {
                    0 -> mapOf()
                    1 -> mapOf(byName.entries.first().toPair())
                    else -> byName
                }

                // Example: {7: {"a": k}} forgetting "a" for 7 leaves a empty, so 7 is removed and
                // an empty map is returned.
                val b: Map<Long, Map<String, ByteArray>> = when {
                    // If the account has no other encryption keys, remove the entire
                    // account from the upper level.
                    a.isEmpty() -> {
                        val b = LinkedHashMap(keys)
                        b.remove(keyId)
                        when (b.size) {
                            0 -> mapOf()
                            1 -> mapOf(b.entries.first().toPair())
                            else -> b
                        }
                    }

                    // Otherwise store the remaining keys under the account.
                    keys.isEmpty() -> mapOf(Pair(keyId, a))
                    else -> LinkedHashMap(keys).also {
                        it[keyId] = a
                    }
                }

                return b
            }

            1 -> {
                val s = this.target as FileSyncSession
                val op = p as PendingOp
                // All three must match; a delete whose op id is not in inFlight gives false.
                op.kind == OpType.DELETE && op.fileId == this.keyId &&
                        s.data.inFlight.contains(op.opId)
            }


            2 -> {
                val alpha = this.target as w2
                val scope = p as d_2
                // Alpha is clamped to 0..1 here, but the else branch passes its value unclamped.
                val v = (alpha.value as Number).toFloat().coerceIn(0f, 1f)
                // keyId's bits are reinterpreted as a packed unsigned colour value, not converted
                // numerically.
                scope.drawRect(androidx.compose.ui.graphics.Color(keyId.toULong()), alpha = v)
                Unit
            }

            else -> {
                val fl = this.target as a_2
                val scope = p as d_2
                val v = (fl() as Number).toFloat()
                scope.drawRect(androidx.compose.ui.graphics.Color(keyId.toULong()), alpha = v)
                Unit
            }
        }
    }
}
