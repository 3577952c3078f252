// Hand-on for R8's merged class of static helpers o5.b_2: the members callers here use, each handing on to the library.
package o5;

import com.google.common.base.Strings;

public final class b_2 {
    private b_2() {
    }

    /** Guava Strings.lenientFormat(template, arg). */
    public static String A(String template, Object arg) {
        return Strings.lenientFormat(template, arg);
    }

    /** CoroutineContext.plus(other) (R8's static form of the interface's default method). */
    public static kotlin.coroutines.CoroutineContext D(kotlin.coroutines.CoroutineContext context, kotlin.coroutines.CoroutineContext other) {
        return context.plus(other);
    }
}
