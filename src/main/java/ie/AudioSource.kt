// ie.AudioSource, missing from the tree: an audio file opened for the upload stream, read while the recorder may
// still be writing it (written from app/upload/StreamUploadLoop.kt and UploadRecordingCoroutine.kt).
package ie

import java.io.Closeable
import java.io.RandomAccessFile

/**
 * [stream] reads the file from the position it is moved to (`seek`); a read at the end gives -1 until the writer
 * adds more. [hasEnded] says the writer is done, so the end of the file is the end of the audio.
 */
class AudioSource(
    val stream: RandomAccessFile,
    private val ended: () -> Boolean,
) : Closeable {
    fun hasEnded(): Boolean = ended()

    override fun close() = stream.close()
}
