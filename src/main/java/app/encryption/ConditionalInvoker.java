package app.encryption;

import app.flow.Channel2;
import app.flow.FlowChannel;

import app.home.voice.LegacyPlatformTextInputServiceAdapter;

import app.base.Unit;

import app.functions.ActionFunction;

// Conditionally invokes a target ActionFunction or sends to the adapter's channel based on a boolean flag
public final class ConditionalInvoker implements ActionFunction {
    public final int kind;
    /**
     * Fixed at construction, so every invoke on a given instance takes the same branch.
     */
    public final boolean enabled;
    public final Object target;

    public ConditionalInvoker(int kind, Object target, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: { // Invoke target if enabled is FALSE
                ActionFunction action = (ActionFunction) target;
                // Kind 0 inverts the flag, so the action runs only when enabled is false.
                if (!enabled) {
                    action.invoke();
                }
                return Unit.instance;
            }
            case 1: { // Invoke target if enabled is TRUE
                ActionFunction action = (ActionFunction) target;
                if (enabled) {
                    action.invoke();
                }
                return Unit.instance;
            }
            default: { // Send Unit to the adapter's channel if enabled is TRUE
                LegacyPlatformTextInputServiceAdapter adapter = (LegacyPlatformTextInputServiceAdapter) target;
                boolean isEnabled = enabled;
                Unit unit = Unit.instance;
                if (isEnabled) {
                    FlowChannel flowCallback = adapter.getScope();
                    // A missing scope makes the call do nothing. A scope that is not a Channel2
                    // throws ClassCastException on the cast below.
                    if (flowCallback != null) {
                        Channel2 channel = (Channel2) flowCallback;
                        channel.send(unit);
                    }
                }
                return unit;
            }
        }
    }
}
