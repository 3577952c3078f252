// Written from its one caller (app/mapping/ValueMapper kind 5 casts its input to it and ignores it).
package input;

public interface InputValue {
}
