/*
 * Each call builds a new Object array with one slot per flow in elements. kind selects a switch
 * case, and every case yields an array of that same length.
 */
package recorder;

public final class ArrayFactory implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final kotlinx.coroutines.flow.Flow[] elements;

    public ArrayFactory(kotlinx.coroutines.flow.Flow[] elements, int kind) {
        this.kind = kind;
        this.elements = elements;
    }

    @Override
    public final Object invoke() {
        int createdSizeNext = this.kind;
        switch (createdSizeNext) {
            case 0:
                return new Object[this.elements.length];
            default:
                return new Object[this.elements.length];
        }
    }
}
