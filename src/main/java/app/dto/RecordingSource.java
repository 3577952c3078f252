package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingSourceType$Companion;

/**
 * Values: recorder, uploader, meeting_bot, cloud_import, __client_unknown__, mobile_android
 */
@kotlinx.serialization.Serializable(with = RecordingSourceSerializer.class)
public enum RecordingSource {
    recorder("recorder"),

    uploader("uploader"),

    /**
     * meetingBot prints as "meeting_bot".
     */
    meetingBot("meeting_bot"),

    cloudImport("cloud_import"),

    /**
     * Precedes mobileAndroid, so unknown is not last in values(); ordinals run from recorder at 0
     * to mobileAndroid at 5.
     */
    unknown("__client_unknown__"),

    mobileAndroid("mobile_android");

    public final String value;
    public static final RecordingSourceType$Companion Companion = new RecordingSourceType$Companion();

    private RecordingSource(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new RecordingSerializers(17));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecordingSource.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecordingSource> serializer() {
        return Companion.serializer();
    }
}
