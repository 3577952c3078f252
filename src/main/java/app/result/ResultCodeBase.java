/*
 * Holds an integer result code or flag set in value, with kind deciding whether toString renders
 * it as four characters; the count, index, size and type getters throw unless a subclass overrides
 * them.
 */
package app.result;

public abstract class ResultCodeBase {
    public final int kind;
    public int value;

    public ResultCodeBase() {
        this.kind = 2;
    }

    /**
     * Takes the four bytes from high to low as characters, so 0x41424344 gives "ABCD".
     */
    public static String toFourCc(int i) {
        return String.valueOf((char) ((i >> 24) & 255)) + ((char) ((i >> 16) & 255)) + ((char) ((i >> 8) & 255)) + ((char) (i & 255));
    }

    public void addFlags(int i) {
        this.value |= i;
    }

    public int getCount() {
        throw new AbstractMethodError();
    }

    public int getCode() {
        return this.value;
    }

    public int getIndex() {
        throw new AbstractMethodError();
    }

    public int getSize() {
        throw new AbstractMethodError();
    }

    public int getType() {
        throw new AbstractMethodError();
    }

    /**
     * True only when every bit of i is set, so hasFlags(0) is always true.
     */
    public boolean hasFlags(int i) {
        return (this.value & i) == i;
    }

    public String toString() {
        switch (this.kind) {
            case 1:
                return toFourCc(this.value);
            default:
                return super.toString();
        }
    }

    public ResultCodeBase(int i, int i2) {
        this.kind = i2;
        this.value = i;
    }
}
