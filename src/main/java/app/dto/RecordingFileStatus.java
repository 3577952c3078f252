package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingFileStatusType$Companion;

/**
 * Values: UPLOADING, COMPLETE, PENDING, ERROR, SKIP, POST_PROCESSING, UPLOAD_COMPLETE
 */
@kotlinx.serialization.Serializable(with = RecordingFileStatusSerializer.class)
public enum RecordingFileStatus {
    /**
     * Ordinals follow declaration order, from pENDING at 0 to sKIP at 6, not the order listed
     * above.
     */
    pENDING("PENDING"),
    uPLOADING("UPLOADING"),
    /**
     * Prints "UPLOAD_COMPLETE", keeping the underscore that the name drops.
     */
    uPLOADCOMPLETE("UPLOAD_COMPLETE"),
    pOSTPROCESSING("POST_PROCESSING"),
    cOMPLETE("COMPLETE"),
    eRROR("ERROR"),
    sKIP("SKIP");

    public final String value;
    public static final RecordingFileStatusType$Companion Companion = new RecordingFileStatusType$Companion();

    private RecordingFileStatus(String value) {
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
                new RecordingSerializers(14));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecordingFileStatus.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecordingFileStatus> serializer() {
        return Companion.serializer();
    }
}
