/*
 * The three outcomes an ApkInstallResult can report: success, cancellation or failure.
 */
package apkinstall;

public enum InstallStatus {
    SUCCESS,
    CANCELLED,
    FAILED;

    InstallStatus() {
    }
}
