package app.recording3;

import app.common.CommonComposables;
import app.common.CommonUtils;
import app.common.ImageComposable;
import app.common.ItemFilter;
import app.compose.BoxPlacement;
import app.compose.ColumnPlacement;
import app.compose.ContentScope;
import app.compose.Dividers;
import app.compose.LayoutUtils;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.filesync.store.ConfigInitializer;
import app.layout.PathBuilder;
import app.permission.ui.PermissionsKt;
import app.ui.LayoutLambda;
import app.ui.contextmenu.ContextMenuColors;
import app.ui.contextmenu.ContextMenuDefaults;
import app.ui2.ComposeUtils;
import app.ui2.Composer;
import basics.Unit;
import constraints.Constraints;
import content.ContentAlignments;
import font.FontWeight;
import foundation.BackgroundModifiers;
import functions.ComposableContent;
import functions.SuspendFunction2;
import graphics.Color2;
import graphics.DraggableNode;
import graphics.SolidColorBrush;
import layout.text.StatePair;
import locals.CompositionLocalMap;
import material.AppColors;
import material.ColorSchemeLocal;
import material.IconComposables;
import material.Text;
import measure.MeasureScope;
import measure.Placeable;
import measure.SubcomposeMeasureScope;
import modifier.Alignment;
import modifier.Colors;
import modifier.Modifier;
import modifier.ModifierUtils;
import node.ComposeNode;
import node.NodeFactory;
import node.NodeSetters;
import platform.TestTagModifier;
import ru.valvitro.recorder.R;
import units.SerializerUtils;
import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.VectorDefaults;

/**
 * Bundles many small UI bodies behind one ComposableContent: invoke switches on caseIndex and runs
 * exactly one of them, casting the three untyped arguments to whatever that branch expects. Cases
 * 0 to 23 and the default treat them as a receiver scope, a Composer and a boxed Integer of change
 * flags, and return Unit. Case 24 treats them as a subcompose measure scope, a measurable and
 * Constraints, and returns a layout result. A caller must pass arguments that match the index it
 * constructed with, or the casts throw ClassCastException.
 */
public final class RecorderScreenLambda implements ComposableContent {

    /**
     * Selects the branch that invoke runs. It is final and set once in the constructor, so a given
     * instance renders the same body on every call. Values 0 to 24 have their own cases; any other
     * value, negative ones included, falls through to the default branch.
     */
    public final int caseIndex;

    /**
     * No range check is done here; an out-of-range index is only noticed implicitly, by landing in
     * the default branch of invoke.
     */
    public RecorderScreenLambda(int i) {
        this.caseIndex = i;
    }

    /**
     * In every branch except 24, the third argument is unboxed with intValue, so a null flags
     * argument throws NullPointerException before any composition work starts. In branch 24 the
     * same argument is cast to Constraints instead.
     */
    @Override // functions.ComposableContent
    public final Object invoke(Object first, Object second, Object third) {
        StatePair statePair;
        // Used as the starting value of every modifier chain below (width, size, padding,
        // fillMaxWidth). Case 4 also materializes it as the row's own modifier.
        Colors instance = Colors.Instance;
        // Shared return value for all Composer-driven branches.
        Unit unit = Unit.Instance;
        int index = this.caseIndex;
        // Holds bit 0 of the change flags. It is passed to shouldExecute together with the changed
        // test.
        int flagBit;
        switch (index) {
            case 0:
                statePair = (StatePair) first;
                Composer composer = (Composer) second;
                int intValue = ((Integer) third).intValue();
                // This change test is shared by most branches. Mask 17 keeps bits with values 1
                // and 16, and the body counts as changed unless exactly 16 remains. For example,
                // flags 16 give 16 & 17 = 16, so changed is false and flagBit is 0. Flags 0 give 0
                // and flags 17 give 17, and both count as changed.
                flagBit = 1 & intValue;
                boolean changed = (intValue & 17) != 16;
                // getClass on the receiver serves only as a null check. A null scope throws
                // NullPointerException here instead of somewhere deeper in the body.
                statePair.getClass();
                // When shouldExecute returns false, the composer skips to the end of the current
                // group, so the previously emitted output of this body is left as it was.
                if (composer.shouldExecute(flagBit, changed)) {
                    // The heading text is looked up as a string resource through the composer, so
                    // it follows the current resource configuration.
                    LibraryComposablesKt.SectionTitle(CommonUtils.stringResource(R.string.library_section_in_progress, composer), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 1:
                statePair = (StatePair) first;
                Composer composer2 = (Composer) second;
                int intValue2 = ((Integer) third).intValue();
                flagBit = 1 & intValue2;
                boolean changed2 = (intValue2 & 17) != 16;
                statePair.getClass();
                if (composer2.shouldExecute(flagBit, changed2)) {
                    // LoadingMore takes its flags first and the composer second, which is the
                    // reverse of the argument order SectionTitle uses in case 0.
                    LibraryComposablesKt.LoadingMore(0, composer2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 2:
                statePair = (StatePair) first;
                Composer composer3 = (Composer) second;
                int intValue3 = ((Integer) third).intValue();
                flagBit = 1 & intValue3;
                boolean changed3 = (intValue3 & 17) != 16;
                statePair.getClass();
                if (composer3.shouldExecute(flagBit, changed3)) {
                    // The body is only a horizontal gap: a spacer whose modifier is the base chain
                    // with width 16 applied.
                    ModifierBuilders.Spacer(composer3, SizeModifiers.width(instance, 16));
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            case 3:
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) first;
                Composer composer4 = (Composer) second;
                int intValue4 = ((Integer) third).intValue();
                // The receiver here is a SuspendFunction2 slot that this body forwards to. The
                // flags are copied into dirty so that change bits can be ORed in.
                int dirty = intValue4;
                // When neither the 2 nor the 4 bit is set (mask 6), the caller supplied no change
                // information for the slot. The composer then compares the function instance
                // itself, adding 4 when it differs and 2 when it is the same.
                if ((intValue4 & 6) == 0) {
                    dirty |= composer4.changedInstance(suspendFunction2) ? 4 : 2;
                }
                flagBit = dirty & 1;
                // Mask 19 keeps the 1, 2 and 16 bits. For example, incoming flags 16 with an
                // unchanged instance give dirty 18, and 18 & 19 = 18, so changed is false.
                // Incoming flags 0 with an unchanged instance give dirty 2, and 2 & 19 = 2, so the
                // body runs.
                boolean changed4 = (dirty & 19) != 18;
                if (composer4.shouldExecute(flagBit, changed4)) {
                    // Only the 2, 4 and 8 bits of dirty (mask 14) are passed on. The slot
                    // therefore learns whether its instance changed, but never sees the 1 or 16
                    // bits used by the skip test above.
                    suspendFunction2.invoke(composer4, Integer.valueOf(dirty & 14));
                } else {
                    composer4.skipToGroupEnd();
                }
                return unit;
            case 4:
                // Builds a row holding a settings icon followed by a label. The row node is
                // emitted by hand through the composer rather than through a wrapper call.
                ContentScope contentScope = (ContentScope) first;
                Composer composer5 = (Composer) second;
                int intValue5 = ((Integer) third).intValue();
                flagBit = 1 & intValue5;
                boolean changed5 = (intValue5 & 17) != 16;
                contentScope.getClass();
                if (composer5.shouldExecute(flagBit, changed5)) {
                    // The row measure policy spaces its children 8 apart and centres them
                    // vertically.
                    RowPlacement rowPlacementRowPolicy = RowLayout.rowPolicy(LayoutUtils.spacing(8), Alignment.CenterVertically, composer5, 54);
                    // The composite key hash is derived from the composer's uniqueId and stored on
                    // the node further down through SetCompositeKeyHash.
                    int hashCode = Long.hashCode(composer5.uniqueId);
                    CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope = composer5.currentCompositionLocalScope();
                    Modifier modifierMaterialize = ModifierUtils.materialize(composer5, instance);
                    ComposeNode.Companion.getClass();
                    NodeFactory nodeFactory = NodeSetters.Constructor;
                    // The node sequence is: start a reusable node, create a new node only while
                    // inserting (otherwise reuse the existing one), then run the setters. The
                    // setters act on the node selected here, so they must stay after this block.
                    composer5.startReusableNode();
                    if (composer5.inserting) {
                        composer5.createNode(nodeFactory);
                    } else {
                        composer5.useNode();
                    }
                    // The setters run in a fixed order: measure policy, composition locals and key
                    // hash first, then InitNode, and only after that the modifier.
                    ComposeUtils.set(composer5, rowPlacementRowPolicy, NodeSetters.SetMeasurePolicy);
                    ComposeUtils.set(composer5, compositionLocalMapCurrentCompositionLocalScope, NodeSetters.SetCompositionLocalMap);
                    ComposeUtils.set(composer5, hashCode, NodeSetters.SetCompositeKeyHash);
                    ComposeUtils.emitNode(composer5, NodeSetters.InitNode);
                    ComposeUtils.set(composer5, modifierMaterialize, NodeSetters.SetModifier);
                    // The settings icon vector is cached in a static field on ImageComposable. It
                    // is built here only while the field is still null; afterwards every
                    // composition takes the cached value and skips all the path building below.
                    ImageVector imageVector = ImageComposable.settingsIcon;
                    if (imageVector == null) {
                        ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Settings", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int defaultTint = VectorDefaults.DefaultTint;
                        SolidColorBrush solidColorBrush = new SolidColorBrush(Color2.Black);
                        // Four subpaths are built, each started with moveTo and finished with
                        // close. They are filled together with a single solid black brush in one
                        // addPath call.
                        PathBuilder pathBuilder = new PathBuilder(3);
                        pathBuilder.moveTo(19.43f, 12.98f);
                        pathBuilder.relativeCurveTo(0.04f, -0.32f, 0.07f, -0.64f, 0.07f, -0.98f);
                        pathBuilder.relativeCurveTo(0.0f, -0.34f, -0.03f, -0.66f, -0.07f, -0.98f);
                        pathBuilder.relativeLineTo(2.11f, -1.65f);
                        pathBuilder.relativeCurveTo(0.19f, -0.15f, 0.24f, -0.42f, 0.12f, -0.64f);
                        pathBuilder.relativeLineTo(-2.0f, -3.46f);
                        pathBuilder.relativeCurveTo(-0.09f, -0.16f, -0.26f, -0.25f, -0.44f, -0.25f);
                        pathBuilder.relativeCurveTo(-0.06f, 0.0f, -0.12f, 0.01f, -0.17f, 0.03f);
                        pathBuilder.relativeLineTo(-2.49f, 1.0f);
                        pathBuilder.relativeCurveTo(-0.52f, -0.4f, -1.08f, -0.73f, -1.69f, -0.98f);
                        pathBuilder.relativeLineTo(-0.38f, -2.65f);
                        pathBuilder.curveTo(14.46f, 2.18f, 14.25f, 2.0f, 14.0f, 2.0f);
                        pathBuilder.horizontalLineToRelative(-4.0f);
                        pathBuilder.relativeCurveTo(-0.25f, 0.0f, -0.46f, 0.18f, -0.49f, 0.42f);
                        pathBuilder.relativeLineTo(-0.38f, 2.65f);
                        pathBuilder.relativeCurveTo(-0.61f, 0.25f, -1.17f, 0.59f, -1.69f, 0.98f);
                        pathBuilder.relativeLineTo(-2.49f, -1.0f);
                        pathBuilder.relativeCurveTo(-0.06f, -0.02f, -0.12f, -0.03f, -0.18f, -0.03f);
                        pathBuilder.relativeCurveTo(-0.17f, 0.0f, -0.34f, 0.09f, -0.43f, 0.25f);
                        pathBuilder.relativeLineTo(-2.0f, 3.46f);
                        pathBuilder.relativeCurveTo(-0.13f, 0.22f, -0.07f, 0.49f, 0.12f, 0.64f);
                        pathBuilder.relativeLineTo(2.11f, 1.65f);
                        pathBuilder.relativeCurveTo(-0.04f, 0.32f, -0.07f, 0.65f, -0.07f, 0.98f);
                        pathBuilder.relativeCurveTo(0.0f, 0.33f, 0.03f, 0.66f, 0.07f, 0.98f);
                        pathBuilder.relativeLineTo(-2.11f, 1.65f);
                        pathBuilder.relativeCurveTo(-0.19f, 0.15f, -0.24f, 0.42f, -0.12f, 0.64f);
                        pathBuilder.relativeLineTo(2.0f, 3.46f);
                        pathBuilder.relativeCurveTo(0.09f, 0.16f, 0.26f, 0.25f, 0.44f, 0.25f);
                        pathBuilder.relativeCurveTo(0.06f, 0.0f, 0.12f, -0.01f, 0.17f, -0.03f);
                        pathBuilder.relativeLineTo(2.49f, -1.0f);
                        pathBuilder.relativeCurveTo(0.52f, 0.4f, 1.08f, 0.73f, 1.69f, 0.98f);
                        pathBuilder.relativeLineTo(0.38f, 2.65f);
                        pathBuilder.relativeCurveTo(0.03f, 0.24f, 0.24f, 0.42f, 0.49f, 0.42f);
                        pathBuilder.horizontalLineToRelative(4.0f);
                        pathBuilder.relativeCurveTo(0.25f, 0.0f, 0.46f, -0.18f, 0.49f, -0.42f);
                        pathBuilder.relativeLineTo(0.38f, -2.65f);
                        pathBuilder.relativeCurveTo(0.61f, -0.25f, 1.17f, -0.59f, 1.69f, -0.98f);
                        pathBuilder.relativeLineTo(2.49f, 1.0f);
                        pathBuilder.relativeCurveTo(0.06f, 0.02f, 0.12f, 0.03f, 0.18f, 0.03f);
                        pathBuilder.relativeCurveTo(0.17f, 0.0f, 0.34f, -0.09f, 0.43f, -0.25f);
                        pathBuilder.relativeLineTo(2.0f, -3.46f);
                        pathBuilder.relativeCurveTo(0.12f, -0.22f, 0.07f, -0.49f, -0.12f, -0.64f);
                        pathBuilder.relativeLineTo(-2.11f, -1.65f);
                        pathBuilder.close();
                        // The second subpath starts here and is made almost entirely of
                        // relativeLineTo steps, with a few curves where its outline rounds off.
                        pathBuilder.moveTo(17.45f, 11.27f);
                        pathBuilder.relativeCurveTo(0.04f, 0.31f, 0.05f, 0.52f, 0.05f, 0.73f);
                        pathBuilder.relativeCurveTo(0.0f, 0.21f, -0.02f, 0.43f, -0.05f, 0.73f);
                        pathBuilder.relativeLineTo(-0.14f, 1.13f);
                        pathBuilder.relativeLineTo(0.89f, 0.7f);
                        pathBuilder.relativeLineTo(1.08f, 0.84f);
                        pathBuilder.relativeLineTo(-0.7f, 1.21f);
                        pathBuilder.relativeLineTo(-1.27f, -0.51f);
                        pathBuilder.relativeLineTo(-1.04f, -0.42f);
                        pathBuilder.relativeLineTo(-0.9f, 0.68f);
                        pathBuilder.relativeCurveTo(-0.43f, 0.32f, -0.84f, 0.56f, -1.25f, 0.73f);
                        pathBuilder.relativeLineTo(-1.06f, 0.43f);
                        pathBuilder.relativeLineTo(-0.16f, 1.13f);
                        pathBuilder.relativeLineTo(-0.2f, 1.35f);
                        pathBuilder.horizontalLineToRelative(-1.4f);
                        pathBuilder.relativeLineTo(-0.19f, -1.35f);
                        pathBuilder.relativeLineTo(-0.16f, -1.13f);
                        pathBuilder.relativeLineTo(-1.06f, -0.43f);
                        pathBuilder.relativeCurveTo(-0.43f, -0.18f, -0.83f, -0.41f, -1.23f, -0.71f);
                        pathBuilder.relativeLineTo(-0.91f, -0.7f);
                        pathBuilder.relativeLineTo(-1.06f, 0.43f);
                        pathBuilder.relativeLineTo(-1.27f, 0.51f);
                        pathBuilder.relativeLineTo(-0.7f, -1.21f);
                        pathBuilder.relativeLineTo(1.08f, -0.84f);
                        pathBuilder.relativeLineTo(0.89f, -0.7f);
                        pathBuilder.relativeLineTo(-0.14f, -1.13f);
                        pathBuilder.relativeCurveTo(-0.03f, -0.31f, -0.05f, -0.54f, -0.05f, -0.74f);
                        pathBuilder.reflectiveCurveTo(0.02f, -0.43f, 0.05f, -0.73f);
                        pathBuilder.relativeLineTo(0.14f, -1.13f);
                        pathBuilder.relativeLineTo(-0.89f, -0.7f);
                        pathBuilder.relativeLineTo(-1.08f, -0.84f);
                        pathBuilder.relativeLineTo(0.7f, -1.21f);
                        pathBuilder.relativeLineTo(1.27f, 0.51f);
                        pathBuilder.relativeLineTo(1.04f, 0.42f);
                        pathBuilder.relativeLineTo(0.9f, -0.68f);
                        pathBuilder.relativeCurveTo(0.43f, -0.32f, 0.84f, -0.56f, 1.25f, -0.73f);
                        pathBuilder.relativeLineTo(1.06f, -0.43f);
                        pathBuilder.relativeLineTo(0.16f, -1.13f);
                        pathBuilder.relativeLineTo(0.2f, -1.35f);
                        pathBuilder.horizontalLineToRelative(1.39f);
                        pathBuilder.relativeLineTo(0.19f, 1.35f);
                        pathBuilder.relativeLineTo(0.16f, 1.13f);
                        pathBuilder.relativeLineTo(1.06f, 0.43f);
                        pathBuilder.relativeCurveTo(0.43f, 0.18f, 0.83f, 0.41f, 1.23f, 0.71f);
                        pathBuilder.relativeLineTo(0.91f, 0.7f);
                        pathBuilder.relativeLineTo(1.06f, -0.43f);
                        pathBuilder.relativeLineTo(1.27f, -0.51f);
                        pathBuilder.relativeLineTo(0.7f, 1.21f);
                        pathBuilder.relativeLineTo(-1.07f, 0.85f);
                        pathBuilder.relativeLineTo(-0.89f, 0.7f);
                        pathBuilder.relativeLineTo(0.14f, 1.13f);
                        pathBuilder.close();
                        // The third and fourth subpaths each start at an absolute point, then use
                        // one relativeCurveTo followed by three reflectiveCurveTo calls before
                        // closing.
                        pathBuilder.moveTo(12.0f, 8.0f);
                        pathBuilder.relativeCurveTo(-2.21f, 0.0f, -4.0f, 1.79f, -4.0f, 4.0f);
                        pathBuilder.reflectiveCurveTo(1.79f, 4.0f, 4.0f, 4.0f);
                        pathBuilder.reflectiveCurveTo(4.0f, -1.79f, 4.0f, -4.0f);
                        pathBuilder.reflectiveCurveTo(-1.79f, -4.0f, -4.0f, -4.0f);
                        pathBuilder.close();
                        pathBuilder.moveTo(12.0f, 14.0f);
                        pathBuilder.relativeCurveTo(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                        pathBuilder.reflectiveCurveTo(0.9f, -2.0f, 2.0f, -2.0f);
                        pathBuilder.reflectiveCurveTo(2.0f, 0.9f, 2.0f, 2.0f);
                        pathBuilder.reflectiveCurveTo(-0.9f, 2.0f, -2.0f, 2.0f);
                        pathBuilder.close();
                        // The builder's accumulated nodes become one path of the vector, drawn
                        // with the black brush created above.
                        ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder.nodes, solidColorBrush);
                        ImageVector imageVectorBuild = imageVectorBuilder.build();
                        // The vector is stored before it is used, so the next call takes the
                        // cached branch at the null check.
                        ImageComposable.settingsIcon = imageVectorBuild;
                        imageVector = imageVectorBuild;
                    }
                    // The icon is drawn at size 20 with a null content description. The text label
                    // that follows is emitted as its sibling inside the same row.
                    IconComposables.Icon(imageVector, null, SizeModifiers.size(instance, 20), 0L, composer5, 432, 8);
                    String label = CommonUtils.stringResource(R.string.permission_denied_open_settings, composer5);
                    // Font size and line height are both 15 sp, so each line box is exactly as
                    // tall as the text size.
                    long fontSize = SerializerUtils.sp(15);
                    long lineHeight = SerializerUtils.sp(15);
                    FontWeight fontWeight = FontWeight.Medium;
                    Text.Text(label, null, 0L, fontSize, null, fontWeight, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer5, 1597440, 48, 260014);
                    // Closes the node group opened by startReusableNode. Both the icon and the
                    // text were emitted between these two calls and become the row's children.
                    composer5.endGroup(true);
                } else {
                    composer5.skipToGroupEnd();
                }
                return unit;
            case 5:
                ContentScope contentScope2 = (ContentScope) first;
                Composer composer6 = (Composer) second;
                int intValue6 = ((Integer) third).intValue();
                flagBit = 1 & intValue6;
                boolean changed6 = (intValue6 & 17) != 16;
                contentScope2.getClass();
                if (composer6.shouldExecute(flagBit, changed6)) {
                    // The colour is Primary, read from the current colour scheme through consume,
                    // so the text follows theme changes. Size and line height are 14 sp with
                    // Medium weight.
                    Text.Text(CommonUtils.stringResource(R.string.permission_denied_not_now, composer6), null, ((AppColors) composer6.consume(ColorSchemeLocal.Current)).Primary, SerializerUtils.sp(14), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(14), 0, false, 0, 0, null, composer6, 1597440, 48, 260010);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            case 6:
                ContentScope contentScope3 = (ContentScope) first;
                Composer composer7 = (Composer) second;
                int intValue7 = ((Integer) third).intValue();
                flagBit = 1 & intValue7;
                boolean changed7 = (intValue7 & 17) != 16;
                contentScope3.getClass();
                if (composer7.shouldExecute(flagBit, changed7)) {
                    // Uses the default colour (0L), 15 sp size and line height and Medium weight,
                    // matching the label in case 4.
                    Text.Text(CommonUtils.stringResource(R.string.permissions_cta_done, composer7), null, 0L, SerializerUtils.sp(15), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(15), 0, false, 0, 0, null, composer7, 1597440, 48, 260014);
                } else {
                    composer7.skipToGroupEnd();
                }
                return unit;
            case 7:
                ContentScope contentScope4 = (ContentScope) first;
                Composer composer8 = (Composer) second;
                int intValue8 = ((Integer) third).intValue();
                flagBit = 1 & intValue8;
                boolean changed8 = (intValue8 & 17) != 16;
                contentScope4.getClass();
                if (composer8.shouldExecute(flagBit, changed8)) {
                    // The colour is the SecondaryColor constant from PermissionsKt rather than a
                    // theme lookup, so it stays fixed when the theme changes.
                    Text.Text(CommonUtils.stringResource(R.string.permissions_cta_later, composer8), null, PermissionsKt.SecondaryColor, SerializerUtils.sp(14), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(14), 0, false, 0, 0, null, composer8, 1597824, 48, 260010);
                } else {
                    composer8.skipToGroupEnd();
                }
                return unit;
            case 8:
                ContentScope contentScope5 = (ContentScope) first;
                Composer composer9 = (Composer) second;
                int intValue9 = ((Integer) third).intValue();
                flagBit = 1 & intValue9;
                boolean changed9 = (intValue9 & 17) != 16;
                contentScope5.getClass();
                if (composer9.shouldExecute(flagBit, changed9)) {
                    // The text is a literal string, not a string resource, so it does not change
                    // with the resource configuration. Apart from that it is styled like case 6.
                    Text.Text("Далее к записям", null, 0L, SerializerUtils.sp(15), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(15), 0, false, 0, 0, null, composer9, 1597446, 48, 260014);
                } else {
                    composer9.skipToGroupEnd();
                }
                return unit;
            case 9:
                ContentScope contentScope6 = (ContentScope) first;
                Composer composer10 = (Composer) second;
                int intValue10 = ((Integer) third).intValue();
                flagBit = 1 & intValue10;
                boolean changed10 = (intValue10 & 17) != 16;
                contentScope6.getClass();
                if (composer10.shouldExecute(flagBit, changed10)) {
                    // This is also a literal string, styled like case 7 with SecondaryColor at 14
                    // sp.
                    Text.Text("Выдать позже", null, PermissionsKt.SecondaryColor, SerializerUtils.sp(14), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(14), 0, false, 0, 0, null, composer10, 1597830, 48, 260010);
                } else {
                    composer10.skipToGroupEnd();
                }
                return unit;
            case 10:
                ContextMenuColors contextMenuColors = (ContextMenuColors) first;
                Composer composer11 = (Composer) second;
                int intValue11 = ((Integer) third).intValue();
                // Same dirty-bit scheme as case 3, but it uses changed, which compares the colours
                // value, instead of changedInstance.
                int dirty2 = intValue11;
                if ((intValue11 & 6) == 0) {
                    dirty2 |= composer11.changed(contextMenuColors) ? 4 : 2;
                }
                flagBit = dirty2 & 1;
                // For example, incoming flags 16 with unchanged colours give dirty 18, so changed
                // is false and the divider is skipped.
                boolean changed11 = (dirty2 & 19) != 18;
                if (composer11.shouldExecute(flagBit, changed11)) {
                    // Read the chain from the inside out: padding with MenuPadding on the base,
                    // fill the maximum width, fix the width to MenuWidth, then paint the
                    // background in the menu's iconColor with DefaultShape. Because iconColor
                    // comes from contextMenuColors, that value is tracked in dirty2 above.
                    Dividers.Divider(BackgroundModifiers.background(SizeModifiers.width(SizeModifiers.fillMaxWidth(ModifierBuilders.padding(instance, 0.0f, ContextMenuDefaults.MenuPadding, 1), 1.0f), ContextMenuDefaults.MenuWidth), contextMenuColors.iconColor, DraggableNode.DefaultShape), composer11, 0);
                } else {
                    composer11.skipToGroupEnd();
                }
                return unit;
            case 11:
                ContentScope contentScope7 = (ContentScope) first;
                Composer composer12 = (Composer) second;
                int intValue12 = ((Integer) third).intValue();
                flagBit = 1 & intValue12;
                boolean changed12 = (intValue12 & 17) != 16;
                contentScope7.getClass();
                if (composer12.shouldExecute(flagBit, changed12)) {
                    // Cases 11 to 14 render plain button text with every style argument left at
                    // its default. Only the string resource differs between them.
                    Text.Text(CommonUtils.stringResource(R.string.detail_delete_dismiss, composer12), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer12, 0, 0, 262142);
                } else {
                    composer12.skipToGroupEnd();
                }
                return unit;
            case 12:
                ContentScope contentScope8 = (ContentScope) first;
                Composer composer13 = (Composer) second;
                int intValue13 = ((Integer) third).intValue();
                flagBit = 1 & intValue13;
                boolean changed13 = (intValue13 & 17) != 16;
                contentScope8.getClass();
                if (composer13.shouldExecute(flagBit, changed13)) {
                    Text.Text(CommonUtils.stringResource(R.string.detail_rename_speaker_save, composer13), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer13, 0, 0, 262142);
                } else {
                    composer13.skipToGroupEnd();
                }
                return unit;
            case 13:
                ContentScope contentScope9 = (ContentScope) first;
                Composer composer14 = (Composer) second;
                int intValue14 = ((Integer) third).intValue();
                flagBit = 1 & intValue14;
                boolean changed14 = (intValue14 & 17) != 16;
                contentScope9.getClass();
                if (composer14.shouldExecute(flagBit, changed14)) {
                    Text.Text(CommonUtils.stringResource(R.string.detail_rename_speaker_cancel, composer14), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer14, 0, 0, 262142);
                } else {
                    composer14.skipToGroupEnd();
                }
                return unit;
            case 14:
                ContentScope contentScope10 = (ContentScope) first;
                Composer composer15 = (Composer) second;
                int intValue15 = ((Integer) third).intValue();
                flagBit = 1 & intValue15;
                boolean changed15 = (intValue15 & 17) != 16;
                contentScope10.getClass();
                if (composer15.shouldExecute(flagBit, changed15)) {
                    Text.Text(CommonUtils.stringResource(R.string.cd_back, composer15), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 262142);
                } else {
                    composer15.skipToGroupEnd();
                }
                return unit;
            case 15:
                ContentScope contentScope11 = (ContentScope) first;
                Composer composer16 = (Composer) second;
                int intValue16 = ((Integer) third).intValue();
                flagBit = 1 & intValue16;
                boolean changed16 = (intValue16 & 17) != 16;
                contentScope11.getClass();
                if (composer16.shouldExecute(flagBit, changed16)) {
                    // Retry label in Primary at 13 sp, Medium weight. Case 17 repeats this body
                    // exactly, so editing one does not change the other.
                    Text.Text(CommonUtils.stringResource(R.string.detail_retry, composer16), null, ((AppColors) composer16.consume(ColorSchemeLocal.Current)).Primary, SerializerUtils.sp(13), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(13), 0, false, 0, 0, null, composer16, 1597440, 48, 260010);
                } else {
                    composer16.skipToGroupEnd();
                }
                return unit;
            case 16:
                ContentScope contentScope12 = (ContentScope) first;
                Composer composer17 = (Composer) second;
                int intValue17 = ((Integer) third).intValue();
                flagBit = 1 & intValue17;
                boolean changed17 = (intValue17 & 17) != 16;
                contentScope12.getClass();
                if (composer17.shouldExecute(flagBit, changed17)) {
                    // Confirm label drawn in the theme's Danger colour, with all other style
                    // values at their defaults.
                    Text.Text(CommonUtils.stringResource(R.string.detail_delete_confirm_cta, composer17), null, ((AppColors) composer17.consume(ColorSchemeLocal.Current)).Danger, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer17, 0, 0, 262138);
                } else {
                    composer17.skipToGroupEnd();
                }
                return unit;
            case 17:
                ContentScope contentScope13 = (ContentScope) first;
                Composer composer18 = (Composer) second;
                int intValue18 = ((Integer) third).intValue();
                flagBit = 1 & intValue18;
                boolean changed18 = (intValue18 & 17) != 16;
                contentScope13.getClass();
                if (composer18.shouldExecute(flagBit, changed18)) {
                    Text.Text(CommonUtils.stringResource(R.string.detail_retry, composer18), null, ((AppColors) composer18.consume(ColorSchemeLocal.Current)).Primary, SerializerUtils.sp(13), null, FontWeight.Medium, null, 0L, null, null, SerializerUtils.sp(13), 0, false, 0, 0, null, composer18, 1597440, 48, 260010);
                } else {
                    composer18.skipToGroupEnd();
                }
                return unit;
            case 18:
                ContentScope contentScope14 = (ContentScope) first;
                Composer composer19 = (Composer) second;
                int intValue19 = ((Integer) third).intValue();
                flagBit = 1 & intValue19;
                boolean changed19 = (intValue19 & 17) != 16;
                contentScope14.getClass();
                if (composer19.shouldExecute(flagBit, changed19)) {
                    // 13 sp with default weight and line height, which makes it lighter than the
                    // save label in case 19.
                    Text.Text(CommonUtils.stringResource(R.string.detail_editor_cancel, composer19), null, 0L, SerializerUtils.sp(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer19, 24576, 0, 262126);
                } else {
                    composer19.skipToGroupEnd();
                }
                return unit;
            case 19:
                ContentScope contentScope15 = (ContentScope) first;
                Composer composer20 = (Composer) second;
                int intValue20 = ((Integer) third).intValue();
                flagBit = 1 & intValue20;
                boolean changed20 = (intValue20 & 17) != 16;
                contentScope15.getClass();
                if (composer20.shouldExecute(flagBit, changed20)) {
                    // 13 sp with Medium weight. Unlike the retry label, it keeps the default line
                    // height.
                    Text.Text(CommonUtils.stringResource(R.string.detail_editor_save, composer20), null, 0L, SerializerUtils.sp(13), null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer20, 1597440, 0, 262062);
                } else {
                    composer20.skipToGroupEnd();
                }
                return unit;
            case 20:
                ContentScope contentScope16 = (ContentScope) first;
                Composer composer21 = (Composer) second;
                int intValue21 = ((Integer) third).intValue();
                flagBit = 1 & intValue21;
                boolean changed21 = (intValue21 & 17) != 16;
                contentScope16.getClass();
                if (composer21.shouldExecute(flagBit, changed21)) {
                    // Medium weight with default size, colour and line height.
                    Text.Text(CommonUtils.stringResource(R.string.detail_summary_generate, composer21), null, 0L, 0L, null, FontWeight.Medium, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer21, 1572864, 0, 262078);
                } else {
                    composer21.skipToGroupEnd();
                }
                return unit;
            case 21:
                statePair = (StatePair) first;
                Composer composer22 = (Composer) second;
                int intValue22 = ((Integer) third).intValue();
                flagBit = 1 & intValue22;
                boolean changed22 = (intValue22 & 17) != 16;
                statePair.getClass();
                if (composer22.shouldExecute(flagBit, changed22)) {
                    // The column fills the full width, takes padding 8, and is tagged
                    // "transcript-loading" so tests can find it.
                    Modifier modifierTestTag = TestTagModifier.testTag(ModifierBuilders.padding(SizeModifiers.fillMaxWidth(instance, 1.0f), 0.0f, 8, 1), "transcript-loading");
                    // Column policy with spacing 6 between children and start alignment.
                    BoxPlacement boxPlacementColumnPolicy = ColumnPlacement.columnPolicy(LayoutUtils.spacing(6), Alignment.Start, composer22, 6);
                    int hashCode2 = Long.hashCode(composer22.uniqueId);
                    CompositionLocalMap compositionLocalMapCurrentCompositionLocalScope2 = composer22.currentCompositionLocalScope();
                    Modifier modifierMaterialize2 = ModifierUtils.materialize(composer22, modifierTestTag);
                    ComposeNode.Companion.getClass();
                    NodeFactory nodeFactory2 = NodeSetters.Constructor;
                    composer22.startReusableNode();
                    if (composer22.inserting) {
                        composer22.createNode(nodeFactory2);
                    } else {
                        composer22.useNode();
                    }
                    ComposeUtils.set(composer22, boxPlacementColumnPolicy, NodeSetters.SetMeasurePolicy);
                    ComposeUtils.set(composer22, compositionLocalMapCurrentCompositionLocalScope2, NodeSetters.SetCompositionLocalMap);
                    ComposeUtils.set(composer22, hashCode2, NodeSetters.SetCompositeKeyHash);
                    ComposeUtils.emitNode(composer22, NodeSetters.InitNode);
                    ComposeUtils.set(composer22, modifierMaterialize2, NodeSetters.SetModifier);
                    // Three skeleton bars are stacked at fractions 1.0, 0.85 and 0.6 of the
                    // available width. Each bar also passes through width(..., 12).
                    ItemFilter.SkeletonBar(SizeModifiers.width(SizeModifiers.fillMaxWidth(instance, 1.0f), 12), composer22, 6);
                    ItemFilter.SkeletonBar(SizeModifiers.width(SizeModifiers.fillMaxWidth(instance, 0.85f), 12), composer22, 6);
                    ItemFilter.SkeletonBar(SizeModifiers.width(SizeModifiers.fillMaxWidth(instance, 0.6f), 12), composer22, 6);
                    composer22.endGroup(true);
                } else {
                    composer22.skipToGroupEnd();
                }
                return unit;
            case 22:
                statePair = (StatePair) first;
                Composer composer23 = (Composer) second;
                int intValue23 = ((Integer) third).intValue();
                flagBit = 1 & intValue23;
                boolean changed23 = (intValue23 & 17) != 16;
                statePair.getClass();
                if (composer23.shouldExecute(flagBit, changed23)) {
                    // Not-ready message tagged "transcript-not-ready". It has the same shape as
                    // the empty-transcript message in renderTranscriptEmpty, with different text
                    // and tag.
                    CommonComposables.Message(CommonUtils.stringResource(R.string.detail_transcript_not_ready, composer23), TestTagModifier.testTag(ModifierBuilders.padding(instance, 0.0f, 8, 1), "transcript-not-ready"), composer23, 48);
                } else {
                    composer23.skipToGroupEnd();
                }
                return unit;
            case 23:
                // Delegates to a helper that applies the same change test and returns Unit, just
                // like the inline branches.
                return renderTranscriptEmpty(first, second, third);
            case 24:
                SubcomposeMeasureScope subcomposeMeasureScope = (SubcomposeMeasureScope) first;
                // The single measurable is measured with the incoming constraints unchanged, so
                // the child picks its own size within them.
                Placeable placeableMeasure = ((MeasureScope) second).measure(((Constraints) third).value);
                // The layout reports exactly the measured width and height. The centre alignment
                // and the two extra objects are handed on to layout. This is the only branch whose
                // result is not Unit.
                return subcomposeMeasureScope.layout(placeableMeasure.width, placeableMeasure.height, ContentAlignments.Center, new ConfigInitializer(4), new LayoutLambda(placeableMeasure, 10));
            default:
                // Reached for every caseIndex outside 0 to 24.
                statePair = (StatePair) first;
                Composer composer24 = (Composer) second;
                int intValue24 = ((Integer) third).intValue();
                flagBit = 1 & intValue24;
                boolean changed24 = (intValue24 & 17) != 16;
                statePair.getClass();
                if (composer24.shouldExecute(flagBit, changed24)) {
                    // Section heading in the theme's Secondary colour: 16 sp, SemiBold, 0.5 em
                    // letter spacing and a 24 sp line height.
                    Text.Text(CommonUtils.stringResource(R.string.settings_plan_picker_section, composer24), null, ((AppColors) composer24.consume(ColorSchemeLocal.Current)).Secondary, SerializerUtils.sp(16), null, FontWeight.SemiBold, null, SerializerUtils.em(0.5d), null, null, SerializerUtils.sp(24), 0, false, 0, 0, null, composer24, 102260736, 48, 259754);
                } else {
                    composer24.skipToGroupEnd();
                }
                return unit;
        }
    }

    /**
     * Body of case 23, split out of invoke. It casts its arguments the same way as the other
     * StatePair branches.
     */
    private final Object renderTranscriptEmpty(Object first, Object second, Object third) {
        StatePair statePair = (StatePair) first;
        Composer composer = (Composer) second;
        int intValue = ((Integer) third).intValue();
        statePair.getClass();
        // The shared change test is inlined into the call. For example, flags 16 skip to the group
        // end, while flags 0 or 17 render the message.
        if (composer.shouldExecute(1 & intValue, (intValue & 17) != 16)) {
            // Empty-transcript message tagged "transcript-empty". The chain starts from
            // Colors.Instance directly because the local copy kept by invoke is not visible here.
            CommonComposables.Message(CommonUtils.stringResource(R.string.detail_transcript_empty, composer), TestTagModifier.testTag(ModifierBuilders.padding(Colors.Instance, 0.0f, 8, 1), "transcript-empty"), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.Instance;
    }
}
