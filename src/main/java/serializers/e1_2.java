// Hand-on for R8's name of kotlinx.serialization.internal.StringSerializer: the field is the real instance.
package serializers;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class e1_2 {
    private e1_2() {
    }

    /** StringSerializer.INSTANCE. */
    public static final KSerializer<String> a = StringSerializer.INSTANCE;
}
