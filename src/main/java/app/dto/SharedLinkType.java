package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.SharedLinkType$Companion;

/**
 * Shared link access type
 *
 * Values: PUBLIC, AUTHENTICATED, EMAIL_RESTRICTED
 */
@kotlinx.serialization.Serializable(with = SharedLinkTypeSerializer.class)
public enum SharedLinkType {
    pUBLIC("PUBLIC"),

    aUTHENTICATED("AUTHENTICATED"),

    /**
     * Prints "EMAIL_RESTRICTED"; name() has neither the underscore nor the upper-case first
     * letter.
     */
    eMAILRESTRICTED("EMAIL_RESTRICTED");

    public final String value;
    public static final SharedLinkType$Companion Companion = new SharedLinkType$Companion();

    private SharedLinkType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // SharedWithMeKind passes 3 to this same SerializerFactory class.
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new SerializerFactory(0));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (SharedLinkType.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<SharedLinkType> serializer() {
        return Companion.serializer();
    }
}
