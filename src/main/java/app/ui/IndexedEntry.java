package app.ui;

/**
 * Pairs an integer tag with a value.
 */
public final class IndexedEntry {

    public final int index;

    public final Object value;

    /**
     * The value comes first in the parameter list and the index second, which is the reverse of
     * the field order.
     */
    public IndexedEntry(Object obj, int index) {
        this.index = index;
        this.value = obj;
    }
}
