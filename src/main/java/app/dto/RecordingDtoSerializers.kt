package app.dto

import b2.o0_2
import kotlinx.serialization.KSerializer
import serializers.e1_2
import nb.d0_2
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
     * receive. Unknown ids fall through to o1.a_2.l rather than throwing.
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
        9 -> o0_2(b2.z_2.c(1308617531))
        // Ids 10 and 16 yield null, so callers must accept a null result.
        10 -> null
        // Ids 11 and 12 give the same kind of value, built from 0L.
        11 -> p3.j(0L)
        12 -> p3.j(0L)
        13 -> mb.d_2(LiveChatRecordingSummaryData.serializer(), 0)
        14 -> mb.d_2(SpeechSegment.serializer(), 0)
        15 -> mb.d_2(LiveTranscriptionFileData.serializer(), 0)
        16 -> null
        17 -> d0_2.b
        18 -> nb.w_2.b
        19 -> nb.t_2.b
        20 -> nb.a0_2.b
        21 -> nb.g_2.b
        22 -> mb.d_2(RecordingFileMedia.serializer(), 0)
        23 -> mb.d_2(RecordingFileDocument.serializer(), 0)
        24 -> mb.d_2(e1_2.a, 0)
        25 -> mb.d_2(RecordingFileSegment.serializer(), 0)
        26 -> mb.d_2(RecordingFileSpeaker.serializer(), 0)
        27 -> d1.r_2.t(false)
        28 -> d1.r_2.t(false)
        else -> o1.a_2.l
    }
}
