package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.filesync.store.OpType

/** Одна запись очереди операций. Поля заполняются по kind — остальные пустые/нулевые. */
@Serializable
data class PendingOp(
    @SerialName("op_id") @JvmField val opId: Long,
    @JvmField val kind: OpType,
    @SerialName("file_id") @JvmField val fileId: Long = 0,
    @SerialName("rel_path") @JvmField val relPath: String = "",
    val slug: String = "",
    @SerialName("content_hash") val contentHash: String = "",
    @SerialName("base_revision") val baseRevision: Long = 0,
    @SerialName("modified_at_ms") val modifiedAtMs: Long = 0,
    @SerialName("size_bytes") val sizeBytes: Long = 0,
    @SerialName("recording_id") val recordingId: Long = 0,
    @SerialName("folder_id") val folderId: Long = 0,
    @SerialName("folder_path") val folderPath: String = "",
    /** Имя ключа шифрования опубликованных байтов. */
    @SerialName("encryption_key_name") val encryptionKeyName: String = "",
    /** Хеш незашифрованного содержимого. */
    @SerialName("plaintext_hash") val plaintextHash: String = "",
    /** When the file was first created (kept across the ops of one file); 0 when unknown. */
    @SerialName("created_at_ms") val createdAtMs: Long = 0,
) {
    /** The form the Java op factories call (without createdAtMs). */
    constructor(
        opId: Long, kind: OpType, fileId: Long, relPath: String, slug: String, contentHash: String,
        baseRevision: Long, modifiedAtMs: Long, sizeBytes: Long, recordingId: Long, folderId: Long,
        folderPath: String, encryptionKeyName: String, plaintextHash: String,
    ) : this(
        opId, kind, fileId, relPath, slug, contentHash, baseRevision, modifiedAtMs, sizeBytes, recordingId,
        folderId, folderPath, encryptionKeyName, plaintextHash, 0L,
    )

    /** The form DeferredAction's op kinds call: every field but folderId, null strings as empty. */
    constructor(
        opId: Long, kind: OpType, fileId: Long, relPath: String, slug: String, contentHash: String?,
        baseRevision: Long, modifiedAtMs: Long, sizeBytes: Long, recordingId: Long,
        folderPath: String?, encryptionKeyName: String?, plaintextHash: String?,
    ) : this(
        opId, kind, fileId, relPath, slug, contentHash ?: "", baseRevision, modifiedAtMs, sizeBytes, recordingId,
        0L, folderPath ?: "", encryptionKeyName ?: "", plaintextHash ?: "", 0L,
    )

    /**
     * True only for FOLDER_CREATE, FOLDER_RENAME and FOLDER_DELETE, so any other OpType, including
     * one added later, counts as a non-folder op until listed here. It has no backing field, so it
     * is never written to the queue JSON.
     */
    val isFolderOp: Boolean
        get() = kind == OpType.FOLDER_CREATE || kind == OpType.FOLDER_RENAME || kind == OpType.FOLDER_DELETE
}
