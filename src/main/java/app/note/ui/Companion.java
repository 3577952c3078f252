/*
 * Empty final class with no fields or methods; it holds no state.
 */
package app.note.ui;

public final class Companion {
}
