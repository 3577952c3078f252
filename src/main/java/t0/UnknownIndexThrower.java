// Hand-on for an R8 throw outline of the generated deserializers: raise(index) throws kotlinx.serialization.UnknownFieldException.
package t0;

import kotlinx.serialization.UnknownFieldException;

public final class UnknownIndexThrower {
    private UnknownIndexThrower() {
    }

    public static void raise(int index) {
        throw new UnknownFieldException(index);
    }
}
