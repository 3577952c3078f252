package app.upload

import galsaria.CcRecorder.FileInfoProto
import galsaria.CcRecorder.UploadErrorReasonProto.UPLOAD_ERROR_LOCAL_FILE_MISSING
import galsaria.CcRecorder.UploadingCompleteProto
import recording.RecordingRecord
import java.io.File

internal suspend fun finalizeUpload(
	self: UploadCoordinator,
	recordingId: Long,
	rec: RecordingRecord,
	files: List<File>,
) {
	val uploader = self.recordingClient

	// Build the UploadingCompleteProto with the size of every file, or an
	// error entry for each file that cannot be read.
	val builder = UploadingCompleteProto.newBuilder()
		.setRecordingId(recordingId)
	// A stop time of zero or less leaves the field unset.
	if (rec.endedAtMs > 0) builder.setOnDeviceStopTimeMs(rec.endedAtMs)
	val unreadableAudioFiles = mutableListOf<String>()
	for (file in files) {
		val fi = FileInfoProto.newBuilder()
			.setFilename(file.name)
		// Missing paths and directories fail isFile; a thrown check counts as unreadable instead
		// of aborting the completion.
		val readable = try {
			file.isFile && file.canRead()
		} catch (_: Throwable) {
			false
		}
		if (readable) {
			// If length() throws, the file is still reported readable, with size 0.
			val size = try {
				file.length()
			} catch (_: Throwable) {
				0L
			}
			fi.setFileSize(size)
		} else {
			fi.setErrorReason(UPLOAD_ERROR_LOCAL_FILE_MISSING)
			fi.setErrorDetail("file is not readable at finalize time")
			// Only unreadable .ogg files, any case, fail the upload; a name without a dot yields
			// "" and is reported per file only.
			val ext = file.name.substringAfterLast('.', "")
			if (ext.equals("ogg", ignoreCase = true)) unreadableAudioFiles += file.name
		}
		builder.addFiles(fi.build())
	}

	// If an audio file could not be read, mark the upload as failed.
	if (unreadableAudioFiles.isNotEmpty()) {
		builder.setError(true)
		builder.setErrorMessage(
			"audio was not delivered: ${unreadableAudioFiles.joinToString(", ")}",
		)
	}

	val proto = builder.build()
	uploader.completeUpload(proto)
}
