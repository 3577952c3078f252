// Hand-on for R8's name of kotlin.Unit that Java callers read as `ba.z_2.a` (Unit.INSTANCE).
package ba;

public final class z_2 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private z_2() {
    }
}
