package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingFileType$Companion;

/**
 * Type of file in recording
 *
 * Values: AUDIO, VIDEO, IMAGE, TEXT
 */
@kotlinx.serialization.Serializable(with = RecordingFileTypeSerializer.class)
public enum RecordingFileType {
    /**
     * Each constant prints its upper-case string, so iMAGE gives "IMAGE" while name() keeps the
     * lower-case first letter.
     */
    aUDIO("AUDIO"),
    vIDEO("VIDEO"),
    iMAGE("IMAGE"),
    tEXT("TEXT");

    public final String value;
    public static final RecordingFileType$Companion Companion = new RecordingFileType$Companion();

    private RecordingFileType(String value) {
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
                new RecordingSerializers(15));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecordingFileType.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecordingFileType> serializer() {
        return Companion.serializer();
    }
}
