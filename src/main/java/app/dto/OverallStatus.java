package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.OverallStatus$Companion;

/**
 * Values: Ok, PartiallyOk, Failed
 */
@kotlinx.serialization.Serializable(with = OverallStatusSerializer.class)
public enum OverallStatus {
    /**
     * partiallyOk prints as "PartiallyOk", so name() and toString differ; "Ok" and "Failed" also
     * appear in CheckStatus.
     */
    ok("Ok"),
    partiallyOk("PartiallyOk"),
    failed("Failed");

    public final String value;
    public static final OverallStatus$Companion Companion = new OverallStatus$Companion();

    private OverallStatus(String value) {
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
                new ManualAndMeetingSerializers(25));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (OverallStatus.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<OverallStatus> serializer() {
        return Companion.serializer();
    }
}
