/*
 * Turns an integer kind into a serializer object for one field of a recording, folder, sharing or
 * plan DTO, and builds it fresh on every invoke call. Callers construct it with a kind, use it as
 * a zero-argument function and cast the Any result. DTO list fields go through d_2 and enum fields
 * through a_2. Several kinds spell out an enum's constants and their serialized names through
 * r0_2.e. Kinds are fixed literals, so reassigning one changes which field receives which value.
 */
package app.dto

import ib.a_2
import kotlinx.serialization.KSerializer
import serializers.d_2
import serializers.e1_2
import serializers.g0_2
import serializers.k0_2
import serializers.r0_2
import nb.o_2
import yb.l_2
import ru.valvitro.recorder.core.network.rest.dto.AclEntryData
import ru.valvitro.recorder.core.network.rest.dto.DocumentOrderUpdate
import ru.valvitro.recorder.core.network.rest.dto.FolderData
import ru.valvitro.recorder.core.network.rest.dto.FolderPathItem
import ru.valvitro.recorder.core.network.rest.dto.RecordingData
import ru.valvitro.recorder.core.network.rest.dto.RecordingEditActionData
import ru.valvitro.recorder.core.network.rest.dto.RecordingErrorData

/** Lazily built field serializers of the REST DTOs; [kind] selects the field, the comment names the owner. */
class RecordingSerializers(val kind: Int) : () -> Any { override fun invoke(): Any =
  when (kind) {
    // Kinds 0 and 2 wrap their enum serializer in l_2.d0, while kinds 5, 11, 12 and 13 pass theirs
    // bare.
    0 -> a_2(RecordingType::class, l_2.d0(RecordingType.serializer()), emptyArray<KSerializer<*>>()) // RecordingData
    1 -> d_2(FolderPathItem.serializer(), 0) // RecordingData
    2 -> a_2(RecordingSourceType::class, l_2.d0(RecordingSourceType.serializer()), emptyArray<KSerializer<*>>()) // RecordingData
    // Kinds 3 and 4 both start from e1_2.a: kind 3 passes it with 0 to d_2, and kind 4 pairs it
    // with o_2.a_3 in g0_2 with no a_2 around it, unlike HealthData's kind 8 in
    // ManualAndMeetingSerializers.
    3 -> d_2(e1_2.a, 0) // RecordingData
    4 -> g0_2(e1_2.a, o_2.a_3) // RecordingData
    5 -> a_2(RecordingEditActionDataType::class, RecordingEditActionDataType.serializer(), emptyArray<KSerializer<*>>()) // RecordingEditActionData
    // Two names and two null annotation slots; the qualified name is a literal and does not follow
    // a rename of RecordingEditActionDataType.
    6 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecordingEditActionDataType",
      RecordingEditActionDataType.values(),
      arrayOf<String?>("cut", "split"),
      arrayOf<Array<Annotation>?>(null, null)
    )
    7 -> d_2(RecordingEditActionData.serializer(), 0) // RecordingEditRequestData
    // Kinds 8, 9 and 16 build the same d_2 over k0_2.a for three different owners.
    8 -> d_2(k0_2.a, 0) // RecordingEditRequestData
    9 -> d_2(k0_2.a, 0) // RecordingEditResultData
    10 -> d_2(RecordingErrorData.serializer(), 0) // RecordingErrorListData
    // RecordingFileData uses bare enum serializers, while InitUploadRequestData in
    // ManualAndMeetingSerializers wraps RecordingFileType and RecognitionModeType in l_2.d0, so
    // the same enum is built two ways depending on the field.
    11 -> a_2(RecognitionModeType::class, RecognitionModeType.serializer(), emptyArray<KSerializer<*>>()) // RecordingFileData
    12 -> a_2(RecordingFileType::class, RecordingFileType.serializer(), emptyArray<KSerializer<*>>()) // RecordingFileData
    13 -> a_2(RecordingFileStatusType::class, RecordingFileStatusType.serializer(), emptyArray<KSerializer<*>>()) // RecordingFileData
    // Seven upper-case names and seven null slots, passed as written, unlike the lower-case names
    // of most other enums here.
    14 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecordingFileStatusType",
      RecordingFileStatusType.values(),
      arrayOf<String?>("PENDING", "UPLOADING", "UPLOAD_COMPLETE", "POST_PROCESSING", "COMPLETE", "ERROR", "SKIP"),
      arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null)
    )
    15 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecordingFileType",
      RecordingFileType.values(),
      arrayOf<String?>("AUDIO", "VIDEO", "IMAGE", "TEXT"),
      arrayOf<Array<Annotation>?>(null, null, null, null)
    )
    16 -> d_2(k0_2.a, 0) // RecordingMergeRequestData
    // Six names and six null slots; "__client_unknown__" sits fifth, and the same string also
    // appears in the RecordingStatusType and RecordingType lists below.
    17 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecordingSourceType",
      RecordingSourceType.values(),
      arrayOf<String?>("recorder", "uploader", "meeting_bot", "cloud_import", "__client_unknown__", "mobile_android"),
      arrayOf<Array<Annotation>?>(null, null, null, null, null, null)
    )
    // Nine names and nine null slots; both arrays must stay the same length when this list is
    // edited.
    18 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecordingStatusType",
      RecordingStatusType.values(),
      arrayOf<String?>(
        "draft", "recording", "uploading", "upload_complete", "post_processing",
        "completed", "processing_blocked", "__client_unknown__", "error"
      ),
      arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null, null)
    )
    // Four names, with "__client_unknown__" third, and four null slots.
    19 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecordingType",
      RecordingType.values(),
      arrayOf<String?>("audio_note", "audio_meeting", "__client_unknown__", "video_meeting"),
      arrayOf<Array<Annotation>?>(null, null, null, null)
    )
    // Only the filter's status passes through l_2.d0; the RecordingData status, built by the else
    // branch of ManualAndMeetingSerializers, uses the bare serializer.
    20 -> a_2(RecordingStatusType::class, l_2.d0(RecordingStatusType.serializer()), emptyArray<KSerializer<*>>()) // RecordingsFilterData
    // Kinds 21 and 27 build identical d_2 values over RecordingData.serializer(), and kinds 1 and
    // 25 do the same over FolderPathItem.
    21 -> d_2(RecordingData.serializer(), 0) // RecordingsResponseData
    22 -> d_2(DocumentOrderUpdate.serializer(), 0) // ReorderDocumentsRequest
    23 -> a_2(ServicePlanType::class, ServicePlanType.serializer(), emptyArray<KSerializer<*>>()) // ServicePlanData
    // This is the same expression as kind 1 of ManualAndMeetingSerializers, which serves
    // FolderAclData.
    24 -> d_2(AclEntryData.serializer(), 0) // SetAclData
    25 -> d_2(FolderPathItem.serializer(), 0) // SharedFolderViewData
    26 -> d_2(FolderData.serializer(), 0) // SharedFolderViewData
    27 -> d_2(RecordingData.serializer(), 0) // SharedFolderViewData
    // Kind 28 is the last explicit branch; any other value, negative ones included, falls to the
    // else branch and gets d_2 over e1_2.a.
    28 -> a_2(SharedLinkType::class, SharedLinkType.serializer(), emptyArray<KSerializer<*>>()) // SharedLinkData
    else -> d_2(e1_2.a, 0) // SharedLinkData
  }
}
