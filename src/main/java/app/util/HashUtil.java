// Hand-on for R8's hashCode outlines of the app's data classes (no library class): each folds one field
// into the running hash the way a Kotlin data class does, (hash + field.hashCode()) * multiplier.
package app.util;

public final class HashUtil {
    private HashUtil() {
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
