/*
 * Lists the access levels READ, WRITE and ADMIN, plus UNKNOWN.
 */
package app.chat;

public enum AccessLevel {
    READ,
    WRITE,
    ADMIN,
    UNKNOWN
}
