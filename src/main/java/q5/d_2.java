// Hand-on for R8's outline class q5.d_2 (string and Compose boilerplate helpers), as callers name it: only the members callers here use.
package q5;

public final class d_2 {
    private d_2() {
    }

    /** a + s + b (a data class's toString). */
    public static String o(String a, String s, String b) {
        return a + s + b;
    }

    /** A data class's hashCode step: (h + o.hashCode()) * m (R8's helper for Function0 fields). */
    public static int f(Object o, int h, int m) {
        return (h + o.hashCode()) * m;
    }

    /** The same step for Function1 fields. */
    public static int g(Object o, int h, int m) {
        return (h + o.hashCode()) * m;
    }

    /** The layout's SetCompositeKeyHash update and its ApplyOnDeactivatedNodeAssertion (R8's outline of both). */
    public static void s(int hash, androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function2 setter,
            androidx.compose.runtime.Composer composer2, kotlin.jvm.functions.Function1 apply) {
        d1.r_2.z(composer, hash, setter);
        d1.r_2.v(composer2, apply);
    }
}
