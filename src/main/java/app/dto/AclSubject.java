/*
 * Lists the kinds of subject an ACL entry can name, each tied to its wire string; toString returns
 * that string, so formatting yields "USERGROUP" rather than "uSERGROUP".
 */
package app.dto;

import app.payment.PaymentSerializers;

import ru.valvitro.recorder.core.network.rest.dto.AclSubjectType$Companion;

/**
 * ACL subject type
 */
@kotlinx.serialization.Serializable(with = AclSubjectSerializer.class)
public enum AclSubject {
    uSER("USER"),

    aLL("ALL"),

    unknown("__client_unknown__"),

    uSERGROUP("USERGROUP");

    public final String value;
    public static final AclSubjectType$Companion Companion = new AclSubjectType$Companion();

    private AclSubject(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Set once in the static block from ba.a_2.c with a PaymentSerializers(18) instance;
     * serializer() does not read this field but asks Companion.
     */
    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new PaymentSerializers(18));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (AclSubject.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<AclSubject> serializer() {
        return Companion.serializer();
    }
}
