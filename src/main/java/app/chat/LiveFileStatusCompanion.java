/*
 * Empty type exposed as LiveFileStatus.Companion; it declares no members.
 */
package app.chat;

public final class LiveFileStatusCompanion {
}
