/*
 * Singleton State with no data; INSTANCE is created once in the static initializer.
 */
package app.state;

public final class EmptyState extends State {
    public static final EmptyState INSTANCE;

    static {
        EmptyState emptyState = new EmptyState();
        INSTANCE = emptyState;
    }
}
