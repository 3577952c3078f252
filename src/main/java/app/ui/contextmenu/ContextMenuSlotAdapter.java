/*
 * Adapts a seven-argument slot call into contextMenuItem, with Colors.instance as the modifier.
 * The untyped arguments are cast to text, colors, icon and click action. The boxed Boolean and
 * Integer are unboxed, so null for either throws.
 */
package app.ui.contextmenu;

import app.lang.Unit;
import app.modifier.Colors;
import app.ui.panel.ActionFunction;
import app.ui.panel.ComposableContent;
import app.ui.panel.ContentFunction7;
import app.ui2.Composer;

public final class ContextMenuSlotAdapter implements ContentFunction7 {
    @Override
    public final Object invoke(Object obj, Boolean obj2, Object obj3, Object obj4, Object obj5, Composer composer, Integer obj7) {
        String text = (String) obj;
        boolean enabled = obj2;
        ContextMenuColors colors = (ContextMenuColors) obj3;
        ComposableContent icon = (ComposableContent) obj4;
        ActionFunction onClick = (ActionFunction) obj5;
        int intValue = obj7;
        Colors base = Colors.instance;
        int dirty;
        // This function's slots are modifier bits 1–3, then text, enabled, colors, icon and
        // onClick in three-bit slots up to bits 16–18. Mask 0x92493 keeps bit 0 and the same flag
        // of seven slots, and 599186 has all seven set.
        if ((intValue & 6) == 0) {
            dirty = (composer.changed(base) ? 4 : 2) | intValue;
        } else {
            dirty = intValue;
        }
        if ((intValue & 0x30) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        if ((intValue & 0x180) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((intValue & 0xc00) == 0) {
            dirty |= composer.changed(colors) ? 2048 : 1024;
        }
        if ((intValue & 0x6000) == 0) {
            dirty |= composer.changedInstance(icon) ? 16384 : 8192;
        }
        if ((intValue & 0x30000) == 0) {
            dirty |= composer.changedInstance(onClick) ? 131072 : 65536;
        }
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            // contextMenuItem takes the modifier fourth, so the slots are rearranged. dirty >> 3 &
            // 0x3fe shifts text, enabled and colors down one slot, dirty << 9 & 0x1c00 moves the
            // modifier to bits 10–12, and icon and onClick stay put. Example: a changed text (32)
            // arrives as 4 in title's slot.
            ContextMenuComponents.contextMenuItem(text, enabled, colors, base, icon, onClick, composer, dirty & 0x70000 | (dirty >> 3 & 0x3fe | dirty << 9 & 0x1c00 | 0xe000 & dirty));
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
