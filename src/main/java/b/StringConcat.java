// Hand-on for an R8 toString outline (the tree also calls it b.StringBuilders.concat): prefix + v + suffix.
package b;

public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String prefix, String suffix, long value) {
        return StringBuilders.concat(prefix, suffix, value);
    }
}
