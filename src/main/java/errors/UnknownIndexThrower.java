// Hand-on for the plugin's `throw new UnknownFieldException(index)` in a deserialize() switch, outlined by R8.
package errors;

import kotlinx.serialization.UnknownFieldException;

public final class UnknownIndexThrower {
    private UnknownIndexThrower() {
    }

    public static void throwUnknownIndex(int index) {
        throw new UnknownFieldException(index);
    }
}
