/*
 * Two tabs for the library section: recent items and folders.
 */
package app.recording3;

public enum SectionTab {
    RECENT,
    FOLDERS
}
