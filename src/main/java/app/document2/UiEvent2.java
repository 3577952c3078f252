/*
 * Declares no members, so it serves only as a shared type.
 */
package app.document2;

public interface UiEvent2 {
}
