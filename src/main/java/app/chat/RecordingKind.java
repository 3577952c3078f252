/*
 * Recording kinds: audio note, audio meeting, video meeting, or UNKNOWN.
 */
package app.chat;

public enum RecordingKind {
    AUDIO_NOTE,
    AUDIO_MEETING,
    VIDEO_MEETING,
    UNKNOWN
}
