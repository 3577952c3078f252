/*
 * Draws context menus from three composables. contextMenuColumn builds a shadowed, rounded,
 * scrollable column surface. contextMenu fills in a default modifier and colors and passes its
 * content to contextMenuColumn, which invokes that content inside the column node. contextMenuItem
 * draws one clickable row with an optional icon and a label that switch to the disabled colors
 * when enabled is false. Each function opens a restart group, merges caller flags with its own
 * change checks into dirty, may skip the body, and leaves a restart block carrying its original
 * arguments.
 */
package app.ui.contextmenu;

import app.recorder.tasks.ItemCollector;
import app.check.Preconditions;
import app.composable.ComposableLambda;
import app.composable.ComposableLambdas;
import app.composable.CompositionLocalMap;
import app.compose.Arrangements;
import app.compose.ColumnLayout;
import app.compose.ColumnPlacement;
import app.compose.ContentScope;
import app.compose.HorizontalArrangement;
import app.compose.LayoutFactory;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.compose.SpacedArrangement;
import app.compose.WeightModifier;
import app.draw.BorderModifiers;
import app.encryption.ConditionalInvoker;
import app.encryption.ScreenLambda2;
import app.foundation.BackgroundModifiers;
import app.graphics.Color;
import app.graphics.ZeroShape;
import app.measure.CenterAlignment;
import app.menu.ContextMenuItemLambda;
import app.menu.ContextMenuLambda;
import app.modifier.Alignments;
import app.modifier.Colors;
import app.modifier.Modifier;
import app.modifier.ModifierMaterializer;
import app.modifier.VerticalAlignment;
import app.node.NodeCompanion;
import app.node.NodeFactory;
import app.node.NodeInitializer;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.platform.LocalHolder;
import app.recorder.lambdas.TextStyleHolder;
import app.shape.Shapes;
import app.text.font.FontWeight;
import app.ui.panel.ActionFunction;
import app.ui.panel.ComposableContent;
import app.ui.panel.SuspendFunction;
import app.ui2.ComposeUtils;
import app.ui2.Composer;
import app.ui2.ComposerEmpty;
import app.ui2.DynamicLocal;
import app.ui2.RecomposeScope;

public abstract class ContextMenuComponents {
    public static final ContextMenuColors defaultColors;

    static {
        DynamicLocal platformLocal = LocalHolder.local;
        long contentColor;
        // The defaults use the platform's default background, one content color for both text and
        // icon, and that same color at 0.38 alpha for both disabled shades.
        defaultColors = new ContextMenuColors(Color.defaultBackground, contentColor = Color.defaultContent, contentColor, Color.withAlpha(0.38F, contentColor), Color.withAlpha(0.38F, contentColor));
    }

    public static final void contextMenuColumn(ContextMenuColors colors, Modifier modifier, ComposableLambda content, Composer composer, int i) {
        composer.startRestartGroup(-527864079);
        int dirty;
        // Slots in dirty: colors bits 1–3 (4/2), modifier bits 4–6 (32/16), content bits 7–9
        // (256/128), with content compared by instance. Mask 147 selects bit 0 and the three same
        // flags, whose sum 146 is the only value that passes false.
        if ((i & 6) == 0) {
            dirty = (composer.changed(colors) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.changedInstance(content) ? 256 : 128;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // The chain starts from the caller's modifier and applies, in order: a shadow with the
            // spec elevation and a rounded cornerRadius shape, a background in
            // colors.backgroundColor, intrinsic width, vertical padding from the spec, and
            // vertical scrolling backed by a scroll state remembered in this composition.
            Modifier columnModifier = BackgroundModifiers.verticalScroll(ModifierBuilders.paddingWithDefaults(ModifierBuilders.intrinsicWidth(BackgroundModifiers.background(BorderModifiers.shadow(modifier, ContextMenuSpec.shadowElevation, Shapes.rounded(ContextMenuSpec.cornerRadius)), colors.backgroundColor, ZeroShape.rectangle)), 0.0F, ContextMenuSpec.verticalPadding, 1),
                    BackgroundModifiers.rememberScrollState(composer));
            // shifted and contentFlags together move content's slot from bits 7–9 to bits 4–6 of
            // the flags given to content.invoke, and set 6 in the first slot for
            // ContentScope.instance. Example: a new content instance gives 256, 256 << 3 = 2048,
            // 2048 >> 6 = 32, so contentFlags is 38.
            int shifted = dirty << 3 & 7168;
            ColumnPlacement columnPolicy = ColumnLayout.columnMeasurePolicy(Arrangements.columnTop, Alignments.columnHorizontal, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            CompositionLocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize(composer, columnModifier);
            NodeCompanion.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            ComposeUtils.setNodeValue(composer, columnPolicy, NodeSetters.setMeasurePolicy);
            ComposeUtils.setNodeValue(composer, localMap, NodeSetters.setLocalMap);
            ComposeUtils.setNodeValue(composer, hashCode, NodeSetters.setKeyHash);
            ComposeUtils.applyNodeUpdate(composer, NodeSetters.keyHashUpdate);
            ComposeUtils.setNodeValue(composer, materialized, NodeSetters.setModifier);
            Integer contentFlags = shifted >> 6 & 112 | 6;
            // Content runs after the column node's properties are set and before end(true), so
            // every node it emits becomes a child of the column.
            content.invoke(ContentScope.instance, composer, contentFlags);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScope it = composer.endRestartGroup();
        if (it != null) {
            it.block = new ContextMenuLambda(colors, modifier, content, i, 15);
        }
    }

    // bits of the default mask mark parameters the caller left out
    public static final void contextMenu(Modifier modifier, ContextMenuColors colors, SuspendFunction spacing, Composer composer, int i, int i2) {
        composer.startRestartGroup(-625529233);
        // i2 & 1 marks an omitted modifier and i2 & 2 omitted colors. An omitted parameter's slot
        // gets 6 or 48 instead of a comparison. Spacing is always compared by instance (256
        // changed, 128 same).
        int modifierDefault = i2 & 1;
        int i3;
        if (modifierDefault != 0) {
            i3 = i | 6;
        } else {
            i3 = (composer.changed(modifier) ? 4 : 2) | i;
        }
        int colorsDefault = i2 & 2;
        int dirty = (colorsDefault != 0 ? i3 | 48 : i3 | (composer.changed(colors) ? 32 : 16)) | (composer.changedInstance(spacing) ? 256 : 128);
        if (composer.shouldExecute(dirty & 1, (dirty & 147) != 146)) {
            // Defaults are applied only on the branch that runs the body. The skipping branch
            // keeps the caller's values, and the restart block below receives them together with
            // the unchanged i2.
            if (modifierDefault != 0) {
                modifier = Colors.instance;
            }
            if (colorsDefault != 0) {
                colors = defaultColors;
            }
            // The flag word follows contextMenuColumn's parameter order. dirty << 3 & 112 moves
            // modifier from bits 1–3 to bits 4–6, dirty >> 3 & 14 moves colors from bits 4–6 to
            // bits 1–3, and 384 fills the content slot. Example: a changed modifier (4) and
            // omitted colors (48) give 32 | 6 | 384 = 422.
            contextMenuColumn(colors, modifier, ComposableLambdas.rememberLambda(-250345048, new ScreenLambda2(11, spacing, colors), composer), composer, dirty << 3 & 112 | (dirty >> 3 & 14 | 384));
        } else {
            composer.skipToGroupEnd();
        }
        Modifier finalModifier = modifier;
        ContextMenuColors finalColors = colors;
        RecomposeScope it = composer.endRestartGroup();
        if (it != null) {
            it.block = new ContextMenuLambda(finalModifier, finalColors, spacing, i, i2);
        }
    }

    public static final void contextMenuItem(String title, boolean enabled, ContextMenuColors colors, Modifier modifier, ComposableContent icon, ActionFunction onClick, Composer $composer, int $changed) {
        $composer.startRestartGroup(-2001167027);
        int dirty;
        // Six three-bit slots follow parameter order: title 1–3, enabled 4–6, colors 7–9, modifier
        // 10–12, icon 13–15, onClick 16–18. In each slot the higher flag means changed and the
        // lower means same. Mask 74899 keeps bit 0 plus every same flag, and 74898 is all six same
        // flags together.
        if (($changed & 6) == 0) {
            dirty = ($composer.changed(title) ? 4 : 2) | $changed;
        } else {
            dirty = $changed;
        }
        if (($changed & 48) == 0) {
            dirty |= $composer.changedBoolean(enabled) ? 32 : 16;
        }
        if (($changed & 384) == 0) {
            dirty |= $composer.changed(colors) ? 256 : 128;
        }
        if (($changed & 3072) == 0) {
            dirty |= $composer.changed(modifier) ? 2048 : 1024;
        }
        if (($changed & 24576) == 0) {
            dirty |= $composer.changedInstance(icon) ? 16384 : 8192;
        }
        if ((196608 & $changed) == 0) {
            dirty |= $composer.changedInstance(onClick) ? 131072 : 65536;
        }
        if ($composer.shouldExecute(dirty & 1, (74899 & dirty) != 74898)) {
            VerticalAlignment itemAlignment = ContextMenuSpec.itemAlignment;
            HorizontalArrangement rowStart = Arrangements.rowStart;
            float horizontalPadding = ContextMenuSpec.horizontalPadding;
            SpacedArrangement spacing = Arrangements.spacedBy(horizontalPadding);
            // the click handler is rebuilt only when enabled or onClick changed
            int invalid = ((dirty & 112) == 32 ? 1 : 0) | ((458752 & dirty) == 131072 ? 1 : 0);
            Object remembered = $composer.rememberedValue();
            // (dirty & 112) == 32 means enabled was reported changed, and (458752 & dirty) ==
            // 131072 means onClick was. On the first composition the slot holds
            // ComposerEmpty.empty, so a ConditionalInvoker over onClick and enabled is stored then
            // and reused while both stay the same.
            if (invalid != 0 || remembered == ComposerEmpty.empty) {
                remembered = new ConditionalInvoker(1, onClick, enabled);
                $composer.updateRememberedValue(remembered);
            }
            Modifier clickableModifier = SizeModifiers.fillWidth(BackgroundModifiers.clickable(modifier, enabled, title, (ActionFunction) remembered, 12), 1.0F);
            float minWidth = ContextMenuSpec.minWidth;
            float maxWidth = ContextMenuSpec.maxWidth;
            float itemHeight = ContextMenuSpec.itemHeight;
            // sizeIn gets itemHeight as both minimum and maximum height, giving every item one
            // height, while the width stays between minWidth and maxWidth. horizontalPadding pads
            // the row and also sets the gap between icon and label.
            Modifier rowModifier = ModifierBuilders.paddingWithDefaults(SizeModifiers.sizeIn(clickableModifier, minWidth, itemHeight, maxWidth, itemHeight), horizontalPadding, 0.0F, 2);
            RowPlacement rowPolicy = RowLayout.rowMeasurePolicy(spacing, itemAlignment, $composer, 54);
            int hashCode = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize($composer, rowModifier);
            NodeCompanion.instance.getClass();
            NodeFactory factory = NodeSetters.constructor;
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            NodeSetter setMeasurePolicy = NodeSetters.setMeasurePolicy;
            ComposeUtils.setNodeValue($composer, rowPolicy, setMeasurePolicy);
            NodeSetter setLocalMap = NodeSetters.setLocalMap;
            ComposeUtils.setNodeValue($composer, localMap, setLocalMap);
            Integer keyHash = hashCode;
            NodeSetter setKeyHash = NodeSetters.setKeyHash;
            ComposeUtils.setNodeValue($composer, keyHash, setKeyHash);
            NodeInitializer keyHashUpdate = NodeSetters.keyHashUpdate;
            ComposeUtils.applyNodeUpdate($composer, keyHashUpdate);
            NodeSetter setModifier = NodeSetters.setModifier;
            ComposeUtils.setNodeValue($composer, materialized, setModifier);
            // The two replace-group keys differ, so having or not having an icon opens a different
            // group. The null branch opens and closes an empty group so starts and ends stay
            // balanced.
            if (icon == null) {
                $composer.startReplaceGroup(-1597947094);
                $composer.end(false);
            } else {
                $composer.startReplaceGroup(-1597947093);
                float iconSize = ContextMenuSpec.iconSize;
                Modifier iconModifier = SizeModifiers.sizeInWithDefaults(Colors.instance, iconSize, 0.0F, iconSize, iconSize, 2);
                CenterAlignment iconPolicy = LayoutFactory.boxMeasurePolicy(Alignments.iconContent, false);
                int iconHashCode = Long.hashCode($composer.compoundKeyHash);
                CompositionLocalMap iconLocalMap = $composer.currentCompositionLocalMap();
                Modifier iconMaterialized = ModifierMaterializer.materialize($composer, iconModifier);
                $composer.startReusableNode();
                if ($composer.inserting) {
                    $composer.createNode(factory);
                } else {
                    $composer.useNode();
                }
                ComposeUtils.setNodeValue($composer, iconPolicy, setMeasurePolicy);
                ComposeUtils.setNodeValue($composer, iconLocalMap, setLocalMap);
                app.util.HashUtil.updateKeyHash(iconHashCode, $composer, setKeyHash, $composer, keyHashUpdate);
                ComposeUtils.setNodeValue($composer, iconMaterialized, setModifier);
                // The icon content gets its tint wrapped in a Color: iconColor when enabled,
                // disabledIconColor otherwise. end(true) then closes the icon box and end(false)
                // the replace group.
                long iconColor = enabled ? colors.iconColor : colors.disabledIconColor;
                icon.invoke(new Color(iconColor), $composer, 0);
                $composer.end(true);
                $composer.end(false);
            }
            long textColor = enabled ? colors.textColor : colors.disabledTextColor;
            int textAlign = ContextMenuSpec.textAlign;
            long fontSize = ContextMenuSpec.fontSize;
            FontWeight fontWeight = ContextMenuSpec.fontWeight;
            long lineHeight = ContextMenuSpec.lineHeight;
            long letterSpacing = ContextMenuSpec.letterSpacing;
            TextStyleHolder style = new TextStyleHolder(textColor, fontSize, fontWeight, letterSpacing, textAlign, lineHeight, 16613240);
            if (!(1.0F > 0.0)) {
                Preconditions.fail("invalid weight; must be greater than zero");
            }
            // The label gets weight 1.0 inside the row. dirty & 14 forwards title's own slot,
            // since title is also the first argument here.
            ItemCollector.text(title, new WeightModifier(1.0F, true), style, 0, false, 1, 0, $composer, dirty & 14 | 0x180000, 952);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope it = $composer.endRestartGroup();
        if (it != null) {
            it.block = new ContextMenuItemLambda(title, enabled, colors, modifier, icon, onClick, $changed);
        }
    }
}
