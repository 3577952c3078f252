/*
 * Serves four roles chosen by kind: kind 0, kind 1 and every value outside 0 to 2 replay a
 * captured composable call (SceneContent, PlayerBar, SettingsPlanPicker) with the composer, while
 * kind 2 is the measure policy of a scaffold layout. Each constructor stores its arguments in
 * shared untyped fields and invoke casts them back per kind, so what a field holds depends on
 * which constructor ran. The measure path subcomposes the top bar, snackbar, floating button,
 * bottom bar and main content in turn, computes the button's position and the bottom offsets of
 * the button and snackbar, publishes content padding to the spacing holder, and hands all results
 * to ScaffoldMeasureBlock for placement.
 */
package ui.scaffold;

import app.base.AnyFunction;
import app.base.Unit;

import app.collections.CollectionUtils;
import app.collections.LayoutAlignments;

import app.compose.ModifierBuilders;
import app.compose.ScaffoldIntrinsics;
import app.compose.ScaffoldMeasurer;
import app.compose.SpacingConfig;

import app.document2.DetailRecord;
import app.document2.RecordingRepository;

import app.functions.ActionFunction;
import app.functions.SuspendFunction;
import app.functions.SuspendFunction2;

import app.geometry.ConstraintMath;
import app.geometry.Constraints;
import app.geometry.LayoutDirection;

import app.layout.Placement;

import app.library.detail.PlayerBarKt;

import app.measure.Measurable;
import app.measure.MeasureScope;
import app.measure.Placeable;

import app.scaffold.BarDimens;
import app.scaffold.PlanPickerState;
import app.scaffold.ScaffoldMeasureBlock;
import app.scaffold.ScaffoldSlot;
import app.scaffold.SpacingHolder;

import app.sceneconfig.SceneConfig;

import app.scenes.SceneData;

import app.settings2.SettingsPlanPickerKt;
import app.settings2.SettingsState;

import app.ui.Density;
import app.ui.Modifier;

import app.ui2.Composer;
import app.ui2.ComposeUtils;

import app.ui3.ComposeHelpers;

import java.util.List;

public final class ScaffoldLambda implements SuspendFunction2 {
    // Selects which body invoke runs.
    public final int kind;
    /**
     * Kind 0: scene data; kind 1: repository; kind 2: the measurer; other kinds: settings state.
     */
    public final Object subject;
    /**
     * Kind 0: content; kind 2: top bar; other kinds: trailing action.
     */
    public final AnyFunction trailing;
    /**
     * Kind 0: scene config; kind 1: record; kind 2: snackbar; other kinds: plan list.
     */
    public final Object primary;
    /**
     * A Modifier for every kind except 2, where it holds the floating button content.
     */
    public final Object modifier;
    /**
     * Changed flags for the composable kinds; for kind 2, the floating button position.
     */
    public final int flags;
    /**
     * Kind 0: density; kind 2: bottom bar; other kinds: an action or picker state.
     */
    public final Object secondary;
    public final Object holder;
    public final AnyFunction callback;

    /**
     * Always builds kind 0.
     */
    public ScaffoldLambda(SceneData sceneData, SceneConfig sceneConfig, Modifier modifier, Density density, SuspendFunction mapper, SuspendFunction handler, SuspendFunction2 content, int flags) {
        this.kind = 0;
        this.subject = sceneData;
        this.primary = sceneConfig;
        this.modifier = modifier;
        this.secondary = density;
        this.holder = mapper;
        this.callback = handler;
        this.trailing = content;
        this.flags = flags;
    }

    /**
     * The caller supplies kind; invoke treats 1 as PlayerBar and any value other than 0, 1 and 2
     * as the plan picker, so passing 0 or 2 here would make invoke cast these fields to types they
     * were not built for.
     */
    public ScaffoldLambda(Object subject, Object primary, Object secondary, AnyFunction holder, ActionFunction callback, ActionFunction trailing, Modifier modifier, int flags, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.primary = primary;
        this.secondary = secondary;
        this.holder = holder;
        this.callback = callback;
        this.trailing = trailing;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Always builds kind 2, keeping fabPosition in flags.
     */
    public ScaffoldLambda(ScaffoldMeasurer scaffoldMeasurer, SuspendFunction2 topBar, SuspendFunction2 snackbar, SuspendFunction2 fab, int fabPosition, SuspendFunction2 bottomBar, SpacingHolder spacingHolder, SuspendFunction2 content) {
        this.kind = 2;
        this.subject = scaffoldMeasurer;
        this.trailing = topBar;
        this.primary = snackbar;
        this.modifier = fab;
        this.flags = fabPosition;
        this.secondary = bottomBar;
        this.holder = spacingHolder;
        this.callback = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0, 1 and the default take a Composer and an Integer; kind 2 takes a MeasureScope
        // and Constraints.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // Bit 0 is forced on before the update, e.g. captured flags 6 become 7.
                int changedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                Density density = (Density) this.secondary;
                SuspendFunction mapper = (SuspendFunction) this.holder;
                SuspendFunction handler = (SuspendFunction) this.callback;
                SuspendFunction2 content = (SuspendFunction2) this.trailing;
                ComposeHelpers.SceneContent((SceneData) this.subject, (SceneConfig) this.primary, (Modifier) this.modifier, density, mapper, handler, content, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                int changedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                PlayerBarKt.PlayerBar((RecordingRepository) this.subject, (DetailRecord) this.primary, (ActionFunction) this.secondary, (SuspendFunction) this.holder, (ActionFunction) this.callback, (ActionFunction) this.trailing, (Modifier) this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                ScaffoldMeasurer scaffoldMeasurer = (ScaffoldMeasurer) this.subject;
                SuspendFunction2 topBar = (SuspendFunction2) this.trailing;
                SuspendFunction2 snackbar = (SuspendFunction2) this.primary;
                SuspendFunction2 fab = (SuspendFunction2) this.modifier;
                SuspendFunction2 bottomBar = (SuspendFunction2) this.secondary;
                SpacingHolder spacingHolder = (SpacingHolder) this.holder;
                SuspendFunction2 content = (SuspendFunction2) this.callback;
                MeasureScope measureScope = (MeasureScope) obj;
                Constraints constraints = (Constraints) obj2;
                float fabSpacing = BarDimens.fabSpacing;
                // The layout always claims the full maximum width and height.
                int maxWidth = Constraints.maxWidth(constraints.value);
                int maxHeight = Constraints.maxHeight(constraints.value);
                // Same constraints with the minimum sizes dropped.
                long looseConstraints = Constraints.copy(constraints.value, 0, 0, 0, 0, 10);
                // Insets are in pixels; left and right are resolved for the current layout
                // direction.
                int leftInset = scaffoldMeasurer.leftInset(measureScope, measureScope.getLayoutDirection());
                int rightInset = scaffoldMeasurer.rightInset(measureScope, measureScope.getLayoutDirection());
                int bottomInset = scaffoldMeasurer.bottomInset(measureScope);
                // Only the first measurable of each slot is measured; the top and bottom bars use
                // the loose constraints with no inset reduction.
                Placeable topPlaceable = ((Measurable) CollectionUtils.first(measureScope.subcompose(ScaffoldSlot.TopBar, topBar))).measure(looseConstraints);
                Measurable snackbarMeasurable = (Measurable) CollectionUtils.first(measureScope.subcompose(ScaffoldSlot.Snackbar, snackbar));
                // Both horizontal insets and the bottom inset are taken off the snackbar's and
                // button's space, e.g. left 10, right 20 and bottom 30 give offsets of -30 and
                // -30.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                Placeable snackbarPlaceable = snackbarMeasurable.measure(ConstraintMath.offset(looseConstraints, horizontalOffset, verticalOffset));
                Placeable fabPlaceable = ((Measurable) CollectionUtils.first(measureScope.subcompose(ScaffoldSlot.Fab, fab))).measure(ConstraintMath.offset(looseConstraints, horizontalOffset, verticalOffset));
                int fabWidth = fabPlaceable.width;
                int fabPosition = this.flags;
                Placement placement;
                // A button measured at 0×0 counts as absent, leaving both the placement and the
                // button offset null.
                if (fabWidth == 0 && fabPlaceable.height == 0) {
                    placement = null;
                } else {
                    int fabHeight = fabPlaceable.height;
                    LayoutDirection ltr = LayoutDirection.Ltr;
                    int left;
                    // Position 0 sits at the start edge, 2 and 3 at the end edge, anything else is centred.
                    if (fabPosition == 0) {
                        if (measureScope.getLayoutDirection() == ltr) {
                            // In left-to-right the start edge is on the left, shifted by the
                            // spacing and the left inset.
                            left = measureScope.roundToPx(fabSpacing) + leftInset;
                        } else {
                            int spacingPx = measureScope.roundToPx(fabSpacing);
                            left = maxWidth - spacingPx - fabWidth - rightInset;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        // Centred between the insets, e.g. maxWidth 400, button 56, insets 10 and
                        // 20 give (400 - 56 + 10 - 20) / 2 = 167.
                        left = (maxWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (measureScope.getLayoutDirection() != ltr) {
                        left = measureScope.roundToPx(fabSpacing) + leftInset;
                    } else {
                        int spacingPx = measureScope.roundToPx(fabSpacing);
                        // E.g. maxWidth 400, spacing 16 px, button 56 and right inset 20 give 400
                        // - 16 - 56 - 20 = 308.
                        left = maxWidth - spacingPx - fabWidth - rightInset;
                    }
                    // Keeps the computed left coordinate and the button height for the measure
                    // block.
                    placement = new Placement(left, fabHeight, 5);
                }
                Placeable bottomPlaceable = ((Measurable) CollectionUtils.first(measureScope.subcompose(ScaffoldSlot.BottomBar, bottomBar))).measure(looseConstraints);
                int snackbarOffset = 0;
                // The bottom bar counts as empty under the same 0×0 test used for the button and
                // top bar.
                boolean bottomBarEmpty = bottomPlaceable.width == 0 && bottomPlaceable.height == 0;
                Integer fabOffset;
                if (placement != null) {
                    int placementHeight = placement.height;
                    int offset;
                    int extra;
                    // With a bottom bar and a position other than 3, the button sits above the bar
                    // plus spacing (bar 80, button 56, spacing 16 give 152); otherwise spacing and
                    // button sit above the bottom inset (16 + 56 + inset 24 give 96).
                    if (!bottomBarEmpty && fabPosition != 3) {
                        offset = bottomPlaceable.height + placementHeight;
                        extra = measureScope.roundToPx(fabSpacing);
                    } else {
                        offset = measureScope.roundToPx(fabSpacing) + placementHeight;
                        extra = scaffoldMeasurer.bottomInset(measureScope);
                    }
                    fabOffset = extra + offset;
                } else {
                    fabOffset = null;
                }
                int snackbarHeight = snackbarPlaceable.height;
                // A zero-height snackbar keeps offset 0; otherwise it stacks on the button offset,
                // else the bottom bar height, else the bottom inset, e.g. button offset 152 and
                // snackbar 48 give 200.
                if (snackbarHeight != 0) {
                    int base;
                    if (fabOffset != null) {
                        base = fabOffset;
                    } else {
                        Integer bottomHeight = bottomPlaceable.height;
                        if (bottomBarEmpty) {
                            bottomHeight = null;
                        }
                        base = bottomHeight != null ? bottomHeight.intValue() : scaffoldMeasurer.bottomInset(measureScope);
                    }
                    snackbarOffset = base + snackbarHeight;
                }
                ScaffoldIntrinsics scaffoldIntrinsics = new ScaffoldIntrinsics(scaffoldMeasurer, measureScope);
                // An empty bar falls back to the measurer's inset; otherwise the bar's pixel
                // height is converted to dp.
                float topPadding = topPlaceable.width == 0 && topPlaceable.height == 0 ? scaffoldIntrinsics.top() : measureScope.toDp(topPlaceable.height);
                float bottomPadding = bottomBarEmpty ? scaffoldIntrinsics.bottom() : measureScope.toDp(bottomPlaceable.height);
                float startPadding = ModifierBuilders.startPadding(scaffoldIntrinsics, measureScope.getLayoutDirection());
                float endPadding = ModifierBuilders.endPadding(scaffoldIntrinsics, measureScope.getLayoutDirection());
                SpacingConfig spacingConfig = new SpacingConfig(startPadding, topPadding, endPadding, bottomPadding);
                // Set before the main content is subcomposed below, so that composition can read
                // the padding computed in this pass.
                spacingHolder.state.setValue(spacingConfig);
                // The main content gets the full loose constraints; the bars do not shrink it, it
                // only receives the padding.
                Placeable mainPlaceable = ((Measurable) CollectionUtils.first(measureScope.subcompose(ScaffoldSlot.MainContent, content))).measure(looseConstraints);
                // No alignment lines are reported; every part is placed later by
                // ScaffoldMeasureBlock using the sizes and offsets computed here.
                return measureScope.layout(maxWidth, maxHeight, LayoutAlignments.EMPTY, new ScaffoldMeasureBlock(mainPlaceable, topPlaceable, snackbarPlaceable, maxWidth, scaffoldMeasurer, measureScope, maxHeight, snackbarOffset, bottomPlaceable, placement, fabPlaceable, fabOffset));
            }
            default: {
                Composer composer = (Composer) obj;
                Integer num = (Integer) obj2;
                num.intValue();
                // Same forced bit 0 as the other composable kinds.
                int changedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
                SettingsPlanPickerKt.SettingsPlanPicker((SettingsState) this.subject, (List) this.primary, (PlanPickerState) this.secondary, (ActionFunction) this.holder, (ActionFunction) this.callback, (ActionFunction) this.trailing, (Modifier) this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
