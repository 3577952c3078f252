// model.RecordingType, missing from the tree: the kind of a recording (parseRecordingType maps the wire strings).
package model

enum class RecordingType {
    AUDIO_NOTE,
    AUDIO_MEETING,
    VIDEO_MEETING,
    UNKNOWN,
}
