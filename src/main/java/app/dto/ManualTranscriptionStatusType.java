package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.ManualTranscriptionStatusType$Companion;

/**
 * Status of a manual transcription. Written to match its siblings (the tree held only its Companion and serializer
 * factory entry, ManualAndMeetingSerializers kind 15, which gives the wire values).
 *
 * Values: new, ready
 */
@kotlinx.serialization.Serializable(with = ManualTranscriptionStatusTypeSerializer.class)
public enum ManualTranscriptionStatusType {
    /**
     * Java cannot name a constant new, so this one is new_; its wire value is "new".
     */
    new_("new"),

    ready("ready");

    public final String value;
    public static final ManualTranscriptionStatusType$Companion Companion = new ManualTranscriptionStatusType$Companion();

    private ManualTranscriptionStatusType(String value) {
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
                new ManualAndMeetingSerializers(15));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (ManualTranscriptionStatusType.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<ManualTranscriptionStatusType> serializer() {
        return Companion.serializer();
    }
}
