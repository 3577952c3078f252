/*
 * Maps an integer kind to a serializer object for one field of a REST data class, and builds it
 * anew on every invoke call because nothing in the class stores the result. Callers construct it
 * with a kind, call it as a zero-argument function and must cast the Any that comes back.
 * List-like DTO fields go through d_2 and enum fields go through a_2. Kinds 15, 16, 18, 25 and 26
 * instead list an enum's constants together with their serialized names.
 */
package app.dto

import ib.a_2
import kotlinx.serialization.KSerializer
import serializers.d_2
import serializers.e1_2
import serializers.g0_2
import serializers.k0_2
import serializers.r0_2
import yb.l_2
import ru.valvitro.recorder.core.network.rest.dto.AclEntryData
import ru.valvitro.recorder.core.network.rest.dto.AclUserGroupData
import ru.valvitro.recorder.core.network.rest.dto.CheckResult
import ru.valvitro.recorder.core.network.rest.dto.FileMetaData
import ru.valvitro.recorder.core.network.rest.dto.FolderPathItem
import ru.valvitro.recorder.core.network.rest.dto.FolderTreeNode
import ru.valvitro.recorder.core.network.rest.dto.ManualTranscriptionItemData
import ru.valvitro.recorder.core.network.rest.dto.MemberAccessData
import ru.valvitro.recorder.core.network.rest.dto.ValidationError

/** Lazily built field serializers of the REST DTOs; [kind] selects the field, the comment names the owner. */
class ManualAndMeetingSerializers(val kind: Int) : () -> Any { override fun invoke(): Any =
  when (kind) {
    // Kinds 0 to 6 each pass a DTO serializer() and 0 to d_2, and only the element type differs
    // between them.
    0 -> d_2(FileMetaData.serializer(), 0) // FilesResponseData
    1 -> d_2(AclEntryData.serializer(), 0) // FolderAclData
    2 -> d_2(MemberAccessData.serializer(), 0) // FolderAclData
    3 -> d_2(AclUserGroupData.serializer(), 0) // FolderAclData
    4 -> d_2(FolderPathItem.serializer(), 0) // FolderData
    // Kind 5 refers to FolderTreeNode from a field of FolderTreeNode itself; the call runs only
    // inside invoke, so nothing is evaluated until a caller asks for it.
    5 -> d_2(FolderTreeNode.serializer(), 0) // FolderTreeNode
    6 -> d_2(ValidationError.serializer(), 0) // HTTPValidationError
    // Enum-typed fields go through a_2 with the enum class, a serializer and an empty array; kind
    // 7 passes OverallStatus.serializer() unwrapped.
    7 -> a_2(OverallStatus::class, OverallStatus.serializer(), emptyArray<KSerializer<*>>()) // HealthData
    8 -> { // HealthData
      // The key and value serializers are held in locals, so the very same instances go both into
      // g0_2 and into the array passed after it.
      val keySerializer = e1_2.a
      val valueSerializer = CheckResult.serializer()
      a_2(Map::class, g0_2(keySerializer, valueSerializer), arrayOf<KSerializer<*>>(keySerializer, valueSerializer))
    }
    // Kinds 9 and 10 wrap the enum serializer in l_2.d0 before a_2, while kind 11 passes its
    // serializer bare; copy the form of the matching field when adding a branch.
    9 -> a_2(RecordingFileType::class, l_2.d0(RecordingFileType.serializer()), emptyArray<KSerializer<*>>()) // InitUploadRequestData
    10 -> a_2(RecognitionModeType::class, l_2.d0(RecognitionModeType.serializer()), emptyArray<KSerializer<*>>()) // InitUploadRequestData
    11 -> a_2(RecordingFileStatusType::class, RecordingFileStatusType.serializer(), emptyArray<KSerializer<*>>()) // InitUploadResponseData
    // Kinds 12 and 13 build identical values for two owners, but callers select by number, so
    // moving either index would hand a field the wrong value.
    12 -> a_2(ManualTranscriptionStatusType::class, ManualTranscriptionStatusType.serializer(), emptyArray<KSerializer<*>>()) // ManualTranscriptionData
    13 -> a_2(ManualTranscriptionStatusType::class, ManualTranscriptionStatusType.serializer(), emptyArray<KSerializer<*>>()) // ManualTranscriptionItemData
    14 -> d_2(ManualTranscriptionItemData.serializer(), 0) // ManualTranscriptionListData
    // The qualified name is a string literal, so renaming or moving the enum leaves it unchanged;
    // the name array and the all-null annotation array both have two entries.
    15 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.ManualTranscriptionStatusType",
      ManualTranscriptionStatusType.values(),
      arrayOf<String?>("new", "ready"),
      arrayOf<Array<Annotation>?>(null, null)
    )
    // Four names are matched by four null annotation slots.
    16 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.MeetingBotRecordingStatusType",
      MeetingBotRecordingStatusType.values(),
      arrayOf<String?>("running", "completed", "error", "cancelled"),
      arrayOf<Array<Annotation>?>(null, null, null, null)
    )
    17 -> a_2(MeetingBotType::class, MeetingBotType.serializer(), emptyArray<KSerializer<*>>()) // MeetingBotSettingsData
    // Kind 17 only wraps MeetingBotType.serializer(), while kind 18 is a separate listing of that
    // enum's four names.
    18 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.MeetingBotType",
      MeetingBotType.values(),
      arrayOf<String?>("telemost", "meet", "teams", "zoom"),
      arrayOf<Array<Annotation>?>(null, null, null, null)
    )
    // Kinds 19 to 21 build identical l_2.d0-wrapped AccessLevel values for three different
    // MemberAccessData fields.
    19 -> a_2(AccessLevel::class, l_2.d0(AccessLevel.serializer()), emptyArray<KSerializer<*>>()) // MemberAccessData
    20 -> a_2(AccessLevel::class, l_2.d0(AccessLevel.serializer()), emptyArray<KSerializer<*>>()) // MemberAccessData
    21 -> a_2(AccessLevel::class, l_2.d0(AccessLevel.serializer()), emptyArray<KSerializer<*>>()) // MemberAccessData
    // Kinds 22 to 24 hand the same k0_2.a to d_2 and differ only by owner.
    22 -> d_2(k0_2.a, 0) // MoveFilesData
    23 -> d_2(k0_2.a, 0) // MoveRecordingsFoldersData
    24 -> d_2(k0_2.a, 0) // MoveRecordingsFoldersData
    // These names mix upper and lower case and are passed exactly as written, with three null
    // slots to match.
    25 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.OverallStatus",
      OverallStatus.values(),
      arrayOf<String?>("Ok", "PartiallyOk", "Failed"),
      arrayOf<Array<Annotation>?>(null, null, null)
    )
    26 -> r0_2.e(
      "ru.valvitro.recorder.core.network.rest.dto.RecognitionModeType",
      RecognitionModeType.values(),
      arrayOf<String?>("single_source", "independent_channels"),
      arrayOf<Array<Annotation>?>(null, null)
    )
    27 -> d_2(e1_2.a, 0) // RecordingCardData
    // Any kind other than 0 to 28, including a negative one, reaches the else branch and gets the
    // RecordingStatusType value without an error.
    28 -> d_2(e1_2.a, 0) // RecordingCardData
    else -> a_2(RecordingStatusType::class, RecordingStatusType.serializer(), emptyArray<KSerializer<*>>()) // RecordingData
  }
}
