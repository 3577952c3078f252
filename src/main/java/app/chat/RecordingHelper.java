/*
 * Empty final class with no members, state or behaviour.
 */
package app.chat;

public final class RecordingHelper {
}
