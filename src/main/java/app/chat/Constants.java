/*
 * Empty final class that declares no members of its own.
 */
package app.chat;

public final class Constants {
}
