/*
 * State carrying one final value, which can be any Object, including null.
 */
package app.state;

public final class ValueState extends State {
    public final Object value;

    public ValueState(Object value) {
        super();
        this.value = value;
    }
}
