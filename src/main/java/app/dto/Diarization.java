/*
 * Lists the diarization choices as constants paired with wire strings, and toString gives the wire
 * form.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.DiarizationType$Companion;

@kotlinx.serialization.Serializable(with = DiarizationSerializer.class)
public enum Diarization {
    pyannote("pyannote"),
    sortformer("sortformer"),
    /**
     * This is the only constant whose name and wire string differ: toString yields
     * "sortformer_titanet", while valueOf accepts only "sortformerTitanet".
     */
    sortformerTitanet("sortformer_titanet");

    public final String value;
    public static final DiarizationType$Companion Companion = new DiarizationType$Companion();

    private Diarization(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Populated once during class initialisation with the result of ba.a_2.c on
        // ChatFileDtoSerializers(17).
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ChatFileDtoSerializers(17));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (Diarization.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<Diarization> serializer() {
        return Companion.serializer();
    }
}
