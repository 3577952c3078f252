/*
 * Converts live-transcription network data into app models. Each file becomes a LiveFileInfo with
 * a mapped status and its speech segments, and segment times given in seconds become whole
 * milliseconds.
 */
package app.chat;

import app.util.CollectionSizeKt;
import java.util.ArrayList;
import ru.valvitro.recorder.core.network.rest.dto.SpeechSegment;
import ru.valvitro.recorder.core.network.rest.live.LiveTranscriptionFileData;
import ru.valvitro.recorder.core.network.rest.live.RecordingLiveTranscriptionData;

public abstract class LiveTranscriptionMapper {

	public static final ArrayList toLiveFileInfos(RecordingLiveTranscriptionData data) {
		Iterable files = data.getFiles();
		ArrayList infos = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(files, 10));
		for (LiveTranscriptionFileData file : (Iterable<LiveTranscriptionFileData>) files) {
			long fileId = file.getRecordingFileId();
			String status = file.getState();
			// Only the exact strings "complete" and "error" are recognised. Any other value, such
			// as "running", maps to IN_PROGRESS.
			LiveFileStatus fileStatus = status.equals("complete") ? LiveFileStatus.COMPLETE
					: status.equals("error") ? LiveFileStatus.ERROR : LiveFileStatus.IN_PROGRESS;
			long lastId = file.getLastRecordId();
			Iterable segments = file.getSegments();
			ArrayList mappedSegments = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(segments, 10));
			for (SpeechSegment segment : (Iterable<SpeechSegment>) segments) {
				mappedSegments.add(toTranscriptSegment(segment));
			}
			infos.add(new LiveFileInfo(fileId, fileStatus, lastId, mappedSegments));
		}

		return infos;
	}

	public static final LiveTranscriptSegment toTranscriptSegment(SpeechSegment segment) {
		double millisPerSecond = 1000;
		// Example: a start of 2.5004 s becomes 2500.4 and rounds to 2500 ms.
		long startMs = kotlin.math.MathKt.roundToLong(segment.getStart() * millisPerSecond);
		Number end = segment.getEnd();
		// A null end stays null instead of defaulting to 0; a present end is converted the same
		// way as the start.
		Long endMs = end != null ? Long.valueOf(kotlin.math.MathKt.roundToLong(end.doubleValue() * millisPerSecond)) : null;
		// Text, speaker and channel are passed through unchanged.
		return new LiveTranscriptSegment(startMs, endMs, segment.getText(), segment.getSpeaker(), segment.getChannel());
	}
}
