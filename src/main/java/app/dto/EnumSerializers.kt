// The serializers that the enums of this package name in @Serializable(with = ...), and the names that the serializer
// factories of this package give those enums.
//
// The enums are Java; for a Java enum the serialization plugin would build a serializer from the constants' Java names
// (rEAD), not their wire values (READ). Each class below hands on to the enum's own serializer, the lazily built one
// with the wire values (as the plugin built it for the original Kotlin enum), so the Kotlin DTOs read and write
// the wire values.
package app.dto

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Hands every call on to [delegate], the enum's own serializer. */
abstract class EnumWireSerializer<T : Any>(delegate: KSerializer<*>) : KSerializer<T> {
    @Suppress("UNCHECKED_CAST")
    private val delegate = delegate as KSerializer<T>

    override val descriptor: SerialDescriptor get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: T) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): T = delegate.deserialize(decoder)
}

class AclPermissionSerializer : EnumWireSerializer<AclPermission>(AclPermission.serializer())
class AclSubjectSerializer : EnumWireSerializer<AclSubject>(AclSubject.serializer())
class BillingTypeSerializer : EnumWireSerializer<BillingType>(BillingType.serializer())
class ChatSuggestionKindSerializer : EnumWireSerializer<ChatSuggestionKind>(ChatSuggestionKind.serializer())
class CheckStatusSerializer : EnumWireSerializer<CheckStatus>(CheckStatus.serializer())
class DiarizationSerializer : EnumWireSerializer<Diarization>(Diarization.serializer())
class DocumentRoleSerializer : EnumWireSerializer<DocumentRole>(DocumentRole.serializer())
class EmotionSerializer : EnumWireSerializer<Emotion>(Emotion.serializer())
class FavoriteResourceTypeSerializer : EnumWireSerializer<FavoriteResourceType>(FavoriteResourceType.serializer())
class FileData2Serializer : EnumWireSerializer<FileData2>(FileData2.serializer())
class ManualTranscriptionStatusTypeSerializer :
    EnumWireSerializer<ManualTranscriptionStatusType>(ManualTranscriptionStatusType.serializer())
class MeetingBotSerializer : EnumWireSerializer<MeetingBot>(MeetingBot.serializer())
class MeetingBotRecordingStatusSerializer : EnumWireSerializer<MeetingBotRecordingStatus>(MeetingBotRecordingStatus.serializer())
class OverallStatusSerializer : EnumWireSerializer<OverallStatus>(OverallStatus.serializer())
class RecognitionModeSerializer : EnumWireSerializer<RecognitionMode>(RecognitionMode.serializer())
class RecordingEditActionSerializer : EnumWireSerializer<RecordingEditAction>(RecordingEditAction.serializer())
class RecordingFileStatusSerializer : EnumWireSerializer<RecordingFileStatus>(RecordingFileStatus.serializer())
class RecordingFileTypeSerializer : EnumWireSerializer<RecordingFileType>(RecordingFileType.serializer())
class RecordingSourceSerializer : EnumWireSerializer<RecordingSource>(RecordingSource.serializer())
class RecordingStatusSerializer : EnumWireSerializer<RecordingStatus>(RecordingStatus.serializer())
class RecordingTypeSerializer : EnumWireSerializer<RecordingType>(RecordingType.serializer())
class SharedLinkTypeSerializer : EnumWireSerializer<SharedLinkType>(SharedLinkType.serializer())
class SharedWithMeKindSerializer : EnumWireSerializer<SharedWithMeKind>(SharedWithMeKind.serializer())

// The factories name the enums as the server's schema does (their serial names end so: ...dto.RecordingStatusType);
// the tree holds them under the names on the right. AccessLevel, ServicePlanType, ManualTranscriptionMode and
// UploadStatus name the contextual serializers of MemberAccessData's permissions, ServicePlanData.billing_type,
// UpdateManualTranscriptionRequest.status and UploadStatusResponseData.status.
typealias AccessLevel = AclPermission
typealias ChatSuggestionKindDataType = ChatSuggestionKind
typealias DiarizationType = Diarization
typealias DocumentRoleType = DocumentRole
typealias EmotionType = Emotion
typealias FileDataType = FileData2
typealias ManualTranscriptionMode = ManualTranscriptionStatusType
typealias MeetingBotRecordingStatusType = MeetingBotRecordingStatus
typealias MeetingBotType = MeetingBot
typealias RecognitionModeType = RecognitionMode
typealias RecordingEditActionDataType = RecordingEditAction
typealias RecordingFileStatusType = RecordingFileStatus
typealias RecordingSourceType = RecordingSource
typealias RecordingStatusType = RecordingStatus
typealias ServicePlanType = BillingType
typealias UploadStatus = RecordingFileStatus
