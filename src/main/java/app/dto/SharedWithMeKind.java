package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.SharedWithMeKindType$Companion;

/**
 * Kind of shared-with-me object
 */
@kotlinx.serialization.Serializable(with = SharedWithMeKindSerializer.class)
public enum SharedWithMeKind {
    rECORDING("RECORDING"),

    fOLDER("FOLDER"),

    dOCUMENT("DOCUMENT");

    public final String value;
    public static final SharedWithMeKindType$Companion Companion = new SharedWithMeKindType$Companion();

    private SharedWithMeKind(String value) {
        this.value = value;
    }

    /**
     * Returns value, not name(), so fOLDER prints as "FOLDER".
     */
    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Runs during class initialisation; SharedLinkType passes 0 to the same SerializerFactory
        // class.
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new SerializerFactory(3));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (SharedWithMeKind.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<SharedWithMeKind> serializer() {
        return Companion.serializer();
    }
}
