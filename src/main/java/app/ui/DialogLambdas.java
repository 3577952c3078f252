/*
 * Picks one of thirty bodies by the index fixed at construction and runs it from a single invoke.
 * Cases 0 and 1 are layout measure functions: each converts a menu spacing value to pixels,
 * measures the child with room for that value on both sides of one axis, and reports a size
 * smaller by that amount. The other bodies are composable: each reads the boxed changed mask, asks
 * the composer whether to run, and either emits its content or skips to the group end. They emit
 * text labels, icon-and-label rows, a message, supplied content, or a box holding a divider, and
 * return Unit.INSTANCE.
 */
package app.ui;

import app.common.CommonUtils;
import app.common.Icons;
import app.compose.BoxScope;
import app.compose.DialogState;
import app.compose.MeasurePolicies;
import app.compose.ModifierBuilders;
import app.compose.SizeModifiers;
import app.ui3.ComposeHelpers;
import app.recorder.lambdas.TextStyleHolder;
import app.ui2.ComposeUtils;
import app.ui2.Composer;
import base.Unit;
import collections.Alignment;
import dimens.SerializerUtils;
import font.FontWeight;
import functions.ComposableContent;
import functions.SuspendFunction2;
import graphics.ImageVector;
import layout.text.StatePair;
import locals.CompositionLocalMap;
import material.AppColors;
import material.ColorSchemeLocal;
import material.DividerComposable;
import material.IconComposable;
import material.LocalContentColor;
import material.ProvidedValues;
import material.Text;
import measure.Measurable;
import measure.MeasurePolicy;
import measure.MeasureScope;
import measure.Placeable;
import node.ComposeUiNode;
import node.ComposeUiNodeSetters;
import node.ConstructorFactory;
import ru.valvitro.recorder.R;
import ui.Alignments;
import ui.Colors;
import ui.Modifier;
import ui.ModifierUtils;
import unit.Constraints;
import unit.ConstraintsFactory;
import widgets.FlowFactory;

/**
 * Composable lambda bodies shared by dialogs and menus; {@link #caseIndex} selects the body.
 */
public final class DialogLambdas implements ComposableContent {

    /**
     * Set at construction and never changed, so one instance always runs the same body. Values 0
     * to 28 pick a numbered case, and any other value, negatives included, falls to the default
     * branch.
     */
    public final int caseIndex;

    /**
     * Stores the index without a range check; an out-of-range index is not an error and simply
     * selects the default body.
     */
    public DialogLambdas(int i) {
        this.caseIndex = i;
    }

    /**
     * What the three arguments mean depends on caseIndex. For cases 0 and 1 they are a
     * MeasureScope, a Measurable and Constraints. For the rest they are a scope (in case 8 the
     * content to run), the Composer and the boxed changed mask. Passing the wrong types fails at
     * that case's casts with ClassCastException.
     */
    @Override
    public final Object invoke(Object receiver, Object second, Object third) {
        switch (this.caseIndex) {
            case 0: {
                // Measure with the horizontal padding added back, then lay out narrower by that padding.
                MeasureScope scope = (MeasureScope) receiver;
                Measurable measurable = (Measurable) second;
                Constraints constraints = (Constraints) third;
                // The spacing is converted to whole pixels through the measure scope, so the value
                // is an int that can be doubled and subtracted directly.
                int padding = scope.toPx(MenuDefaults.DefaultPadding);
                // The horizontal amount is both sides of the padding and the vertical amount is 0;
                // case 1 swaps these two roles.
                long offsetConstraints = ConstraintsFactory.createConstraints(constraints.value, padding * 2, 0);
                Placeable placeable = measurable.measure(offsetConstraints);
                int height = placeable.height;
                // Both sides are taken off the reported width. For example, with padding 24 px and
                // a child measured at 300 px wide, the layout reports 300 - 48 = 252 px, while the
                // height stays the child's own.
                int width = placeable.width - (padding * 2);
                // The placement receives the padding and the already measured child. Case 1 builds
                // the same object but passes 0 where this case passes 1 as the middle argument.
                RowPlacement placement = new RowPlacement(padding, 1, placeable);
                return scope.layout(width, height, Alignment.CENTER, placement);
            }
            case 1: {
                // Measure with the vertical padding added back, then lay out shorter by that padding.
                MeasureScope scope = (MeasureScope) receiver;
                Measurable measurable = (Measurable) second;
                Constraints constraints = (Constraints) third;
                // The vertical case uses the menu's offset value rather than its padding.
                int padding = scope.toPx(MenuDefaults.DefaultOffset);
                long offsetConstraints = ConstraintsFactory.createConstraints(constraints.value, 0, 2 * padding);
                Placeable placeable = measurable.measure(offsetConstraints);
                // Both sides come off the height. For example, a child 200 px tall with an offset
                // of 8 px reports 200 - 16 = 184 px, and the width passes through unchanged.
                int height = placeable.height - (2 * padding);
                int width = placeable.width;
                RowPlacement placement = new RowPlacement(padding, 0, placeable);
                return scope.layout(width, height, Alignment.CENTER, placement);
            }
            case 2: {
                StatePair scope = (StatePair) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                // getClass is called only for its null check: a null scope throws
                // NullPointerException here, before anything is emitted. The scope is not
                // otherwise read.
                scope.getClass();
                // The body runs when shouldExecute allows it. The second argument is false only
                // when bit 16 is set and bit 1 is clear. For example, changed 16 gives 16 & 17 =
                // 16, so it is false, while 17 or 0 give true. Bit 1 on its own is passed
                // separately as the first argument.
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    String text = CommonUtils.stringResource(R.string.encryption_intro, composer);
                    // Fills the full width (fraction 1.0) and then pads by 20 and 12; case 4
                    // builds the same modifier with 16 as its second padding value.
                    Modifier modifier = ModifierBuilders.padding(SizeModifiers.fillMaxWidth(Colors.companion, 1.0f), 20, 12);
                    // The text style and the onSurface color both come from values the composer
                    // reads with consume. The label therefore follows whatever the surrounding
                    // tree provides instead of fixed constants.
                    TextStyleHolder style = ((ProvidedValues) composer.consume(LocalContentColor.Local)).textStyle;
                    Text.text(text, modifier, ((AppColors) composer.consume(ColorSchemeLocal.Local)).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064);
                } else {
                    // When the composer permits skipping, the group's previously composed content
                    // is kept and none of the calls above run.
                    composer.skipToGroupEnd();
                }
                // Every composable case returns Unit.INSTANCE; only cases 0 and 1 return a layout
                // result.
                return Unit.INSTANCE;
            }
            case 3: {
                StatePair scope = (StatePair) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The localized string goes to FlowFactory.message with null as its second
                    // argument. Unlike cases 2 and 4, no modifier, color or style is resolved
                    // here.
                    FlowFactory.message(CommonUtils.stringResource(R.string.encryption_group_keys, composer), null, composer, 384);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                StatePair scope = (StatePair) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    String text = CommonUtils.stringResource(R.string.encryption_manage_hint, composer);
                    // The layout matches case 2 except for the larger second padding value, 16.
                    Modifier modifier = ModifierBuilders.padding(SizeModifiers.fillMaxWidth(Colors.companion, 1.0f), 20, 16);
                    TextStyleHolder style = ((ProvidedValues) composer.consume(LocalContentColor.Local)).textStyle;
                    Text.text(text, modifier, ((AppColors) composer.consume(ColorSchemeLocal.Local)).onSurface, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // From here on, most cases take a DialogState receiver that is only null-checked
                // and never read. Their output depends only on the index and on values read from
                // the composer.
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // A plain label: only the string and the composer are given, and every other
                    // Text argument stays at zero or null.
                    Text.text(CommonUtils.stringResource(R.string.encryption_passphrase_confirm, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The cancel label of the passphrase dialog; it uses the same plain arguments
                    // as the confirm label in case 5.
                    Text.text(CommonUtils.stringResource(R.string.encryption_passphrase_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.update_action_update, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                // Here the receiver is the content to run rather than a scope, and unlike the
                // other composable cases it is not passed through getClass first.
                SuspendFunction2 content = (SuspendFunction2) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                // Bits 2 and 4 (mask 6) are both clear when the caller did not report whether the
                // content changed. In that case the composer compares the instance itself, setting
                // 4 for changed and 2 for unchanged.
                if ((changed & 6) == 0) {
                    changed |= composer.changedInstance(content) ? 4 : 2;
                }
                // Mask 19 brings the content bits into the skip test. A caller mask of 16 with
                // unchanged content becomes 18, and 18 & 19 = 18, so skipping is allowed. With
                // changed content it becomes 20, and 20 & 19 = 16, so the body runs.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // Only the 2, 4 and 8 bits (mask 14) are forwarded, so the content receives
                    // its own change state without the outer force and skip bits. For example, 20
                    // & 14 = 4.
                    content.invoke(composer, changed & 14);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                BoxScope scope = (BoxScope) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if ((changed & 6) == 0) {
                    // Same change probe as case 8, but against the BoxScope, because the alignment
                    // modifier below is built from that scope.
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    // Alignment is taken from the receiving box scope. The inner box's own measure
                    // policy places its content at TopStart.
                    Modifier modifier = ModifierBuilders.align(SizeModifiers.WRAP, scope);
                    MeasurePolicy measurePolicy = MeasurePolicies.boxMeasurePolicy(Alignments.TopStart, false);
                    // The key hash, the local map and the materialized modifier are collected here
                    // and then written into the node by the setters after startNode.
                    int hash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier resolvedModifier = ModifierUtils.materialize(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    ConstructorFactory factory = ComposeUiNodeSetters.Constructor;
                    // startNode has to come before createNode or useNode. When the composer is
                    // inserting, a new node is built from the constructor factory; otherwise the
                    // node already at this position is reused.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    // Each set call pairs a value with its setter. The composition local map is
                    // written through the setter named SetDensity.
                    ComposeUtils.set(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy);
                    ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.SetDensity);
                    ComposeUtils.set(composer, hash, ComposeUiNodeSetters.SetCompositeKeyHash);
                    // The init block is applied between the key-hash setter and the modifier
                    // setter, the same order used in case 10.
                    ComposeUtils.init(composer, ComposeUiNodeSetters.InitBlock);
                    ComposeUtils.set(composer, resolvedModifier, ComposeUiNodeSetters.SetModifier);
                    // The divider is composed after the node's setters and before endGroup, so it
                    // is emitted inside this box node.
                    DividerComposable.divider(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                    // Closes the group opened by startNode, so nothing emitted after this line
                    // lands inside the box.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                BoxScope scope = (BoxScope) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if ((changed & 6) == 0) {
                    changed |= composer.changed(scope) ? 4 : 2;
                }
                // Emits exactly the same aligned box with a divider as case 9; editing one case
                // does not change the other.
                if (composer.shouldExecute(changed & 1, (changed & 19) != 18)) {
                    Modifier modifier = ModifierBuilders.align(SizeModifiers.WRAP, scope);
                    MeasurePolicy measurePolicy = MeasurePolicies.boxMeasurePolicy(Alignments.TopStart, false);
                    int hash = Long.hashCode(composer.compositeKeyHash);
                    CompositionLocalMap localMap = composer.currentCompositionLocalMap();
                    Modifier resolvedModifier = ModifierUtils.materialize(composer, modifier);
                    ComposeUiNode.Companion.getClass();
                    ConstructorFactory factory = ComposeUiNodeSetters.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(factory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.set(composer, measurePolicy, ComposeUiNodeSetters.SetMeasurePolicy);
                    ComposeUtils.set(composer, localMap, ComposeUiNodeSetters.SetDensity);
                    ComposeUtils.set(composer, hash, ComposeUiNodeSetters.SetCompositeKeyHash);
                    ComposeUtils.init(composer, ComposeUiNodeSetters.InitBlock);
                    ComposeUtils.set(composer, resolvedModifier, ComposeUiNodeSetters.SetModifier);
                    DividerComposable.divider(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The retry label of the user bootstrap dialog, with every styling argument at
                    // its zero or null default.
                    Text.text(CommonUtils.stringResource(R.string.app_user_bootstrap_retry, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The icon comes from ComposeHelpers; cases 18 and 22 build the same icon,
                    // spacer and label row with other icons.
                    ImageVector icon = ComposeHelpers.getFilledAddIcon();
                    Colors companion = Colors.companion;
                    // Icon at size 18, then a size-8 spacer, then the label at 14 sp. Compared
                    // with the plain labels, the text call also changes the masks that follow the
                    // font size.
                    IconComposable.icon(icon, null, SizeModifiers.size(companion, 18), 0L, composer, 432, 8);
                    ModifierBuilders.spacer(composer, SizeModifiers.size(companion, 8));
                    Text.text(CommonUtils.stringResource(R.string.chat_new, composer), null, 0L, SerializerUtils.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 13: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Cases 13 and 14 are the confirm and dismiss labels of the cancel dialog,
                    // both with plain defaults.
                    Text.text(CommonUtils.stringResource(R.string.cancel_dialog_confirm, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.cancel_dialog_dismiss, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Takes the scheme's primary color and a 13 sp size instead of the zero
                    // defaults used by the plain labels.
                    Text.text(CommonUtils.stringResource(R.string.detail_retry, composer), null, ((AppColors) composer.consume(ColorSchemeLocal.Local)).primary, SerializerUtils.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262122);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.library_move_new_folder_create, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Cases 17, 25 and 26 render the same library_cancel string with identical
                    // arguments.
                    Text.text(CommonUtils.stringResource(R.string.library_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 18: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ImageVector icon = Icons.getLibraryIcon();
                    Colors companion = Colors.companion;
                    IconComposable.icon(icon, null, SizeModifiers.size(companion, 18), 0L, composer, 432, 8);
                    // The gap here uses SizeModifiers.offset with 6, while case 12 uses
                    // SizeModifiers.size with 8.
                    ModifierBuilders.spacer(composer, SizeModifiers.offset(companion, 6));
                    Text.text(CommonUtils.stringResource(R.string.library_move_new_folder, composer), null, 0L, SerializerUtils.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262126);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 19: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Cases 19 and 20 are the title and the settings action of the
                    // permission-denied dialog, both with plain defaults.
                    Text.text(CommonUtils.stringResource(R.string.permission_denied_title, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 20: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.permission_denied_open_settings, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Adds FontWeight.Normal and a second 13 sp value on top of case 15's primary
                    // color and 13 sp size. Case 23 passes the same arguments with onSurface as
                    // the color.
                    Text.text(CommonUtils.stringResource(R.string.library_retry, composer), null, ((AppColors) composer.consume(ColorSchemeLocal.Local)).primary, SerializerUtils.sp(13), null, FontWeight.Normal, null, 0L, null, null, SerializerUtils.sp(13), 0, false, 0, 0, null, composer, 1597440, 48, 260010);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    ImageVector icon = ComposeHelpers.getOutlinedDriveFileMoveIcon();
                    Colors companion = Colors.companion;
                    IconComposable.icon(icon, null, SizeModifiers.size(companion, 18), 0L, composer, 432, 8);
                    ModifierBuilders.spacer(composer, SizeModifiers.offset(companion, 6));
                    // Unlike cases 12 and 18, this call passes 1 in the integer slot after the
                    // false flag and uses different trailing masks.
                    Text.text(CommonUtils.stringResource(R.string.library_action_move, composer), null, 0L, SerializerUtils.sp(14), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245742);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 23: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.library_upload_dismiss, composer), null, ((AppColors) composer.consume(ColorSchemeLocal.Local)).onSurface, SerializerUtils.sp(13), null, FontWeight.Normal, null, 0L, null, null, SerializerUtils.sp(13), 0, false, 0, 0, null, composer, 1597440, 48, 260010);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The delete confirmation label is drawn in the scheme's error color; no other
                    // case here reads that color.
                    Text.text(CommonUtils.stringResource(R.string.library_delete_confirm_cta, composer), null, ((AppColors) composer.consume(ColorSchemeLocal.Local)).error, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.library_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.library_cancel, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // Renders the same string with the same arguments as case 16.
                    Text.text(CommonUtils.stringResource(R.string.library_move_new_folder_create, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 28: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    // The call to action for the empty library, with plain defaults.
                    Text.text(CommonUtils.stringResource(R.string.library_empty_cta, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            // Reached for a caseIndex of 29 or above, or any negative value. It shows the
            // library_retry string with plain defaults, while case 21 colors and sizes the same
            // string.
            default: {
                DialogState scope = (DialogState) receiver;
                Composer composer = (Composer) second;
                int changed = ((Integer) third).intValue();
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
                    Text.text(CommonUtils.stringResource(R.string.library_retry, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
