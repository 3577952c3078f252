/*
 * Maps an integer id to a serializer-related object that is built anew on each call to invoke. The
 * objects are enum serializers made from a qualified name, the constants and their wire strings;
 * mb.d_2 wrappers around DTO or shared serializers; and ib.a_2 objects that pair an enum class
 * with its serializer. Several ids repeat the same expression, so different ids can yield objects
 * built the same way. The numbering is the contract: each id maps to one fixed branch, and moving
 * a branch changes what that id yields.
 */
package app.dto

import kotlinx.serialization.KSerializer
import serializers.e1_2
import serializers.g0_2
import serializers.k0_2
import serializers.r0_2
import yb.d0

import ru.valvitro.recorder.core.network.rest.dto.ChatMessageData
import ru.valvitro.recorder.core.network.rest.dto.ChatSuggestionData
import ru.valvitro.recorder.core.network.rest.dto.FolderData
import ru.valvitro.recorder.core.network.rest.dto.RecordingData

/** Lazily built serializers for the chat, recording and file DTOs, picked by [id]. */
class ChatFileDtoSerializers(val id: Int) : oa.a_2 {

    /**
     * Nothing is cached here, so every call constructs fresh objects. Ids outside 0..28, negatives
     * included, reach else and get the same expression as id 5.
     */
    override fun invoke(): Any? = when (id) {
        // The name array and the null array are given in values() order, with one entry per
        // constant; there are three here.
        0 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.ChatSuggestionKindDataType", ChatSuggestionKindDataType.values(), arrayOf("info", "analytics", "action"), arrayOf(null, null, null))
        1 -> mb.d_2(ChatSuggestionData.serializer(), 0)
        2 -> mb.d_2(ChatMessageData.serializer(), 0)
        // Unlike ids 6 and 9, the serializer is passed directly, without .d0().
        3 -> ib.a_2(CheckStatus::class, CheckStatus.serializer(), arrayOf<KSerializer<*>>())
        4 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.CheckStatus", CheckStatus.values(), arrayOf("Ok", "Failed"), arrayOf(null, null))
        5 -> mb.d_2(k0_2.a, 0)
        6 -> ib.a_2(RecordingType::class, RecordingType.serializer().d0(), arrayOf<KSerializer<*>>())
        7 -> mb.d_2(e1_2.a, 0)
        // This is id 27's expression wrapped once more by mb.d_2.
        8 -> g0_2(e1_2.a, nb.o_2.a_3)
        9 -> ib.a_2(SharedLinkType::class, SharedLinkType.serializer().d0(), arrayOf<KSerializer<*>>())
        10 -> mb.d_2(e1_2.a, 0)
        11 -> ib.a_2(SharedLinkType::class, SharedLinkType.serializer().d0(), arrayOf<KSerializer<*>>())
        12 -> mb.d_2(e1_2.a, 0)
        13 -> ib.a_2(RecordingType::class, RecordingType.serializer().d0(), arrayOf<KSerializer<*>>())
        14 -> g0_2(e1_2.a, nb.o_2.a_3)
        15 -> ib.a_2(RecognitionMode::class, RecognitionMode.serializer().d0(), arrayOf<KSerializer<*>>())
        16 -> ib.a_2(RecordingFileType::class, RecordingFileType.serializer().d0(), arrayOf<KSerializer<*>>())
        // These wire strings are lowercase, unlike CheckStatus's capitalized ones, so each branch
        // carries its own spelling.
        17 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.DiarizationType", DiarizationType.values(), arrayOf("pyannote", "sortformer", "sortformer_titanet"), arrayOf(null, null, null))
        18 -> ib.a_2(DocumentRoleType::class, DocumentRoleType.serializer().d0(), arrayOf<KSerializer<*>>())
        19 -> ib.a_2(DocumentRoleType::class, DocumentRoleType.serializer().d0(), arrayOf<KSerializer<*>>())
        // There are five constants, five names and five nulls, which keeps one entry per constant
        // across both arrays.
        20 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.DocumentRoleType", DocumentRoleType.values(), arrayOf("formatted_transcription", "summary", "action_points", "__client_unknown__", "auto_generated"), arrayOf(null, null, null, null, null))
        21 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.EmotionType", EmotionType.values(), arrayOf("positive", "angry", "sad", "neutral"), arrayOf(null, null, null, null))
        22 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.FavoriteResourceType", FavoriteResourceType.values(), arrayOf("RECORDING", "FOLDER"), arrayOf(null, null))
        23 -> mb.d_2(FolderData.serializer(), 0)
        24 -> mb.d_2(RecordingData.serializer(), 0)
        25 -> ib.a_2(FileDataType::class, FileDataType.serializer(), arrayOf<KSerializer<*>>())
        26 -> r0_2.e("ru.valvitro.recorder.core.network.rest.dto.FileDataType", FileDataType.values(), arrayOf("recording", "document"), arrayOf(null, null))
        27 -> ib.a_2(FileDataType::class, FileDataType.serializer(), arrayOf<KSerializer<*>>())
        28 -> mb.d_2(ib.a_2(FileDataType::class, FileDataType.serializer(), arrayOf<KSerializer<*>>()), 0)
        else -> mb.d_2(k0_2.a, 0)
    }
}
