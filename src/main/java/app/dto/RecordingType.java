/*
 * Classifies recordings by type, mapping each camelCase constant to the snake_case wire string
 * that toString returns, for example videoMeeting to "video_meeting".
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingType$Companion;

@kotlinx.serialization.Serializable(with = RecordingTypeSerializer.class)
public enum RecordingType {
    audioNote("audio_note"),

    audioMeeting("audio_meeting"),

    unknown("__client_unknown__"),

    /**
     * Declared after unknown, so videoMeeting has ordinal 3; valueOf("video_meeting") throws
     * IllegalArgumentException because valueOf matches only constant names.
     */
    videoMeeting("video_meeting");

    public final String value;
    public static final RecordingType$Companion Companion = new RecordingType$Companion();

    private RecordingType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Assigned from ba.a_2.c with RecordingSerializers(19); serializer() does not use it.
     */
    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new RecordingSerializers(19));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecordingType.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecordingType> serializer() {
        return Companion.serializer();
    }
}
