/*
 * Lays out the recording sheet inside a BoxWithConstraints, sizing it between a collapsed height
 * and the height the constraints leave. The target height is animated when fullHeight toggles.
 * While the shared resizing flag is set, the height follows the shared float offset instead,
 * clamped to that range. The resulting expansion fraction drives the side padding, bottom padding
 * and bottom corner radius. The surface content is a kind-0 RecordingLambda that receives the same
 * resizing and offset state objects, so its drag callbacks and this layout share them.
 */
package recorder;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScopeImpl;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.DpCornerSize;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.unit.Constraints;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;

import checks.Checks;

import app.common.CommonUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class RecordingSheet implements Function3 {
    /**
     * Subtracted, in dp, from the maximum height the constraints allow.
     */
    public final float anchorOffset;
    /**
     * Subtracted again to get the available height, and added to the sheet's bottom padding.
     */
    public final float topInset;
    public final boolean fullHeight;
    public final Density density;
    public final MutableState isResizing;
    public final MutableFloatState navigationInsets;
    public final Function1 onHeightChange;
    public final ComposableLambdaImpl dragModifier;

    public RecordingSheet(float anchorOffset, float topInset, boolean fullHeight, Density density, MutableState isResizing, MutableFloatState navigationInsets, Function1 onHeightChange, ComposableLambdaImpl dragModifier) {
        this.anchorOffset = anchorOffset;
        this.topInset = topInset;
        this.fullHeight = fullHeight;
        this.density = density;
        this.isResizing = isResizing;
        this.navigationInsets = navigationInsets;
        this.onHeightChange = onHeightChange;
        this.dragModifier = dragModifier;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changedFlags) {
        BoxWithConstraintsScopeImpl boxScope = (BoxWithConstraintsScopeImpl) scope;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        int flags = (Integer) changedFlags;
        float collapsedHeight = RecordingSheetKt.CollapsedHeight;
        boxScope.getClass();
        // When the caller has not reported whether the scope changed, the composer is asked, so
        // the skip decision below has that information.
        if ((flags & 6) == 0) {
            flags |= composerImpl.changed(boxScope) ? 4 : 2;
        }
        if (composerImpl.shouldExecute((flags & 0x13) != 18, flags & 1)) {
            Density localDensity = boxScope.density;
            long constraints = boxScope.constraints;
            // Unbounded height gives positive infinity, so availableHeight becomes infinite too.
            float maxHeight = (Constraints.hasBoundedHeight(constraints) ? localDensity.toDp(Constraints.getMaxHeight(constraints)) : Float.POSITIVE_INFINITY) - anchorOffset;
            float topInsetLocal = this.topInset;
            float availableHeight = maxHeight - topInsetLocal;
            boolean fullHeightLocal = fullHeight;
            float targetHeight;
            // fullHeight switches the animation target between availableHeight and the collapsed
            // height.
            if (fullHeightLocal) {
                targetHeight = availableHeight;
            } else {
                targetHeight = collapsedHeight;
            }
            // Animates toward the target with a 260 ms tween, labelled recording-sheet-height; the
            // animated value is used only when not resizing.
            State animatedHeight = AnimateAsStateKt.animateDpAsState(targetHeight, AnimationSpecKt.tween(260, 6, null), "recording-sheet-height", composerImpl, 432, 8);
            MutableState resizing = this.isResizing;
            boolean resizingValue = (Boolean) resizing.getValue();
            Density densityLocal = this.density;
            MutableFloatState insets = this.navigationInsets;
            float currentHeight;
            if (resizingValue) {
                // While resizing, follow the drag offset, kept between the collapsed and the available height
                float draggedHeight = targetHeight - densityLocal.toDp(insets.getFloatValue());
                Dp clampedHeight = new Dp(draggedHeight);
                Dp minHeight = new Dp(collapsedHeight);
                Dp maxHeight2 = new Dp(availableHeight);
                // An empty range throws. This happens when anchorOffset plus topInset leave less
                // room than the collapsed height.
                if (minHeight.compareTo(maxHeight2) > 0) {
                    Checks.throwIllegalArgument("Cannot coerce value to an empty range: maximum ", maxHeight2, " is less than minimum ", minHeight, 46);
                    return null;
                }
                // Example: with the target at the available height and an offset that converts to
                // 50 dp, the sheet is 50 dp shorter than full, but never shorter than collapsed or
                // taller than available.
                if (clampedHeight.compareTo(minHeight) < 0) {
                    clampedHeight = minHeight;
                } else if (clampedHeight.compareTo(maxHeight2) > 0) {
                    clampedHeight = maxHeight2;
                }
                currentHeight = clampedHeight.value;
            } else {
                currentHeight = ((Dp) animatedHeight.getValue()).value;
            }
            // Fraction 0 means collapsed and 1 means full available height, with values outside
            // clamped. At 0 the side padding is 8 dp and the bottom radius 20 dp, at 0.5 they are
            // 4 and 10, and at 1 both reach 0.
            float fraction = CommonUtils.coerceIn((currentHeight - collapsedHeight) / (availableHeight - collapsedHeight), 0.0F, 1.0F);
            float expandedHeight = RecordingSheetKt.ExpandedHeight;
            float inverse = 1.0F - fraction;
            float horizontalPadding = 8 * inverse;
            float topRadius = 20;
            float bottomRadius = inverse * topRadius;
            BiasAlignment bottomCenter = Alignment.Companion.BottomCenter;
            // Bottom padding goes from expandedHeight plus topInset at fraction 0 down to topInset
            // at fraction 1. The sheet is aligned to the bottom centre, fills the width and gets
            // the computed height.
            Modifier sheetModifier = TestTagKt.testTag(SizeKt.height(SizeKt.fillMaxWidth(PaddingKt.padding(BoxScopeInstance.INSTANCE.align(Modifier.Companion, bottomCenter), horizontalPadding, 0.0F, horizontalPadding, expandedHeight * inverse + topInsetLocal, 2), 1.0F),
                    currentHeight), "recording-sheet");
            RoundedCornerShape shape = RoundedCornerShapeKt.CircleShape;
            // Top corners keep a 20 dp radius while the bottom ones shrink with the fraction. The
            // content lambda is remembered and receives fullHeight, the height callback, density
            // and both shared states.
            SurfaceKt.Surface(sheetModifier, new RoundedCornerShape(new DpCornerSize(topRadius), new DpCornerSize(topRadius), new DpCornerSize(bottomRadius), new DpCornerSize(bottomRadius)),
                    ((ColorScheme) composerImpl.consume(ColorSchemeKt.LocalColorScheme)).surface, 0L, 0.0F, 6, null,
                    ComposableLambdaKt.rememberComposableLambda(-1613167966, new RecordingLambda(fullHeightLocal, onHeightChange, densityLocal, resizing, insets, this.dragModifier), composerImpl), composerImpl, 12779520, 88);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
