// Hand-on: R8's outline helper hosted in b0.d_2: c() throws kotlin.NoWhenBranchMatchedException (only that member).
package b0;

public final class d_2 {
    private d_2() {
    }

    /** throw new kotlin.NoWhenBranchMatchedException(). */
    public static void c() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
