// Hand-on for R8 throw outlines (inlined require/check/error): only fail(msg) here, as protobuf's enum getNumber throws it.
package checks;

public final class Checks {
    private Checks() {
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
