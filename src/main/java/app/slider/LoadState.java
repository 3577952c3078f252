/*
 * Declares two constants, ERROR and STALLED, with no fields or methods.
 */
package app.slider;

public enum LoadState {
    ERROR,
    STALLED;
}
