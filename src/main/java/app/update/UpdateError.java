/*
 * Reasons an update attempt can fail; Failed carries one as its reason.
 */
package app.update;

public enum UpdateError {

    DOWNLOAD,
    CHECKSUM,
    INSTALL,
    UNKNOWN_SOURCES_DENIED,
    STORE_UNAVAILABLE;
}
