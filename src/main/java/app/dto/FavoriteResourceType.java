/*
 * Names what a favorite can point at, each constant holding the upper-case wire string that
 * toString returns.
 */
package app.dto;

import ru.valvitro.recorder.core.network.rest.dto.FavoriteResourceType$Companion;

@kotlinx.serialization.Serializable(with = FavoriteResourceTypeSerializer.class)
public enum FavoriteResourceType {
    /**
     * The constant name and the wire string differ only in the case of the first letter, so
     * valueOf("RECORDING") throws IllegalArgumentException; mapping wire input back to a constant
     * has to compare against value.
     */
    rECORDING("RECORDING"),
    fOLDER("FOLDER");

    public final String value;
    public static final FavoriteResourceType$Companion Companion = new FavoriteResourceType$Companion();

    private FavoriteResourceType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    public static final Object serializer;

    static {
        // Built once from ba.a_2.c with ChatFileDtoSerializers(22).
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new ChatFileDtoSerializers(22));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (FavoriteResourceType.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<FavoriteResourceType> serializer() {
        return Companion.serializer();
    }
}
