/*
 * Enumerates emotion labels whose wire strings are identical to the constant names, so toString
 * and name() return the same text.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.EmotionType$Companion;

@kotlinx.serialization.Serializable(with = EmotionSerializer.class)
public enum Emotion {
    positive("positive"),
    angry("angry"),
    sad("sad"),
    neutral("neutral");

    public final String value;
    public static final EmotionType$Companion Companion = new EmotionType$Companion();

    private Emotion(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Assigned in the static block from ba.a_2.c and ChatFileDtoSerializers(21); serializer()
     * takes its result from Companion, not from this field.
     */
    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ChatFileDtoSerializers(21));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (Emotion.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<Emotion> serializer() {
        return Companion.serializer();
    }
}
