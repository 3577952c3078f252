package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.FileDataType$Companion;

/**
 * Values: recording, document
 */
@kotlinx.serialization.Serializable(with = FileData2Serializer.class)
public enum FileData2 {
    /**
     * Strings equal the constant names, so toString and name() agree for both values.
     */
    recording("recording"),
    document("document");

    public final String value;
    public static final FileDataType$Companion Companion = new FileDataType$Companion();

    private FileData2(String value) {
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
                new ChatFileDtoSerializers(26));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (FileData2.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<FileData2> serializer() {
        return Companion.serializer();
    }
}
