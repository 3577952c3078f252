// Hand-on for the outlined helper of R8's merged class b0.d_2 that the decompiled `when` fallbacks call: c() throws
// kotlin.NoWhenBranchMatchedException, as the compiled `when` does. Only c() is here (the class's lambda kinds are
// not needed by built files yet).
package b0;

public final class d_2 {
    private d_2() {
    }

    public static void c() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
