/*
 * Maps the integer index to one value built for the REST DTOs. invoke() evaluates the matching
 * branch on each call, and the instance stores nothing but index. Most branches first name a DTO
 * companion object and then return the value built after it.
 */
package app.dto

import ib.a_2
import serializers.d_2
import serializers.e1_2
import serializers.g0_2
import serializers.r0_2
import serializers.r_2
import nb.o_2
import yb.l_2
import ru.valvitro.recorder.core.network.rest.dto.FolderData
import ru.valvitro.recorder.core.network.rest.dto.SharedWithMeData
import ru.valvitro.recorder.core.network.rest.dto.SharedWithMeLinkData
import ru.valvitro.recorder.core.network.rest.dto.SpeakerData
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment
import ru.valvitro.recorder.core.network.rest.dto.SpeechWord
import ru.valvitro.recorder.core.network.rest.dto.StartRecordResponse
import ru.valvitro.recorder.core.network.rest.dto.TokenDailyUsage
import ru.valvitro.recorder.core.network.rest.dto.TokenUsageResponse
import ru.valvitro.recorder.core.network.rest.dto.TrackingEventData
import ru.valvitro.recorder.core.network.rest.dto.TrackingEventsRequest
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionData
import ru.valvitro.recorder.core.network.rest.dto.TranscriptionUpdateData

/**
 * Supplies the child serializers of the REST DTOs; [index] selects which one is built.
 */
class SerializerFactory(val index: Int) : oa.a_2 {
	/**
	 * Any index outside 0 to 28, including negatives, falls to the else branch, so an out-of-range
	 * index returns the same value as 29 instead of failing.
	 */
	override fun invoke(): Any =
		when (index) {
			// Both trailing arrays hold three entries, matching by position the three constants
			// passed from values(), so they have to change together with the enum.
			0 -> r0_2.e(
				"ru.valvitro.recorder.core.network.rest.dto.SharedLinkType",
				SharedLinkType.values(),
				arrayOf(
					"PUBLIC",
					"AUTHENTICATED",
					"EMAIL_RESTRICTED",
				),
				arrayOf(null, null, null),
			)
			// Only the last expression of each block is returned; the bare Companion reference
			// before it is evaluated and its value discarded.
			1 -> {
				SharedWithMeData.Companion
				d_2(SharedWithMeLinkData.serializer(), 0)
			}
			2 -> {
				SharedWithMeData.Companion
				d_2(FolderData.serializer(), 0)
			}
			3 -> r0_2.e(
				"ru.valvitro.recorder.core.network.rest.dto.SharedWithMeKindType",
				SharedWithMeKind.values(),
				arrayOf(
					"RECORDING",
					"FOLDER",
					"DOCUMENT",
				),
				arrayOf(null, null, null),
			)
			4 -> {
				SharedWithMeLinkData.Companion
				a_2(SharedWithMeKind::class, SharedWithMeKind.serializer(), arrayOf())
			}
			// Indices 5, 13 to 16, 18 and 20 pass r_2.a as is, while 6 to 9, 12 and 27 wrap it in
			// l_2.d0. Branches within each group are identical, but the two groups differ.
			5 -> {
				SpeechSegment.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			6 -> {
				SpeechSegment.Companion
				a_2(Double::class, l_2.d0(r_2.a), arrayOf())
			}
			7 -> {
				SpeechSegment.Companion
				a_2(Double::class, l_2.d0(r_2.a), arrayOf())
			}
			8 -> {
				SpeechSegment.Companion
				a_2(Double::class, l_2.d0(r_2.a), arrayOf())
			}
			9 -> {
				SpeechSegment.Companion
				a_2(Double::class, l_2.d0(r_2.a), arrayOf())
			}
			10 -> {
				SpeechSegment.Companion
				d_2(SpeechWord.serializer(), 0)
			}
			// This is the only branch with a non-empty trailing array, which lists the same two
			// values given to g0_2 inside.
			11 -> {
				SpeechSegment.Companion
				a_2(
					Map::class,
					l_2.d0(g0_2(e1_2.a, r_2.a)),
					arrayOf(e1_2.a, r_2.a),
				)
			}
			12 -> {
				SpeechSegment.Companion
				a_2(Double::class, l_2.d0(r_2.a), arrayOf())
			}
			13 -> {
				SpeechWord.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			14 -> {
				SpeechWord.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			15 -> {
				SpeechWord.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			16 -> {
				SpeechWord.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			17 -> {
				StartRecordResponse.Companion
				a_2(MeetingBotRecordingStatus::class, MeetingBotRecordingStatus.serializer(), arrayOf())
			}
			18 -> {
				TokenDailyUsage.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			19 -> {
				TokenUsageResponse.Companion
				d_2(TokenDailyUsage.serializer(), 0)
			}
			20 -> {
				TokenUsageResponse.Companion
				a_2(Double::class, r_2.a, arrayOf())
			}
			// Cases 21 to 23 return the g0_2 value directly rather than through a_2 or d_2, and
			// all three build the same pair from e1_2.a and o_2.a_3.
			21 -> {
				TrackingEventData.Companion
				g0_2(e1_2.a, o_2.a_3)
			}
			22 -> {
				TrackingEventData.Companion
				g0_2(e1_2.a, o_2.a_3)
			}
			23 -> {
				TrackingEventData.Companion
				g0_2(e1_2.a, o_2.a_3)
			}
			24 -> {
				TrackingEventsRequest.Companion
				d_2(TrackingEventData.serializer(), 0)
			}
			25 -> {
				TranscriptionData.Companion
				d_2(SpeechSegment.serializer(), 0)
			}
			26 -> {
				TranscriptionData.Companion
				d_2(SpeakerData.serializer(), 0)
			}
			27 -> {
				TranscriptionData.Companion
				a_2(Double::class, l_2.d0(r_2.a), arrayOf())
			}
			// Case 28 and the else branch repeat 25 and 26, with the TranscriptionUpdateData
			// companion in place of TranscriptionData's.
			28 -> {
				TranscriptionUpdateData.Companion
				d_2(SpeechSegment.serializer(), 0)
			}
			else -> {
				TranscriptionUpdateData.Companion
				d_2(SpeakerData.serializer(), 0)
			}
		}
}
