/*
 * Draws one list item for an item scope and an index, choosing the element type by kind. Kind 0
 * reads a mixed list of RecordingItem and DocItem wrappers and unwraps each to a recording row or
 * a document row. Kind 1 treats every entry as a RecordingRowItem, and other kinds treat every
 * entry as a DocumentRowItem. Every kind first fills the change-flag bits for scope and index and
 * skips drawing when R says so. Otherwise it passes the same callbacks, selection and modifier to
 * the row composable inside a group opened with a0 and closed with q(false).
 */
package app.recording3;

import ba.Unit;
import java.util.List;

public final class RecordingRowsLambda implements oa.r_2 {
    public final int kind;
    /**
     * The element type must match the kind. A wrong entry fails the cast in c, and in kind 0 an
     * entry that is not a wrapper reaches the throw.
     */
    public final List rows;
    public final LibrarySelection selection;
    public final u1.q_2 modifier;
    public final LibraryCallbacks callbacks;

    public RecordingRowsLambda(List list, LibraryCallbacks libraryCallbacks, LibrarySelection librarySelection, u1.q_2 modifier, int kind) {
        this.kind = kind;
        this.rows = list;
        this.callbacks = libraryCallbacks;
        this.selection = librarySelection;
        this.modifier = modifier;
    }

    @Override // oa.r_2
    public final Object c(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.kind) {
            case 0:
                d0.c_2 itemScope = (d0.c_2) obj;
                int intValue = ((Number) obj2).intValue();
                d1.k0_2 composer = (d1.k0_2) obj3;
                int intValue2 = ((Number) obj4).intValue();
                // Bits 6 and 48 are filled only when the caller left them empty: 4 or 2 comes from
                // f(itemScope), and 32 or 16 from d(index).
                if ((intValue2 & 6) == 0) {
                    intValue2 |= composer.f(itemScope) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    intValue2 |= composer.d(intValue) ? 32 : 16;
                }
                // Mask 147 keeps bits 1, 2, 16 and 128, and the second argument is false only when
                // those bits read exactly 146. Example: an incoming 128 with f and d both false
                // gives 128|2|16 = 146, so that check is false. With f true the value is 148, and
                // 148 & 147 = 144, so it is true.
                if (composer.R(intValue2 & 1, (intValue2 & 147) != 146)) {
                    RecordingRow recordingRow = (RecordingRow) this.rows.get(intValue);
                    composer.a0(-558997086);
                    // Each branch opens its own group inside the outer one and closes it before
                    // the outer q(false), so the nesting stays balanced on both drawing paths.
                    if (recordingRow instanceof RecordingItem) {
                        composer.a0(1228895532);
                        RecordingRowItem recordingRowItem = ((RecordingItem) recordingRow).row;
                        LibraryCallbacks libraryCallbacks = this.callbacks;
                        LibrarySelection librarySelection = this.selection;
                        u1.q_2 modifier = this.modifier;
                        LibraryComposablesKt.RecordingRow(recordingRowItem, libraryCallbacks, librarySelection, modifier, composer, 3592);
                        composer.q(false);
                    } else if (recordingRow instanceof DocItem) {
                        composer.a0(1228898763);
                        DocumentRowItem documentRowItem = ((DocItem) recordingRow).row;
                        LibraryCallbacks libraryCallbacks2 = this.callbacks;
                        LibrarySelection librarySelection2 = this.selection;
                        u1.q_2 modifier2 = this.modifier;
                        LibraryComposablesKt.DocumentRow(documentRowItem, libraryCallbacks2, librarySelection2, modifier2, composer, 3592);
                        composer.q(false);
                    } else {
                        // Any other row type ends here with an exception built from the composer,
                        // and no row is drawn.
                        throw b.m_2.c(1228893825, composer, false);
                    }
                    composer.q(false);
                    return Unit.a;
                }
                // A skipped item still returns Unit but draws nothing.
                composer.U();
                return Unit.a;
            case 1:
                d0.c_2 itemScope2 = (d0.c_2) obj;
                int intValue3 = ((Number) obj2).intValue();
                d1.k0_2 composer2 = (d1.k0_2) obj3;
                int intValue4 = ((Number) obj4).intValue();
                if ((intValue4 & 6) == 0) {
                    intValue4 |= composer2.f(itemScope2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    intValue4 |= composer2.d(intValue3) ? 32 : 16;
                }
                if (composer2.R(intValue4 & 1, (intValue4 & 147) != 146)) {
                    RecordingRowItem recordingRowItem3 = (RecordingRowItem) this.rows.get(intValue3);
                    composer2.a0(1626281333);
                    LibraryCallbacks libraryCallbacks3 = this.callbacks;
                    LibrarySelection librarySelection3 = this.selection;
                    u1.q_2 modifier3 = this.modifier;
                    LibraryComposablesKt.RecordingRow(recordingRowItem3, libraryCallbacks3, librarySelection3, modifier3, composer2, 3592);
                    composer2.q(false);
                    return Unit.a;
                }
                composer2.U();
                return Unit.a;
            default:
                d0.c_2 itemScope3 = (d0.c_2) obj;
                int intValue5 = ((Number) obj2).intValue();
                d1.k0_2 composer3 = (d1.k0_2) obj3;
                int intValue6 = ((Number) obj4).intValue();
                if ((intValue6 & 6) == 0) {
                    intValue6 |= composer3.f(itemScope3) ? 4 : 2;
                }
                if ((intValue6 & 48) == 0) {
                    intValue6 |= composer3.d(intValue5) ? 32 : 16;
                }
                if (composer3.R(intValue6 & 1, (intValue6 & 147) != 146)) {
                    DocumentRowItem documentRowItem3 = (DocumentRowItem) this.rows.get(intValue5);
                    composer3.a0(-412163110);
                    LibraryCallbacks libraryCallbacks4 = this.callbacks;
                    LibrarySelection librarySelection4 = this.selection;
                    u1.q_2 modifier4 = this.modifier;
                    LibraryComposablesKt.DocumentRow(documentRowItem3, libraryCallbacks4, librarySelection4, modifier4, composer3, 3592);
                    composer3.q(false);
                    return Unit.a;
                }
                composer3.U();
                return Unit.a;
        }
    }
}
