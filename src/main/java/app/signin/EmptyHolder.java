/*
 * Declares a final class with no fields or methods; RecorderViewModel keeps one static instance of
 * it.
 */
package app.signin;

public final class EmptyHolder {
}
