/*
 * Three distinct alignment instances (start, center, end), compared by identity.
 */
package ui.scaffold;

public final class Alignment {
    public static final Alignment start = new Alignment();
    public static final Alignment center = new Alignment();
    public static final Alignment end = new Alignment();
}
