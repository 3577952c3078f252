/*
 * Enumerates billing periods with lower-case wire strings that equal the constant names, so
 * valueOf("monthly") and the wire value agree.
 */
package app.dto;

import app.payment.PaymentSerializers;

import ru.valvitro.recorder.core.network.rest.dto.BillingTypeDataType$Companion;

@kotlinx.serialization.Serializable(with = BillingTypeSerializer.class)
public enum BillingType {
    total("total"),
    monthly("monthly");

    public final String value;
    public static final BillingTypeDataType$Companion Companion = new BillingTypeDataType$Companion();

    private BillingType(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return value;
    }

    /**
     * Filled during class initialisation from ba.a_2.c given PaymentSerializers(23); the static
     * serializer() method reaches the serializer through Companion instead.
     */
    public static final Object serializer;

    static {
        Object lazy = ba.a_2.c(
                ba.h_2.PUBLICATION,
                new PaymentSerializers(23));
        serializer = lazy;
    }

    /** The serializer with the wire values, as Kotlin callers name it (BillingType.serializer()); the one Companion gives. */
    public static kotlinx.serialization.KSerializer<BillingType> serializer() {
        return Companion.serializer();
    }
}
