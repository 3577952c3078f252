/*
 * Marker interface with no methods, exposing a shared companion singleton.
 */
package app.chat;

public interface LiveSessionFactory {
	LiveSessionFactoryCompanion Companion = LiveSessionFactoryCompanion.INSTANCE;
}
