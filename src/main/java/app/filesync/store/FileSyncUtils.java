/*
 * Static helpers for the sync store: name sanitizing and splitting, atomic file writes, whole-file
 * reads and SHA-256 hex digests. atomicWrite stages the bytes in a temp file beside the target and
 * moves it into place, while readAllBytes reads a whole file into one array even if its size
 * changes during the read. Checked exceptions from these helpers pass through rethrow unwrapped.
 * The trailing members are alternate names that forward to the helpers above.
 */
package app.filesync.store;

import errors.ErrorReporter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Set;

public abstract class FileSyncUtils {
    /**
     * Matches what sanitizeFileName replaces with '_': angle brackets, colon, double quote, both
     * slashes, bar, question mark, asterisk and control characters 0x00 to 0x1F.
     */
    public static final kotlin.text.Regex INVALID_NAME_CHARS = new kotlin.text.Regex("[<>:\"/\\\\|?*\\x00-\\x1F]");
    /**
     * The entries include the leading dot because splitExtension keeps the dot in the extension it
     * returns.
     */
    public static final Set CREATABLE_EXTENSIONS = ca.f0_2.w0(new String[]{".md", ".txt", ".html"});

    public static final void atomicWrite(File file, byte[] bytes) {
        try {
            bytes.getClass();
            File parent = file.getParentFile();
            if (parent == null) {
                throw new IllegalStateException(("atomicWrite: " + file + " has no parent directory").toString());
            }
            // mkdirs can return false when the directory appeared meanwhile, so isDirectory is
            // checked again; if it still is not a directory, the error is reported and the write
            // is skipped without throwing.
            if (! parent.isDirectory() && ! parent.mkdirs() && ! parent.isDirectory()) {
                ErrorReporter.report(parent, "atomicWrite: failed to create directory ");
                return;
            }
            // The temp file is created in the target's own directory, which the atomic move below
            // needs.
            File tempFile = File.createTempFile(".cognisync-", ".tmp", parent);
            try {
                tempFile.getClass();
                FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                try {
                    fileOutputStream.write(bytes);
                }
                catch (Throwable writeError) {
                    yb.d_2.g(fileOutputStream, writeError);
                    throw writeError;
                }
                fileOutputStream.close();
                // The stream is closed before the move so the written bytes are flushed first;
                // REPLACE_EXISTING lets the move overwrite an existing target.
                Files.move(tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            }
            catch (Throwable error) {
                // Any failure once the temp file exists deletes it, so no partial temp file is
                // left, then the error is rethrown.
                tempFile.delete();
                throw error;
            }
        } catch (Throwable thrown) {
            // Routed through rethrow so a checked IOException escapes without being declared.
            throw rethrow(thrown);
        }
    }

    public static final boolean isRecordFile(String name) {
        name.getClass();
        // The test is by suffix only, e.g. "a.rec.json" gives true and "a.json" gives false.
        return name.endsWith(".rec.json");
    }

    public static final byte[] readAllBytes(File file) {
        try {
            // A missing path or a directory returns null instead of throwing.
            if (! file.isFile()) return null;
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] bytes;
            try {
                long length = file.length();
                // Arrays are int-indexed, so a file longer than Integer.MAX_VALUE bytes cannot fit
                // one array.
                if (length > (long) Integer.MAX_VALUE) {
                    throw new OutOfMemoryError("File " + file + " is too big (" + length + " bytes) to fit in memory.");
                }
                bytes = new byte[(int)length];
                int remaining = bytes.length;
                int nextByte = 0;
                int offset = 0;
                do {
                    int read;
                    // Reads until the array is full or read signals end of stream with -1.
                    if (remaining <= 0 || (read = fileInputStream.read(bytes, offset, remaining)) < 0) break;
                    remaining -= read;
                    offset += read;
                } while (true);
                // The file shrank during the read, so the array is cut to the bytes actually read,
                // e.g. length 100 with 60 read gives 60 bytes.
                if (remaining > 0) {
                    bytes = Arrays.copyOf(bytes, offset);
                } else if ((nextByte = fileInputStream.read()) != -1) {
                    ma.a_2 buffer = new ma.a_2(8193);
                    buffer.write(nextByte);
                    qa.a_2.n(fileInputStream, buffer);
                    int total = bytes.length + buffer.size();
                    // A negative total means the int sum overflowed past Integer.MAX_VALUE.
                    if (total < 0) {
                        throw new OutOfMemoryError("File " + file + " is too big to fit in memory.");
                    }
                    byte[] extra = buffer.a();
                    bytes = Arrays.copyOf(bytes, total);
                    ca.k_2.d0(extra, (int)length, bytes, 0, buffer.size());
                }
            }
            catch (Throwable error) {
                try {
                    throw error;
                }
                finally {
                    yb.d_2.g(fileInputStream, error);
                }
            }
            fileInputStream.close();
            return bytes;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final String sanitizeBaseName(String name) {
        // The extension is dropped before sanitizing, so only the base part, e.g. "a?b" from
        // "a?b.txt", is passed on.
        return FileSyncUtils.sanitizeFileName((String)FileSyncUtils.splitExtension(name).getFirst());
    }

    public static final String sanitizeFileName(String name) {
        name.getClass();
        kotlin.text.Regex pattern = INVALID_NAME_CHARS;
        pattern.getClass();
        // Each invalid character becomes '_', e.g. "a:b" becomes "a_b".
        String replaced = pattern.toPattern().matcher(name).replaceAll("_");
        replaced.getClass();
        // Trim whitespace from both ends: first skip leading blanks, then drop trailing ones.
        int end = replaced.length() - 1;
        int start = 0;
        int startFound = 0;
        while (start <= end) {
            boolean blank;
            // startFound is 0 while leading characters are read from start, and 1 once trailing
            // characters are read from end.
            char ch = replaced.charAt(startFound == 0 ? start : end);
            // The four characters in this literal count as blank besides those qb.c_2.z accepts.
            if (qb.c_2.z(ch) || wa.f_2.T("\u0085\u00a0\u2007\u202f", ch)) {
                blank = true;
            }
            else {
                blank = false;
            }
            if (startFound == 0) {
                if (blank) {
                    ++start;
                    continue;
                }
                startFound = 1;
                // On the first non-blank at start the loop switches to the end side without moving
                // start.
                continue;
            }
            // Stops at the last non-blank; an all-blank string leaves start past end and yields an
            // empty substring.
            if (! blank) break;
            --end;
        }
        replaced = wa.f_2.r0((String)replaced.subSequence(start, end + 1).toString(), '.', ' ');
        // If the name ends up empty, "file" is returned instead.
        if (replaced.length() != 0) return replaced;
        return "file";
    }

    public static final kotlin.Pair<String, String> splitExtension(String name) {
        name.getClass();
        if (name.endsWith(".rec.json")) {
            // The compound ".rec.json" suffix, 9 characters long, is kept whole as the extension
            // instead of splitting at one of its dots.
            int baseLength = name.length() - 9;
            if (baseLength < 0) {
                baseLength = 0;
            }
            return new kotlin.Pair<>(wa.f_2.n0(baseLength, name), ".rec.json");
        }
        // Other names split at the dot that wa.f_2.b0 finds; the extension keeps its dot, and a
        // name without a dot gets an empty extension.
        int dot = wa.f_2.b0(name, '.', 0, 6);
        if (dot >= 0) return new kotlin.Pair<>(name.substring(0, dot), name.substring(dot));
        return new kotlin.Pair<>(name, "");
    }

    public static final kotlin.Pair<String, String> splitParentPath(String path) {
        path.getClass();
        int slash = wa.f_2.b0(path, '/', 0, 6);
        if (slash < 0) {
            return new kotlin.Pair<>("/", path);
        }
        // Example: "docs/a.md" splits into "/docs" and "a.md", while a path with no slash gets
        // parent "/".
        return new kotlin.Pair<>("/" + path.substring(0, slash), path.substring(slash + 1));
    }

    public static final String sha256Hex(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(bytes);
            StringBuilder stringBuilder = new StringBuilder(digest.length * 2);
            int count = digest.length;
            int index = 0;
            while (index < count) {
                byte by = digest[index];
                // Each byte gives two lowercase hex digits, high nibble first; masking with 255
                // avoids sign extension, e.g. byte -1 gives "ff".
                stringBuilder.append("0123456789abcdef".charAt((by & 255) >>> 4));
                stringBuilder.append("0123456789abcdef".charAt(by & 15));
                ++index;
            }
            return stringBuilder.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // The names the sync session uses for the members above.
    public static final Set<String> syncedExtensions = CREATABLE_EXTENSIONS;

    public static final void writeAtomically(File file, byte[] bytes) {
        atomicWrite(file, bytes);
    }

    public static final boolean isRecordingPath(String path) {
        return isRecordFile(path);
    }
}
