/*
 * Turns a Long id passed to invoke into a PendingOp, using three untyped slots, a Long and a kind
 * set by the constructors. invoke casts the slots back according to kind. Kind 3 builds a DELETE
 * op from a TrackedFile, a FileSyncManager and a SyncRoot. Every kind other than 0 to 3, including
 * the 4 set by the typed constructor, builds a CREATE op from a name, a folder string and a
 * RecordingProto.
 */
package app.ui.panel

import kotlin.jvm.internal.Ref
import ru.valvitro.recorder.core.filesync.FileSyncStore as FileSyncManager
import ru.valvitro.recorder.core.filesync.PendingOp
import ru.valvitro.recorder.core.filesync.TrackedFile
import app.filesync.store.OpType
import sync.SyncPaths
import app.filesync.store.SyncContext as SyncRoot

class DeferredAction : (Any?) -> Any? {
    @JvmField val kind: Int
    /**
     * Timestamp for the op. DELETE puts it in PendingOp's third position and also passes it to
     * resolve; CREATE puts it in the eighth position and zero in the third.
     */
    @JvmField val value: Long
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?

    constructor(first: String, second: String, third: shared.RecordingProto, value: Long) {
        // The typed constructor always picks kind 4, which invoke handles in its else branch.
        kind = 4
        this.first = first
        this.second = second
        this.third = third
        this.value = value
    }

    /**
     * Holds the same fields as the next constructor and differs only in parameter order, so a call
     * selects one by where the Long and the untyped slots fall.
     */
    constructor(first: Any?, second: Any?, value: Long, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.value = value
        this.third = third
    }

    constructor(value: Long, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.value = value
        this.first = first
        this.second = second
        this.third = third
    }

    override fun invoke(input: Any?): Any? {
        when (this.kind) {
            // Kinds 0-2 are Compose library bodies (the pull-to-refresh indicator's arc, MultiParagraph's
            // character boxes, a translated draw) that use library internals; nothing built constructs
            // them, so they are cut here (see the README).
            0, 1, 2 -> throw IllegalStateException("DeferredAction kind $kind is cut (a Compose library body)")
            3 -> {
                val file = first as TrackedFile
                val manager = second as FileSyncManager
                val root = third as SyncRoot
                // input must be a boxed Long; any other value fails this cast with
                // ClassCastException.
                val id = input as Long
                val path = file.path
                // The op keeps the file's raw path and a normalized copy side by side.
                val normalized = SyncPaths.normalize(qb.j.z(path))
                val revision = file.revision
                val timestamp = this.value
                // The resolved value fills the eighth position, the one where the CREATE branch
                // puts its timestamp.
                val resolved = manager.resolve(root, timestamp)
                // The nulls and zeros here sit where CREATE puts its payload name, size and the
                // two payload strings, while this branch carries the file's revision instead.
                return PendingOp(id, OpType.DELETE, timestamp, path, normalized, null, revision, resolved, 0L, 0L, null, null, null)
            }
            else -> {
                val name = first as String
                val folder = second as String
                val payload = third as shared.RecordingProto
                val id = input as Long
                // Only the folder is normalized. The name goes into the op as given.
                val normalized = SyncPaths.normalize(folder)
                val payloadName = payload.contentHash as String
                // Size is the byte length of uploadBytes, so a null uploadBytes fails this cast
                // rather than giving 0.
                val size = (payload.uploadBytes as ByteArray).size.toLong()
                val payloadHash = payload.encryptionKeyName as String
                val payloadType = payload.plaintextHash as String
                val timestamp = this.value
                return PendingOp(
                    id, OpType.CREATE, 0L, name, normalized, payloadName, 0L, timestamp, size, 0L, null, payloadHash, payloadType
                )
            }
        }
        return Unit
    }
}
