// Hand-on for R8's merged static class a.a_2 (here kotlinx.serialization.json.JsonKt and ContextCompat): each member calls the real library.
package a;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonKt;

public final class a_2 {
    private a_2() {
    }

    /** Json(from = Json.Default, builderAction): the Json { ... } builder. */
    public static Json t(Function1<? super JsonBuilder, Unit> builderAction) {
        return JsonKt.Json(Json.Default, builderAction);
    }

    /** ContextCompat.checkSelfPermission(context, permission). */
    public static int E(android.content.Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission);
    }
}
