package app.files;

import kotlin.text.Regex;
import wa.f_2;

/**
 * Characters matched by CacheConfig.invalidChars become '_', and the result is capped at 100
 * characters where the extension allows it.
 */
public final class FileNames {
    /**
     * Replaces disallowed characters with '_' and shortens the base name so that,
     * together with its extension, it fits into 100 characters where possible.
     */
    public static String sanitize(String name) {
        Regex invalidChars = CacheConfig.invalidChars;
        String safePath = f_2.o0(invalidChars.replace(name, "_")).toString();
        if (safePath.length() == 0) {
            // An empty result gets a fixed name, so the method never returns an empty string.
            safePath = "file";
        }
        int extIndex = f_2.b0(safePath, '.', 0, 6);
        // extIndex must be above 0, so a name starting with '.' keeps that dot in the base.
        String extension = extIndex > 0 ? safePath.substring(extIndex) : "";
        String base = extIndex > 0 ? safePath.substring(0, extIndex) : safePath;
        // A 4-character extension such as ".txt" leaves 96 characters for the base.
        int lengthLimit = 100 - extension.length();
        // At least one base character is kept, so an extension of 100 or more characters makes the
        // result longer than 100.
        int maxBaseLength = lengthLimit >= 1 ? lengthLimit : 1;
        String take = base.length() > maxBaseLength ? f_2.q0(f_2.n0(maxBaseLength, base)).toString() : base;
        return take + extension;
    }
}
