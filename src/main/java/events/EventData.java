// Written from its one caller (app/mapping/ValueMapper kind 23 casts its input to it and answers Unit).
package events;

public interface EventData {
}
