/*
 * Names three button tones; the constants carry no fields or methods.
 */
package app.document2;

public enum ButtonTone {
    PRIMARY,
    ACCENT,
    NEUTRAL
}
