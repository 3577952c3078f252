/*
 * Immutable outcome holding the APK File that is ready to install.
 */
package apkinstall;

import java.io.File;

public final class InstallReady implements DocumentListRepository {
    public final File apk;

    public InstallReady(File apk) {
        this.apk = apk;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InstallReady)) return false;
        InstallReady ready = (InstallReady) o;
        // File.equals compares abstract path names, so two objects naming the same path are equal;
        // the file content is never read.
        return apk.equals(ready.apk);
    }

    @Override
    public final int hashCode() {
        return apk.hashCode();
    }

    @Override
    public final String toString() {
        return "Ready(apk=" + apk + ")";
    }
}
