/*
 * One counter value for one time bucket; the bucket time stays an unparsed string.
 */
package ru.valvitro.recorder.core.network.rest.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CounterHistoryEntry(
    @SerialName("bucket_time")
    val bucketTime: String,
    val value: Long,
)
