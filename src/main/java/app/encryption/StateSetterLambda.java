package app.encryption;

import app.slider.SliderImpl;

import app.ui2.MutableState;

import app.units.DurationValue;

import app.base.Unit;

import java.util.List;

import app.functions.ActionFunction;
import app.functions.SuspendFunction;

import app.layout.LayoutNode;

import app.state.ConditionalValue;

// Writes the input into the state or hands it to a callback stored in the state, depending on kind
public final class StateSetterLambda implements SuspendFunction {
    /**
     * Chosen at construction and selects the branch in invoke. Any kind without its own case,
     * including negatives, falls to the default, which stores a LayoutNode.
     */
    public final int kind;
    public final MutableState state;

    public StateSetterLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Unit unit = Unit.instance;
        MutableState state = this.state;
        switch (kind) {
            case 0: { // Sets the string value
                String data = (String) value;
                // A null input throws NullPointerException here, so this kind never stores null.
                // Kinds 8, 9, 11 and 12 behave the same way.
                data.getClass();
                state.setValue(data);
                return unit;
            }
            case 1: { // Sets the list if the state is present
                List data = (List) value;
                // This is the only kind that tolerates a null state. The list itself is stored
                // without a null check, so null can be written.
                if (state != null) {
                    state.setValue(data);
                }
                return unit;
            }
            case 2: { // Sets the second or the first value depending on the holder's flag
                ConditionalValue holder = (ConditionalValue) value;
                state.setValue(holder.useSecond ? holder.second : holder.first);
                return unit;
            }
            case 3: { // Forwards the value to the callback stored in the state
                DurationValue durationValue = (DurationValue) value;
                // The state must hold a SuspendFunction when this runs. Any other value throws
                // ClassCastException, and null throws NullPointerException on the call.
                SuspendFunction callback = (SuspendFunction) state.getValue();
                callback.invoke(durationValue);
                return unit;
            }
            case 4: // Sets the layout node
            case 5: {
                LayoutNode node = (LayoutNode) value;
                state.setValue(node);
                return unit;
            }
            case 6: { // Sets the boolean value
                Boolean b = (Boolean) value;
                b.booleanValue();
                state.setValue(b);
                return unit;
            }
            case 7: { // Sets the layout node
                LayoutNode node = (LayoutNode) value;
                state.setValue(node);
                return unit;
            }
            case 8: { // Sets the string value
                String data = (String) value;
                data.getClass();
                state.setValue(data);
                return unit;
            }
            case 9: { // Sets the string value
                String data = (String) value;
                data.getClass();
                state.setValue(data);
                return unit;
            }
            case 10: { // Runs the action stored in the state
                DurationValue durationValue = (DurationValue) value;
                float trackWidth = SliderImpl.defaultTrackWidth;
                // The input must still pass the DurationValue cast, but the stored action is
                // called with no argument.
                ActionFunction action = (ActionFunction) state.getValue();
                action.invoke();
                return unit;
            }
            case 11: { // Sets the string value
                String data = (String) value;
                data.getClass();
                state.setValue(data);
                return unit;
            }
            case 12: { // Sets the string value
                String data = (String) value;
                data.getClass();
                state.setValue(data);
                return unit;
            }
            case 13: { // Forwards the value to the stored callback
                Float f = (Float) value;
                f.getClass();
                SuspendFunction callback = (SuspendFunction) state.getValue();
                callback.invoke(f);
                return unit;
            }
            case 14: { // Invokes the stored callback, expects a Number return value
                Float f = (Float) value;
                f.getClass();
                SuspendFunction callback = (SuspendFunction) state.getValue();
                // This is the only kind that returns something other than Unit: the callback's
                // result, unboxed to a float. A null result throws NullPointerException, and a
                // result that is not a Number throws ClassCastException.
                Number result = (Number) callback.invoke(f);
                return result.floatValue();
            }
            case 15: { // Sets the float value
                Float f = (Float) value;
                f.floatValue();
                state.setValue(f);
                return unit;
            }
            default: { // Sets the layout node
                LayoutNode node = (LayoutNode) value;
                state.setValue(node);
                return unit;
            }
        }
    }
}
