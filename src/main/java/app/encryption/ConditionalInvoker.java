package app.encryption;



import app.base.Unit;

import kotlin.jvm.functions.Function0;

// Conditionally invokes a target ActionFunction or sends to the adapter's channel based on a boolean flag
public final class ConditionalInvoker implements Function0 {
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
                Function0 action = (Function0) target;
                // Kind 0 inverts the flag, so the action runs only when enabled is false.
                if (!enabled) {
                    action.invoke();
                }
                return Unit.instance;
            }
            case 1: { // Invoke target if enabled is TRUE
                Function0 action = (Function0) target;
                if (enabled) {
                    action.invoke();
                }
                return Unit.instance;
            }
            default: { // kind 2 sent Unit to a Compose text-input adapter's channel (a library body, cut)
                return Unit.instance;
            }
        }
    }
}
