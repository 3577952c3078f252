/*
 * Enumerates the cut and split edit actions; their wire strings equal the constant names, so
 * toString matches name().
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecordingEditActionDataType$Companion;

/**
 * Values: cut, split
 */
@kotlinx.serialization.Serializable(with = RecordingEditActionSerializer.class)
public enum RecordingEditAction {
    cut("cut"),
    /**
     * cut has ordinal 0 and split has 1, and adding a constant before them would change both.
     */
    split("split");

    public final String value;
    public static final RecordingEditActionDataType$Companion Companion = new RecordingEditActionDataType$Companion();

    private RecordingEditAction(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Takes its value from ba.a_2.c with RecordingSerializers(6), run once during class
        // initialisation; serializer() asks Companion instead.
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new RecordingSerializers(6));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecordingEditAction.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecordingEditAction> serializer() {
        return Companion.serializer();
    }
}
