/*
 * Forwards composition to one of two screens by kind. Kind 0 shows DeleteDialog with flags and
 * both content values, and kind 1 shows PermissionDeniedScreen with both content values.
 */
package app.recording3;

import app.permission.ui.PermissionScreens;
import ba.Unit;
import oa.Function2;

public final class SectionHeaderLambda implements Function2 {
    public final int kind;
    public final int flags;
    public final oa.a_2 leadingContent;
    public final oa.a_2 trailingContent;

    /**
     * This constructor always yields kind 0, the DeleteDialog path.
     */
    public SectionHeaderLambda(int flags, oa.a_2 leadingContent, oa.a_2 trailingContent, int i) {
        this.kind = 0;
        this.flags = flags;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override // oa.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.a;
        switch (this.kind) {
            case 0:
                LibraryComposablesKt.DeleteDialog(this.flags, this.leadingContent, this.trailingContent, (d1.k0_2) obj, d1.r_2.B(385));
                return unit;
            default:
                // The stored flags go through B with bit 1 forced on, whereas kind 0 always passes
                // the fixed 385.
                PermissionScreens.PermissionDeniedScreen(this.leadingContent, this.trailingContent, (d1.k0_2) obj, d1.r_2.B(this.flags | 1));
                return unit;
        }
    }

    public SectionHeaderLambda(oa.a_2 leadingContent, oa.a_2 trailingContent, int flags) {
        this.kind = 1;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.flags = flags;
    }
}
