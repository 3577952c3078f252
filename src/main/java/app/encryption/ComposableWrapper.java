/*
 * Holds one target and a flag and, in invoke, draws one of three composables chosen by kind. Kind
 * 0 draws a button whose click runs the target; kind 1 hands a SettingsHolder to ItemCollector,
 * and any other kind hands a string to LabelRow, both with fixed changed flags.
 */
package app.encryption;

import app.material.Buttons;

import app.recorder.tasks.ItemCollector;

import app.recording3.LibraryComposablesKt;

import app.ui2.ComposeUtils;
import app.ui2.Composer;

import app.base.Unit;

import app.functions.ActionFunction;
import app.functions.SuspendFunction2;

import app.settings.SettingsHolder;

// Renders composable content based on a held value and enabled flag
public final class ComposableWrapper implements SuspendFunction2 {
    /**
     * 0 selects the button branch, 1 the ItemCollector branch, anything else the label row.
     */
    public final int kind;
    /**
     * Cast per kind: an ActionFunction, a SettingsHolder or a String.
     */
    public final Object target;
    public final boolean enabled;

    /**
     * Always builds kind 0.
     */
    public ComposableWrapper(ActionFunction target, boolean enabled) {
        this.kind = 0;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (kind) {
            case 0: { // Renders a button that is enabled when `enabled` is false
                ActionFunction action = (ActionFunction) target;
                Composer c = (Composer) composer;
                int changed = ((Integer) changedArg).intValue();
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The flag inverts: when it is true the button is disabled.
                    boolean isEnabled = !enabled;
                    Buttons.button(action, null, isEnabled, null, null, null, ButtonContents.actionContent, c, 805306368, 506);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.instance;
            }
            case 1: { // Renders content based on target and enabled state using ItemCollector
                SettingsHolder target = (SettingsHolder) this.target;
                Composer c = (Composer) composer;
                ((Integer) changedArg).getClass();
                // The incoming flags are only cast; fixed flags go to ItemCollector.
                int changed = ComposeUtils.updateChangedFlags(1);
                ItemCollector.render(target, enabled, c, changed);
                return Unit.instance;
            }
            default: { // Renders a label row for the stored target string and enabled state
                String target = (String) this.target;
                Composer c = (Composer) composer;
                ((Integer) changedArg).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                LibraryComposablesKt.LabelRow(target, enabled, c, changed);
                return Unit.instance;
            }
        }
    }

    /**
     * General form taking the kind explicitly.
     */
    public ComposableWrapper(Object target, boolean enabled, int i, int kind) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }
}
