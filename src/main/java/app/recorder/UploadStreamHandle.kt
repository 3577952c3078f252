/*
 * Pairs the channel that sends upload-stream messages with the channel that receives upload
 * responses, so both directions travel as one value.
 */
package app.recorder

import galsaria.CcRecorder
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

data class UploadStreamHandle(
	val send: SendChannel<CcRecorder.UploadStreamProto>,
	val recv: ReceiveChannel<CcRecorder.UploadResponseProto>
)
