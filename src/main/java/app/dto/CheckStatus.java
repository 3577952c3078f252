package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.CheckStatus$Companion;

/**
 * Values: Ok, Failed
 */
@kotlinx.serialization.Serializable(with = CheckStatusSerializer.class)
public enum CheckStatus {
    /**
     * Strings are capitalised but the constants are not: ok prints as "Ok" and failed as "Failed".
     */
    ok("Ok"),
    failed("Failed");

    public final String value;
    public static final CheckStatus$Companion Companion = new CheckStatus$Companion();

    private CheckStatus(String value) {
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
                new ChatFileDtoSerializers(4));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (CheckStatus.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<CheckStatus> serializer() {
        return Companion.serializer();
    }
}
