// events.EventSink, missing from the tree: app/di builds it with no arguments and hands it to UploadCoordinator,
// which names it audio.AudioUploader (its `uploader`): it opens a recording's audio file for the upload stream.
package events

import ie.AudioSource
import java.io.File
import java.io.RandomAccessFile

class EventSink {
    /** Opens [file] for reading from its start; [ended] tells whether the recorder has finished writing it. */
    fun open(file: File, ended: () -> Boolean): AudioSource = AudioSource(RandomAccessFile(file, "r"), ended)
}
