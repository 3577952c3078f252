package app.recorder

import galsaria.CcRecorder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * Holds send and recv together; equality and copy cover both.
 */
data class UploadStreamHandle(
	val send: Channel<CcRecorder.UploadStreamProto>,
	val recv: ReceiveChannel<CcRecorder.UploadResponseProto>
)
