// Stand-in server, recorder area (stubs/): the live transcript of a recording while it is recorded and uploaded.
// Not part of the app. GET api/v0/account/{account_id}/recording/{recording_id}/transcription (media.AudioSource,
// the snapshot LiveTranscriptionRepository seeds from) answers, for each file of the recording, a stand-in
// transcript computed from the audio uploaded so far: one segment for every LIVE_SEGMENT_BYTES of the file
// (about 4 s of 32 kbit/s Opus), timed by its byte offsets at that rate. What a hosted speech model would hear
// can't be had here; the segments say which stretch of the upload they stand for. The file's state is
// "in_progress" while the recording is recorded or uploaded, "complete" after.
package stubs.routes

import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import stubs.StubHttpError
import stubs.StubRoutes
import stubs.StubServer

object RecorderRoutes : StubRoutes {
    /** Bytes of uploaded audio one live segment stands for: 4 s at 4000 bytes a second. */
    const val LIVE_SEGMENT_BYTES = 16_000
    const val BYTES_PER_SECOND = 4_000.0

    override fun register(server: StubServer) {
        server.routes.get("api/v0/account/{account_id}/recording/{recording_id}/transcription") { call ->
            val account = call.requireAccount("account_id")
            val recording = call.state.recordings[call.longParam("recording_id")]
                ?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no recording")
            val open = recording.status in setOf("draft", "recording", "uploading") && !recording.cancelled
            val files = call.state.filesOf(account.id).filter { it.recordingId == recording.id }
            call.json(
                buildJsonObject {
                    put("recording_id", recording.id)
                    putJsonArray("files") {
                        for (file in files) {
                            val size = synchronized(file) { file.content.size }
                            val count = size / LIVE_SEGMENT_BYTES
                            addJsonObject {
                                put("recording_file_id", file.id)
                                put("state", if (open) "in_progress" else "complete")
                                put("last_record_id", count.toLong())
                                putJsonArray("segments") {
                                    for (i in 0 until count) {
                                        val from = i.toLong() * LIVE_SEGMENT_BYTES
                                        val to = from + LIVE_SEGMENT_BYTES
                                        addJsonObject {
                                            put("start", from / BYTES_PER_SECOND)
                                            put("end", to / BYTES_PER_SECOND)
                                            put("text", "Speech ${i + 1} (bytes $from-$to of ${file.name})")
                                            put("speaker", "SPEAKER_00")
                                        }
                                    }
                                }
                            }
                        }
                    }
                },
            )
        }
    }
}
