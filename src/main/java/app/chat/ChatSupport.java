/*
 * ChatSupport declares no members; it only reserves the type name.
 */
package app.chat;

public final class ChatSupport {
}
