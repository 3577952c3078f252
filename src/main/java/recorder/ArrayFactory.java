package recorder;

public final class ArrayFactory implements oa.a_2 {
    public final int kind;
    public final cb.h_2[] elements;

    public ArrayFactory(cb.h_2[] elements, int kind) {
        this.kind = kind;
        this.elements = elements;
    }

    /**
     * Both kinds return a new Object array of elements.length slots, all null; elements is never
     * copied in. Empty elements gives a zero-length array, and null elements throws.
     */
    @Override
    public final Object a() {
        int createdSizeNext = this.kind;
        switch (createdSizeNext) {
            case 0:
                return new Object[this.elements.length];
            default:
                return new Object[this.elements.length];
        }
    }
}
