// Written from its one caller (app/mapping/ValueMapper kind 5: a factory that ignores its input and makes a new
// DefaultOutput). The tree says nothing more of it.
package output;

public final class DefaultOutput {
}
