// Written from its one caller (app/mapping/ValueMapper kind 10 casts its input to it and hands it back). The tree's
// app/async2/ValueHolder (same simple name) holds an a6.x_2, which no file of the build has.
package holders;

public interface ValueHolder {
}
