/*
 * Holds the arguments of one ComposeHelpers.BackstackContent call and replays them when invoked
 * with a composer and an integer. invoke rejects a null integer but ignores its value, derives the
 * flag word from the constant 1 rather than from anything captured, and passes all eleven stored
 * arguments followed by the composer and that flag word, returning Unit.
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

import java.util.List;

public final class ContentSlotLambda implements SuspendFunction2 {
    public final List entries;
    public final Modifier modifier;
    public final Density density;
    public final ActionFunction action;
    public final List leadingEntries;
    public final List middleEntries;
    public final List trailingEntries;
    public final SuspendFunction entryMapper;
    public final SuspendFunction keyMapper;
    public final SuspendFunction2 content;
    /**
     * Forwarded as the last stored argument, immediately before the composer.
     */
    public final SuspendFunction resultHandler;

    // The last parameter is not stored; invoke always passes fixed flags.
    public ContentSlotLambda(List entries, Modifier modifier, Density density, ActionFunction action, List leadingEntries, List middleEntries, List trailingEntries, SuspendFunction entryMapper, SuspendFunction keyMapper, SuspendFunction2 content, SuspendFunction resultHandler, int changed) {
        this.entries = entries;
        this.modifier = modifier;
        this.density = density;
        this.action = action;
        this.leadingEntries = leadingEntries;
        this.middleEntries = middleEntries;
        this.trailingEntries = trailingEntries;
        this.entryMapper = entryMapper;
        this.keyMapper = keyMapper;
        this.content = content;
        this.resultHandler = resultHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // Unboxed only so a null argument fails; the incoming value is never read.
        num.intValue();
        // Starts from 1 on every call, so each invocation passes the same flag word whatever the
        // caller supplies.
        int changedFlags = ComposeUtils.updateChangedFlags(1);
        ComposeHelpers.BackstackContent(this.entries, this.modifier, this.density, this.action, this.leadingEntries, this.middleEntries, this.trailingEntries, this.entryMapper, this.keyMapper, this.content, this.resultHandler, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
