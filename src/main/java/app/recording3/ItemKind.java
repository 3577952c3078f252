/*
 * Three kinds of library entry: folder, document and recording.
 */
package app.recording3;

public enum ItemKind {
    FOLDER,
    DOCUMENT,
    RECORDING
}
