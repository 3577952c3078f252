// Hand-on for R8's name of kotlinx.serialization.json.JsonElementSerializer: the field is the real instance.
package nb;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementSerializer;

public final class o_2 {
    private o_2() {
    }

    /** JsonElementSerializer.INSTANCE. */
    public static final KSerializer<JsonElement> a_3 = JsonElementSerializer.INSTANCE;
}
