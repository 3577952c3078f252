// Stand-in server, recorder area (stubs/): the live transcript of a recording while it is recorded and uploaded.
// Not part of the app. GET api/v0/account/{account_id}/recording/{recording_id}/transcription (media.AudioSource,
// the snapshot LiveTranscriptionRepository seeds from) answers, for each file of the recording, a stand-in
// transcript computed from the audio uploaded so far: one segment for every LIVE_SEGMENT_BYTES of the file
// (about 4 s of 32 kbit/s Opus), timed by its byte offsets at that rate. What a hosted speech model would hear
// can't be had here; the segments say which stretch of the upload they stand for. The file's state is
// "in_progress" while the recording is recorded or uploaded, "complete" after.
// While a recording is open, each new segment also goes out on the event bus as it would live: topic
// "notifications", {"type": "live_transcript_record", "data": {record_type "segment", recording_id,
// recording_file_id, record_id, segment}} (what LiveTranscriptionRepository decodes). A daemon thread watches the
// uploads every 200 ms; it ends when the server stops (or after 30 minutes).
package stubs.routes

import kotlinx.serialization.json.add
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.putJsonObject
import stubs.StubFile
import stubs.StubHttpError
import stubs.StubRecording
import stubs.StubRoutes
import stubs.StubServer
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

object RecorderRoutes : StubRoutes {
    /** Bytes of uploaded audio one live segment stands for: 4 s at 4000 bytes a second. */
    const val LIVE_SEGMENT_BYTES = 16_000
    const val BYTES_PER_SECOND = 4_000.0

    private fun isOpen(recording: StubRecording) = recording.status in setOf("draft", "recording", "uploading") && !recording.cancelled

    /** Segment i (from 0) of a file, as the snapshot lists it and the live events carry it. */
    private fun segment(file: StubFile, i: Int): JsonObject {
        val from = i.toLong() * LIVE_SEGMENT_BYTES
        val to = from + LIVE_SEGMENT_BYTES
        return buildJsonObject {
            put("start", from / BYTES_PER_SECOND)
            put("end", to / BYTES_PER_SECOND)
            put("text", "Speech ${i + 1} (bytes $from-$to of ${file.name})")
            put("speaker", "SPEAKER_00")
        }
    }

    private fun publishNewSegments(server: StubServer, published: MutableMap<Long, Int>) {
        for (recording in server.state.recordings.values) {
            if (!isOpen(recording)) continue
            for (file in server.state.filesOf(recording.accountId).filter { it.recordingId == recording.id }) {
                val count = synchronized(file) { file.content.size } / LIVE_SEGMENT_BYTES
                val done = published[file.id] ?: 0
                for (i in done until count) {
                    server.events.publish(
                        recording.accountId, "notifications", "live_transcript_record",
                        buildJsonObject {
                            put("type", "live_transcript_record")
                            putJsonObject("data") {
                                put("record_type", "segment")
                                put("recording_id", recording.id)
                                put("recording_file_id", file.id)
                                put("record_id", (i + 1).toLong())
                                put("segment", segment(file, i))
                            }
                        },
                    )
                }
                if (count > done) published[file.id] = count
            }
        }
    }

    override fun register(server: StubServer) {
        val published = ConcurrentHashMap<Long, Int>()
        thread(isDaemon = true, name = "stub-live-transcript") {
            val until = System.currentTimeMillis() + 30 * 60_000L
            // register() runs before the gRPC server is up; the watch begins once it is and ends when it stops.
            while (runCatching { server.grpcPort }.isFailure && System.currentTimeMillis() < until) Thread.sleep(50)
            while (runCatching { server.grpcPort }.isSuccess && System.currentTimeMillis() < until) {
                runCatching { publishNewSegments(server, published) }
                Thread.sleep(200)
            }
        }
        server.routes.get("api/v0/account/{account_id}/recording/{recording_id}/transcription") { call ->
            val account = call.requireAccount("account_id")
            val recording = call.state.recordings[call.longParam("recording_id")]
                ?.takeIf { it.accountId == account.id } ?: throw StubHttpError(404, "no recording")
            // A transcript the server already holds (ReposRoutes.liveTranscripts) is served as it is; else one is
            // computed from the uploaded audio.
            val held = ReposRoutes.liveTranscripts(call.state)[recording.id]
            if (held != null) return@get call.json(StubServer.json.encodeToString(RecordingLiveTranscriptionData.serializer(), held))
            val open = isOpen(recording)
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
                                    for (i in 0 until count) add(segment(file, i))
                                }
                            }
                        }
                    }
                },
            )
        }
    }
}
