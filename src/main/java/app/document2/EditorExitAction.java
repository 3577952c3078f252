/*
 * Two constants that tell closing the editor apart from exiting the screen; they hold no data.
 */
package app.document2;

public enum EditorExitAction {
    CLOSE_EDITOR,
    EXIT_SCREEN
}
