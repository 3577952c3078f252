package app.state;

/**
 * The base of the app's state values (BaseState, EmptyState, ValueState). Written from its
 * subclasses: the class is not in the tree, and nothing reads a member of it.
 */
public abstract class State {
}
