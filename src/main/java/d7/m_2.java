// Hand-on for R8's throw-block outline class (no library class): each member throws as the inlined require/check did.
package d7;

public final class m_2 {
    private m_2() {
    }

    /** throw new IllegalArgumentException(message): a failed require. */
    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }

    /** throw new IllegalStateException(message): a failed check. */
    public static void s(String message) {
        throw new IllegalStateException(message);
    }
}
