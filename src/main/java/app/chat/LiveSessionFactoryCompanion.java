/*
 * Memberless class whose shared INSTANCE backs LiveSessionFactory.Companion.
 */
package app.chat;

public final class LiveSessionFactoryCompanion {

	public static final LiveSessionFactoryCompanion INSTANCE = new LiveSessionFactoryCompanion();
}
