package app.filesync.store

import galsaria.CcRecorder

/** The op-result statuses under the short names FileSyncSession uses (the proto gives them a FILE_SYNC_OP_ prefix). */
object FileSyncOpStatuses {
    @JvmField val APPLIED = CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_APPLIED
    @JvmField val CONFLICT = CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_CONFLICT
    @JvmField val DENIED = CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_DENIED
    @JvmField val NEED_CONTENT = CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_NEED_CONTENT
    @JvmField val ERROR = CcRecorder.FileSyncOpStatusProto.FILE_SYNC_OP_ERROR
}
