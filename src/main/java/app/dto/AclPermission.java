/*
 * Maps each access permission to the string used on the wire, keeping that string in value and
 * returning it from toString.
 */
package app.dto;

import app.payment.PaymentSerializers;

import ru.valvitro.recorder.core.network.rest.dto.AclPermissionType$Companion;

/**
 * Access permission
 */
@kotlinx.serialization.Serializable(with = AclPermissionSerializer.class)
public enum AclPermission {
    /**
     * Constant names differ from the wire strings, so valueOf("READ") throws
     * IllegalArgumentException while valueOf("rEAD") returns this constant; ordinals follow
     * declaration order, which puts aDMIN at 3, after unknown.
     */
    rEAD("READ"),

    wRITE("WRITE"),

    unknown("__client_unknown__"),

    aDMIN("ADMIN");

    public final String value;
    public static final AclPermissionType$Companion Companion = new AclPermissionType$Companion();

    private AclPermission(String value) {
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
                new PaymentSerializers(17));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (AclPermission.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<AclPermission> serializer() {
        return Companion.serializer();
    }
}
