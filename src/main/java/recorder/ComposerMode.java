/*
 * Two composer modes; ordinals follow declaration order, NOTE 0 and QUESTION 1.
 */
package recorder;

public enum ComposerMode {
    NOTE,
    QUESTION;
}
