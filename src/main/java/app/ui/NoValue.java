/*
 * Stateless singleton whose shared INSTANCE is what ContentNode.h() returns.
 */
package app.ui;

public final class NoValue {

	public static final NoValue INSTANCE =
			new NoValue();
}
