package app.dto

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.IntOffset
import kotlinx.serialization.KSerializer
import serializers.e1_2
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import yb.d0

import ru.valvitro.recorder.core.account.local.RecordingFileDocument
import ru.valvitro.recorder.core.account.local.RecordingFileMedia
import ru.valvitro.recorder.core.account.local.RecordingFileSegment
import ru.valvitro.recorder.core.account.local.RecordingFileSpeaker
import ru.valvitro.recorder.core.network.rest.dto.AccountWithRoleData
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import ru.valvitro.recorder.core.network.rest.dto.ValidationErrorLocInner
import ru.valvitro.recorder.core.network.rest.live.LiveChatRecordingSummaryData
import ru.valvitro.recorder.core.network.rest.live.LiveTranscriptionFileData

/** Lazily built serializers and default values, picked by [id]. */
class RecordingDtoSerializers(val id: Int) : oa.a_2 {

    /**
     * Each id is a fixed slot, so renumbering or reordering branches changes what existing callers
     * receive. Unknown ids give null rather than throwing.
     */
    override fun invoke(): Any? = when (id) {
        0 -> ib.a_2(ManualTranscriptionMode::class, ManualTranscriptionMode.serializer().d0(), arrayOf<KSerializer<*>>())
        1 -> ib.a_2(RecordingType::class, RecordingType.serializer().d0(), arrayOf<KSerializer<*>>())
        2 -> ib.a_2(SharedLinkType::class, SharedLinkType.serializer().d0(), arrayOf<KSerializer<*>>())
        3 -> mb.d_2(e1_2.a, 0)
        // Unlike ids 0 to 2, the UploadStatus serializer is passed without d0().
        4 -> ib.a_2(UploadStatus::class, UploadStatus.serializer(), arrayOf<KSerializer<*>>())
        5 -> mb.d_2(e1_2.a, 0)
        6 -> mb.d_2(AccountWithRoleData.serializer(), 0)
        7 -> mb.d_2(e1_2.a, 0)
        8 -> mb.d_2(ValidationErrorLocInner.serializer(), 0)
        9 -> SolidColor(Color(1308617531))
        // Ids 10 and 16 yield null, so callers must accept a null result.
        10 -> null
        // Ids 11 and 12 give the same kind of value, built from 0L.
        11 -> IntOffset(0, 0)
        12 -> IntOffset(0, 0)
        13 -> mb.d_2(LiveChatRecordingSummaryData.serializer(), 0)
        14 -> mb.d_2(SpeechSegment.serializer(), 0)
        15 -> mb.d_2(LiveTranscriptionFileData.serializer(), 0)
        16 -> null
        17 -> JsonPrimitive.serializer().descriptor
        18 -> JsonNull.serializer().descriptor
        // JsonLiteralSerializer is internal to the library: its descriptor is reached through JsonElement's.
        19 -> JsonElement.serializer().descriptor.getElementDescriptor(2)
        20 -> JsonObject.serializer().descriptor
        21 -> JsonArray.serializer().descriptor
        22 -> mb.d_2(RecordingFileMedia.serializer(), 0)
        23 -> mb.d_2(RecordingFileDocument.serializer(), 0)
        24 -> mb.d_2(e1_2.a, 0)
        25 -> mb.d_2(RecordingFileSegment.serializer(), 0)
        26 -> mb.d_2(RecordingFileSpeaker.serializer(), 0)
        27 -> d1.r_2.t(false)
        28 -> d1.r_2.t(false)
        // The last slot returned o1.a_2.l, a library value nothing identifies and nothing in the tree asks for.
        else -> null
    }
}
