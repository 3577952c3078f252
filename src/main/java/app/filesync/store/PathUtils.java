package app.filesync.store;

/** Path helpers. */
public final class PathUtils {
    /** Joins a parent path and a child with '/'; an empty parent yields the child alone. */
    public static String joinPath(String parent, String child) {
        if (parent.length() == 0) {
            return child;
        }
        // joinPath("docs", "a.txt") gives "docs/a.txt".
        return parent + "/" + child;
    }
}
