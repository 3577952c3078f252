// Hand-on for R8's merged kotlin.LazyKt/ResultKt facade: each member calls the real library.
package ba;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class a_2 {
    private a_2() {
    }

    /** kotlin.ResultKt.throwOnFailure(result). */
    public static void e(Object result) {
        ResultKt.throwOnFailure(result);
    }

    /** kotlin.LazyKt.lazy(mode, initializer). */
    public static <T> Lazy<T> c(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }

    /** kotlin.LazyKt.lazy(mode, initializer), under the name some callers use. */
    public static <T> Lazy<T> lazy(LazyThreadSafetyMode mode, Function0<? extends T> initializer) {
        return LazyKt.lazy(mode, initializer);
    }
}
