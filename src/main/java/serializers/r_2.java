// Hand-on for R8's name of kotlinx.serialization.internal.DoubleSerializer: the field is the real instance.
package serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.DoubleSerializer;

public final class r_2 {
    private r_2() {
    }

    /** DoubleSerializer.INSTANCE. */
    public static final KSerializer<Double> a = DoubleSerializer.INSTANCE;
}
