/*
 * Empty type exposed as PageInfo.Companion; it declares no members.
 */
package app.chat;

public final class PageInfoCompanion {
}
