/*
 * Enumerates the nine recording states with their snake_case wire strings; toString returns these,
 * so logs and string building show the wire form.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingStatusType$Companion;

@kotlinx.serialization.Serializable(with = RecordingStatusSerializer.class)
public enum RecordingStatus {
    draft("draft"),

    recording("recording"),

    uploading("uploading"),

    uploadComplete("upload_complete"),

    postProcessing("post_processing"),

    completed("completed"),

    processingBlocked("processing_blocked"),

    /**
     * unknown sits between processingBlocked and error, which gives it ordinal 7 and error ordinal
     * 8; any comparison of ordinals follows this declaration order.
     */
    unknown("__client_unknown__"),

    error("error");

    public final String value;
    public static final RecordingStatusType$Companion Companion = new RecordingStatusType$Companion();

    private RecordingStatus(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Built from RecordingSerializers(18) through ba.a_2.c.
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new RecordingSerializers(18));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecordingStatus.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecordingStatus> serializer() {
        return Companion.serializer();
    }
}
