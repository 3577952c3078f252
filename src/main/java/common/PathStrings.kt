package common

/** Library path helpers ('/'-separated relative paths). Written from FileSyncStore's calls. */
object PathStrings {
    /** The last segment: "a/b/c.md" gives "c.md". */
    @JvmStatic fun name(path: String): String = path.substringAfterLast('/')

    /** The last segment (the file name with its extension), as PendingOpFactory names it. */
    @JvmStatic fun baseName(path: String): String = name(path)

    /** The parent path: "a/b/c.md" gives "a/b"; a top-level name gives "". */
    @JvmStatic fun parent(path: String): String = path.substringBeforeLast('/', "")
}
