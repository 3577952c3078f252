/*
 * Immutable bundle of six app-bar callbacks that is compared, hashed and printed by value across
 * all six fields. Five are Function0 and take no argument; onMoveTargetPicked alone takes one.
 */
package app.document2;

import q5.d_2;

public final class AppBarCallbacks {
    public final kotlin.jvm.functions.Function0 onDelete;
    public final kotlin.jvm.functions.Function0 onMoveClicked;
    public final kotlin.jvm.functions.Function0 onMoveSheetDismiss;
    /**
     * The only Function1 here, so it is the one callback invoked with an argument.
     */
    public final kotlin.jvm.functions.Function1 onMoveTargetPicked;
    public final kotlin.jvm.functions.Function0 onRequestBack;
    public final kotlin.jvm.functions.Function0 onShare;

    public AppBarCallbacks(kotlin.jvm.functions.Function0 onRequestBack, kotlin.jvm.functions.Function0 onShare,
                           kotlin.jvm.functions.Function0 onMoveClicked, kotlin.jvm.functions.Function1 onMoveTargetPicked,
                           kotlin.jvm.functions.Function0 onMoveSheetDismiss, kotlin.jvm.functions.Function0 onDelete) {
        this.onRequestBack = onRequestBack;
        this.onShare = onShare;
        this.onMoveClicked = onMoveClicked;
        this.onMoveTargetPicked = onMoveTargetPicked;
        this.onMoveSheetDismiss = onMoveSheetDismiss;
        this.onDelete = onDelete;
    }

    /**
     * Equal only when every callback equals its counterpart. For lambdas without their own equals
     * this means the very same object, so callbacks rebuilt on each pass make bundles that are not
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AppBarCallbacks) {
                AppBarCallbacks that = (AppBarCallbacks) obj;
                if (!this.onRequestBack.equals(that.onRequestBack)
                        || !this.onShare.equals(that.onShare)
                        || !this.onMoveClicked.equals(that.onMoveClicked)
                        || !this.onMoveTargetPicked.equals(that.onMoveTargetPicked)
                        || !this.onMoveSheetDismiss.equals(that.onMoveSheetDismiss)
                        || !this.onDelete.equals(that.onDelete)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Starts from onRequestBack's hash times 31, then folds in onShare, onMoveClicked,
     * onMoveTargetPicked and onMoveSheetDismiss in that order through d_2 helpers with factor 31,
     * and adds onDelete's hash last. Bundles that are equal under equals hash alike as long as
     * each callback's hashCode agrees with its equals.
     */
    public final int hashCode() {
        return this.onDelete.hashCode()
                + d_2.f(this.onMoveSheetDismiss,
                d_2.g(this.onMoveTargetPicked,
                        d_2.f(this.onMoveClicked,
                                d_2.f(this.onShare,
                                        this.onRequestBack.hashCode() * 31, 31), 31), 31), 31);
    }

    /**
     * Prints every callback under its field name, in constructor order.
     */
    public final String toString() {
        return "AppBarCallbacks(onRequestBack=" + this.onRequestBack + ", onShare="
                + this.onShare + ", onMoveClicked=" + this.onMoveClicked
                + ", onMoveTargetPicked=" + this.onMoveTargetPicked + ", onMoveSheetDismiss="
                + this.onMoveSheetDismiss + ", onDelete=" + this.onDelete + ")";
    }
}
