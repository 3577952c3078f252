/*
 * Abstract State subtype that adds no members of its own.
 */
package app.state;

public abstract class BaseState extends State {
}
