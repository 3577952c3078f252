/*
 * Composable UI for the permission flow: a full denied-permission screen, and a row that pairs a
 * title drawn in a colored circle with a styled message beside it. Both functions work the same
 * way. They open a restart group under a fixed key and fold the caller's $changed bits with the
 * composer's own change checks into dirty. They then emit the body or skip to the group end, and
 * close the group, leaving a block built from the same arguments on any scope that comes back. The
 * static fields hold ComposableLambda wrappers, each under a fixed key.
 */
package app.permission.ui;

import app.composable.ComposableLambda;
import app.composable.ComposableLambdas;
import app.composable.CompositionLocalMap;
import app.compose.Arrangements;
import app.compose.ComposeLambda;
import app.compose.LayoutFactory;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.draw.BorderModifiers;
import app.foundation.BackgroundModifiers;
import app.graphics.ZeroShape;
import app.material.AppColors;
import app.material.ColorSchemeLocal;
import app.material.ScreenScaffold;
import app.material.Text;
import app.measure.CenterAlignment;
import app.modifier.Alignment;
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
import app.note.ui.ComposeScreenLambda;
import app.recorder.lambdas.AnnotatedString;
import app.recording3.RecorderScreenLambda;
import app.semantics.TestTagModifier;
import app.shape.Shapes;
import app.text.font.FontStyle;
import app.text.font.FontWeight;
import app.ui.panel.ActionFunction;
import app.ui2.ComposeUtils;
import app.ui2.Composer;
import app.ui2.CompositionLocal;
import app.ui2.RecomposeScope;
import app.unit.TextUnits;
import app.util.HashUtil;

public abstract class PermissionScreens {
    public static final int NO_KIND = 0;
    public static final int NO_ID = 0;

    public static final ComposableLambda deniedScreenLambda = new ComposableLambda(317753714, new ComposeScreenLambda(6), false);
    public static final ComposableLambda messageLambda = new ComposableLambda(2138976786, new ComposeScreenLambda(7), false);
    public static final ComposableLambda cancelLambda = new ComposableLambda(-223448874, new RecorderScreenLambda(4), false);
    public static final ComposableLambda retryLambda = new ComposableLambda(-673153721, new RecorderScreenLambda(5), false);
    public static final ComposableLambda settingsLambda = new ComposableLambda(-172569256, new RecorderScreenLambda(6), false);
    public static final ComposableLambda dismissLambda = new ComposableLambda(-1505557239, new RecorderScreenLambda(7), false);

    static {
        new ComposableLambda(-619832012, new RecorderScreenLambda(8), false);
        new ComposableLambda(391961827, new RecorderScreenLambda(9), false);
    }

    public static final void PermissionDeniedScreen(ActionFunction onNewChat, ActionFunction onOpenSettings, Composer $composer, int $changed) {
        // getClass() throws NullPointerException on a null reference, so a null callback fails
        // here, before any group is opened on the composer.
        onNewChat.getClass();
        onOpenSettings.getClass();
        $composer.startRestartGroup(-97690638);
        // bit flags recording which parameters changed since the last composition
        int dirty;
        // Each parameter owns a three-bit slot: onNewChat bits 1–3, onOpenSettings bits 4–6, and
        // the masks 6 and 0x30 test each slot's two lower bits. When the caller left a slot empty,
        // the composer compares the instance with the last one and writes 4 for changed or 2 for
        // same (32 or 16 in the second slot).
        if (($changed & 6) == 0) {
            dirty = $changed | ($composer.changedInstance(onNewChat) ? 4 : 2);
        } else {
            dirty = $changed;
        }
        if (($changed & 0x30) == 0) {
            dirty |= $composer.changedInstance(onOpenSettings) ? 32 : 16;
        }
        // Mask 0x13 keeps bit 0 and the same flag of each slot. It equals 18 only when both
        // callbacks were reported unchanged and bit 0 is clear, the one case that passes false.
        // Example: $changed 0 with a new onNewChat and the same onOpenSettings gives dirty 4 | 16
        // = 20, and 20 & 0x13 = 16, so the scaffold is emitted again.
        if ($composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // The scaffold carries the test tag "permission-denied-screen" and receives two
            // remembered lambdas, one capturing only onOpenSettings and one capturing both
            // callbacks.
            ScreenScaffold.render(TestTagModifier.testTag(Colors.instance, "permission-denied-screen"), ComposableLambdas.rememberLambda(-1361061202, new app.encryption.ScreenLambda(onOpenSettings, 14), $composer), null, null, null, 0, 0L, 0L, null, ComposableLambdas.rememberLambda(448273283, new app.chat2.PermissionDeniedScreen(onNewChat, onOpenSettings, 1), $composer), $composer, 805306422, 508);
        } else {
            $composer.skipToGroupEnd();
        }
        // endRestartGroup pairs with startRestartGroup on both branches. A null scope leaves
        // nothing to attach. Otherwise the block keeps the two callbacks and the original
        // $changed, not dirty.
        RecomposeScope it = $composer.endRestartGroup();
        if (it != null) {
            it.block = new app.recording3.SectionHeaderLambda(onNewChat, onOpenSettings, $changed);
        }
    }

    public static final void MessageScreen(String title, AnnotatedString message, Composer $composer, int $changed) {
        $composer.startRestartGroup(973280936);
        // Only message is compared here, in bits 4–6 (32 changed, 16 same). Title's bits 1–3 come
        // only from what the caller put in $changed.
        int dirty = $changed | ($composer.changed(message) ? 32 : 16);
        if ($composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Colors base = Colors.instance;
            // The row fills the full width, is padded by 10 through paddingWithDefaults, and
            // spaces its children 12 apart with Alignments.rowVertical.
            Modifier modifier = ModifierBuilders.paddingWithDefaults(SizeModifiers.fillWidth(base, 1.0F), 0.0F, 10, 1);
            VerticalAlignment verticalAlignment = Alignments.rowVertical;
            RowPlacement rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.spacedBy(12), verticalAlignment, $composer, 54);
            // Every layout node here is emitted in a fixed order. Read the compound key hash, the
            // current locals and the materialized modifier, open a reusable node, then create it
            // while inserting or reuse the existing one. Finally set the measure policy, locals,
            // key hash and modifier. Each startReusableNode is closed by a matching end(true).
            int hashCode = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap localMap = $composer.currentCompositionLocalMap();
            Modifier materialized = ModifierMaterializer.materialize($composer, modifier);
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
            // Two nested boxes hold the title: an outer box sized 28 and, inside it, a box sized
            // 24, clipped to a circle and filled with the theme's backgroundColor read from
            // ColorSchemeLocal.
            Modifier outerBoxModifier = SizeModifiers.size(base, 28);
            Alignment boxAlignment = Alignments.boxContent;
            CenterAlignment outerPolicy = LayoutFactory.boxMeasurePolicy(boxAlignment, false);
            int outerHashCode = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap outerLocalMap = $composer.currentCompositionLocalMap();
            Modifier outerMaterialized = ModifierMaterializer.materialize($composer, outerBoxModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposeUtils.setNodeValue($composer, outerPolicy, setMeasurePolicy);
            ComposeUtils.setNodeValue($composer, outerLocalMap, setLocalMap);
            HashUtil.updateKeyHash(outerHashCode, $composer, setKeyHash, $composer, keyHashUpdate);
            ComposeUtils.setNodeValue($composer, outerMaterialized, setModifier);
            Modifier clipped = BorderModifiers.clip(SizeModifiers.size(base, 24), Shapes.circle);
            CompositionLocal colorsLocal = ColorSchemeLocal.local;
            Modifier innerBoxModifier = BackgroundModifiers.background(clipped, ((AppColors) $composer.consume(colorsLocal)).backgroundColor, ZeroShape.rectangle);
            CenterAlignment innerPolicy = LayoutFactory.boxMeasurePolicy(boxAlignment, false);
            int innerHashCode = Long.hashCode($composer.compoundKeyHash);
            CompositionLocalMap innerLocalMap = $composer.currentCompositionLocalMap();
            Modifier innerMaterialized = ModifierMaterializer.materialize($composer, innerBoxModifier);
            $composer.startReusableNode();
            if ($composer.inserting) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            ComposeUtils.setNodeValue($composer, innerPolicy, setMeasurePolicy);
            ComposeUtils.setNodeValue($composer, innerLocalMap, setLocalMap);
            HashUtil.updateKeyHash(innerHashCode, $composer, setKeyHash, $composer, keyHashUpdate);
            ComposeUtils.setNodeValue($composer, innerMaterialized, setModifier);
            // Title is drawn inside the circle at 12 sp with a 24 sp line height, heading weight
            // and the theme's titleColor.
            long titleFontSize = TextUnits.sp(12);
            long titleLineHeight = TextUnits.sp(24);
            FontWeight titleWeight = FontWeight.heading;
            Text.plainText(title, null, ((AppColors) $composer.consume(colorsLocal)).titleColor, titleFontSize, null, titleWeight, FontStyle.standard, 0L, null, null, titleLineHeight, 0, false, 0, 0, null, $composer,
                    1597446, 48, 259882);
            // These two ends close the inner box and then the outer box, so the message text that
            // follows becomes the row's second child, beside the circle rather than inside it.
            $composer.end(true);
            $composer.end(true);
            long messageFontSize = TextUnits.sp(14);
            long messageLineHeight = TextUnits.sp(20);
            // Message is drawn at 14 sp with a 20 sp line height in bodyColor. Its bits sit in
            // bits 4–6 of dirty, and shifting right by 3 and masking with 0xe moves them to bits
            // 1–3, annotatedText's first slot. Example: a changed message gives 32, 32 >> 3 = 4,
            // so the flag word is 0x6004.
            Text.annotatedText(message, null, ((AppColors) $composer.consume(colorsLocal)).bodyColor, messageFontSize, 0L, messageLineHeight, 0, false, 0, 0, null, null, null, $composer,
                    0xe & dirty >> 3 | 0x6000, 48, 522218);
            $composer.end(true);
        } else {
            $composer.skipToGroupEnd();
        }
        RecomposeScope it = $composer.endRestartGroup();
        if (it != null) {
            it.block = new ComposeLambda(title, $changed, 21, message);
        }
    }
}
