// Hand-on for R8's name of kotlinx.serialization.internal.LongSerializer: the field is the real instance.
package serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;

public final class k0_2 {
    private k0_2() {
    }

    /** LongSerializer.INSTANCE. */
    public static final KSerializer<Long> a = LongSerializer.INSTANCE;
}
