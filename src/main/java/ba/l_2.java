// Hand-on for R8's name of kotlin.Result: each member calls the real library (only the members callers here use).
package ba;

import kotlin.Result;

public final class l_2 {
    private l_2() {
    }

    /** Result.exceptionOrNull-impl(value): the failure's exception, or null for a success (the mangled name can't be written in Java). */
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
