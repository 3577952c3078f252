/*
 * Mutable list of menu entries. addItem wraps a text function, an optional icon and a click action
 * in a MenuItemLambda and appends it as a ComposableLambda under a fixed key. render calls each
 * stored entry in insertion order with the given colors.
 */
package app.ui.contextmenu;

import app.basictext.MenuItemLambda;
import app.composable.ComposableLambda;
import app.compose.ComposeLambda;
import app.snapshot.SnapshotStateList;
import app.ui.panel.ActionFunction;
import app.ui.panel.ComposableContent;
import app.ui.panel.SuspendFunction2;
import app.ui2.Composer;
import app.ui2.RecomposeScope;

public final class ContextMenuContent {
    public final SnapshotStateList items = new SnapshotStateList();

    // bit 8 of the mask means the icon was left out and defaults to null
    public static void addItem(ContextMenuContent menu, SuspendFunction2 text, ComposableLambda icon, ActionFunction onClick, int i) {
        MenuItemLambda item = new MenuItemLambda(text, menu, (i & 8) != 0 ? null : icon, onClick);
        menu.items.add(new ComposableLambda(-1789283891, item, true));
    }

    public final void render(ContextMenuColors colors, Composer $composer, int $changed) {
        $composer.startRestartGroup(-798501095);
        // Colors occupy bits 1–3 and this menu bits 4–6. Mask 19 keeps bit 0 and both same flags,
        // so it reads 18 when neither changed. Each entry receives dirty & 14, the colors slot,
        // because colors is its first argument.
        int dirty = ($composer.changed(colors) ? 4 : 2) | $changed | ($composer.changed(this) ? 32 : 16);
        int index = 0;
        if ($composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            SnapshotStateList list = this.items;
            // size is read once, so entries appended while this loop runs are not drawn in this
            // pass.
            int size = list.size();
            for (; index < size; index++) {
                ((ComposableContent) list.get(index)).invoke(colors, $composer, dirty & 14);
            }
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope it = $composer.endRestartGroup();
        if (it != null) {
            it.block = new ComposeLambda(this, $changed, 22, colors);
        }
    }
}
