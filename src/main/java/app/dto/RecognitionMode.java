/*
 * Maps two recognition modes from camelCase constant names to the snake_case wire strings that
 * toString returns.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.RecognitionModeType$Companion;

@kotlinx.serialization.Serializable(with = RecognitionModeSerializer.class)
public enum RecognitionMode {
    /**
     * Because the names differ from the wire strings, valueOf("single_source") throws
     * IllegalArgumentException, whereas singleSource.value is "single_source".
     */
    singleSource("single_source"),
    independentChannels("independent_channels");

    public final String value;
    public static final RecognitionModeType$Companion Companion = new RecognitionModeType$Companion();

    private RecognitionMode(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Set in the static block from ba.a_2.c applied to ManualAndMeetingSerializers(26); the static
     * serializer() goes through Companion instead of reading it.
     */
    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ManualAndMeetingSerializers(26));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (RecognitionMode.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<RecognitionMode> serializer() {
        return Companion.serializer();
    }
}
