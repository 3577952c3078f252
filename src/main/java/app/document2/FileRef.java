package app.document2;

import java.io.File;

/**
 * Reference to a file on disk.
 */
public final class FileRef {
    public final File file;

    public FileRef(File file) {
        // Forces a NullPointerException on null at construction.
        file.getClass();
        this.file = file;
    }
}
