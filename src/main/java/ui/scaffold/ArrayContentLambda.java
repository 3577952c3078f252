/*
 * Captures every argument of one ComposeHelpers.NavDisplayContent call so it can be replayed later
 * as a two-argument function of a composer and an integer. The integer's value is never used;
 * invoke recomputes both flag words from the captured ones and forwards everything else unchanged,
 * returning Unit.
 */
package ui.scaffold;

import app.base.Unit;

import app.functions.ActionFunction;
import app.functions.SuspendFunction;
import app.functions.SuspendFunction2;

import app.ui.Density;
import app.ui.Modifier;

import app.ui2.Composer;
import app.ui2.ComposeUtils;

import app.ui3.ComposeHelpers;

import java.util.ArrayList;
import java.util.List;

public final class ArrayContentLambda implements SuspendFunction2 {
    /**
     * Each field is passed to NavDisplayContent in the order the fields are declared, with the
     * composer and the two flag words last.
     */
    public final ArrayList entries;
    public final Modifier modifier;
    public final Density density;
    public final List leadingEntries;
    public final List trailingEntries;
    public final SuspendFunction entryMapper;
    public final SuspendFunction keyMapper;
    public final SuspendFunction2 content;
    public final ActionFunction action;
    public final int changed;
    public final int defaultFlags;

    public ArrayContentLambda(ArrayList entries, Modifier modifier, Density density, List leadingEntries, List trailingEntries, SuspendFunction entryMapper, SuspendFunction keyMapper, SuspendFunction2 content, ActionFunction action, int changed, int defaultFlags) {
        this.entries = entries;
        this.modifier = modifier;
        this.density = density;
        this.leadingEntries = leadingEntries;
        this.trailingEntries = trailingEntries;
        this.entryMapper = entryMapper;
        this.keyMapper = keyMapper;
        this.content = content;
        this.action = action;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Unboxed only so a null second argument fails with a NullPointerException; the value
        // itself is ignored.
        num.intValue();
        // Bit 0 is set before the update, so a captured value of 4 reaches
        // ComposeUtils.updateChangedFlags as 5.
        int changedFlags = ComposeUtils.updateChangedFlags(this.changed | 1);
        // The default flags get the same update but without the forced bit.
        int defaultsFlags = ComposeUtils.updateChangedFlags(this.defaultFlags);
        Density density = this.density;
        List leading = this.leadingEntries;
        ComposeHelpers.NavDisplayContent(this.entries, this.modifier, density, leading, this.trailingEntries, this.entryMapper, this.keyMapper, this.content, this.action, composer, changedFlags, defaultsFlags);
        return Unit.INSTANCE;
    }
}
