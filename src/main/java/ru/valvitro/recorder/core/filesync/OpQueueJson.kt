package ru.valvitro.recorder.core.filesync

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** JSON-представление очереди операций. */
@Serializable
data class OpQueueJson(
    @SerialName("next_op_id") @JvmField val nextOpId: Long = 1,
    @JvmField val ops: List<PendingOp> = emptyList(),
)
