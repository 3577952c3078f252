/*
 * Emits one transcript line: a 32-size circular avatar with the speaker's upper-cased first
 * character, beside a weighted column holding a name row (name and formatted start time) and the
 * segment text. invoke takes the Composer and a change-flag int and may skip all emission. Every
 * layout node follows the same sequence: compute its measure policy, key hash, local map and
 * materialized modifier, start the node, create or reuse it, then apply the shared setters. Each
 * startNode is closed by endGroup(true) in reverse order and each replaceable group by
 * endGroup(false), so the nesting must stay balanced.
 */
package app.library.detail;

import color.DraggableNode;
import app.common.CommonUtils;
import core.Unit;
import draw.ClipModifiers;
import foundation.Backgrounds;
import functions.ActionFunction;
import functions.SuspendFunction2;
import layout.Arrangement;
import layout.BoxLayout;
import layout.ColumnMeasurePolicy;
import app.compose.ColumnPlacement;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import layout.RowMeasurePolicy;
import app.compose.SizeModifiers;
import locals.CompositionLocalMap;
import material.AppColors;
import material.ColorSchemeLocal;
import material.Text;
import measure.MeasurePolicy;
import app.chat.TranscriptSegment;
import app.chat.TranscriptSpeaker;
import node.ComposeNodeCompanion;
import node.NodeConstructor;
import node.NodeSetter;
import node.NodeUpdater;
import app.ui2.ComposeUtils;
import app.ui2.Composer;
import semantics.TestTagModifier;
import shape.Shapes;
import text.FontFamily;
import text.FontWeight;
import ui.Alignment;
import ui.Colors;
import ui.Modifier;
import ui.ModifierFactory;
import ui.VerticalAlignment;
import units.SerializerUtils;
import util.HashUtil;

import java.util.Locale;

import ru.valvitro.recorder.R;

/**
 * Captures an optional avatar click action, the speaker and segment data, and three colour values
 * held as long for the text.
 */
public final class SpeakerCard implements SuspendFunction2 {
    public final ActionFunction onAvatarClick;
    public final long avatarBackground;
    public final TranscriptSpeaker speaker;
    public final TranscriptSegment details;
    public final long textColor;
    public final long nameColor;
    public final long labelColor;

    public SpeakerCard(ActionFunction onAvatarClick, long avatarBackground,
                       TranscriptSpeaker speaker, TranscriptSegment details,
                       long textColor, long nameColor, long labelColor) {
        this.onAvatarClick = onAvatarClick;
        this.avatarBackground = avatarBackground;
        this.speaker = speaker;
        this.details = details;
        this.textColor = textColor;
        this.nameColor = nameColor;
        this.labelColor = labelColor;
    }

    /**
     * p1 must be the Composer and p2 a boxed int of change flags; Unit is returned both when
     * skipping and after emitting.
     */
    @Override public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int bits = (Integer) p2;
        // shouldExecute gets bit 0 of the flags and whether the low two bits differ from 2 (bits=2
        // gives 0 and false); when it returns false the existing content is kept via
        // skipToGroupEnd.
        if (!composer.shouldExecute(bits & 1, (bits & 3) != 2)) { composer.skipToGroupEnd(); return Unit.INSTANCE; }

        Colors colors = Colors.INSTANCE;
        Modifier root = ModifierBuilders.padding(colors, 6);

        // Outer row node: avatar next to the text column
        RowMeasurePolicy rowPolicy = RowLayout.row(Arrangement.spacedBy(12), Alignment.Top, composer, 6);
        // Key hash, local map and modifier are captured before startNode and written into the node
        // by the setters below.
        int rowKeyHash = Long.hashCode(composer.compoundKeyHash);
        CompositionLocalMap rowLocals = composer.currentLocalMap();
        Modifier rowModifier = ModifierFactory.materialize(composer, root);
        NodeConstructor constructor = ComposeNodeCompanion.constructor;
        composer.startNode();
        // When new content is being inserted the node is built with the shared constructor;
        // otherwise the node already at this position is reused.
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        // These setter and updater objects are reused unchanged for the box, column and name-row
        // nodes further down.
        NodeSetter setMeasurePolicy = ComposeNodeCompanion.setMeasurePolicy;
        ComposeUtils.set(composer, rowPolicy, setMeasurePolicy);
        NodeSetter setLocals = ComposeNodeCompanion.setLocals;
        ComposeUtils.set(composer, rowLocals, setLocals);
        Integer rowKey = rowKeyHash;
        NodeSetter setKeyHash = ComposeNodeCompanion.setKeyHash;
        ComposeUtils.set(composer, rowKey, setKeyHash);
        NodeUpdater updateKeyHash = ComposeNodeCompanion.updateKeyHash;
        ComposeUtils.update(composer, updateKeyHash);
        NodeSetter setModifier = ComposeNodeCompanion.setModifier;
        ComposeUtils.set(composer, rowModifier, setModifier);

        Modifier avatarMod;
        // Each branch opens a replaceable group with its own key, so switching between a clickable
        // and a static avatar replaces the group; with a click action the avatar is clipped to a
        // circle, made clickable with the rename-speaker label and tagged speaker-avatar.
        if (onAvatarClick != null) {
            composer.startReplaceableGroup(758430818);
            avatarMod = TestTagModifier.testTag(
                    Backgrounds.clickable(Backgrounds.background(ClipModifiers.clip(SizeModifiers.size(colors, 32), Shapes.CIRCLE), avatarBackground, DraggableNode.DEFAULT_SHAPE), false,
                            CommonUtils.stringResource(R.string.detail_rename_speaker_action, composer), onAvatarClick, 13),
                    "speaker-avatar");
            composer.endGroup(false);
        } else {
            // The group here stays empty; the plain circular background is built after it closes,
            // since it needs no composer reads.
            composer.startReplaceableGroup(758825851);
            composer.endGroup(false);
            avatarMod = Backgrounds.background(SizeModifiers.size(colors, 32), avatarBackground, Shapes.CIRCLE);
        }

        // Avatar box node holding the speaker's initial
        MeasurePolicy boxPolicy = BoxLayout.box(Alignment.TopStart, false);
        int boxKeyHash = Long.hashCode(composer.compoundKeyHash);
        CompositionLocalMap boxLocals = composer.currentLocalMap();
        Modifier boxModifier = ModifierFactory.materialize(composer, avatarMod);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeUtils.set(composer, boxPolicy, setMeasurePolicy);
        ComposeUtils.set(composer, boxLocals, setLocals);
        // Takes the same setter and updater the row passed to its separate set and update calls
        // for the key hash.
        HashUtil.applyKeyHash(boxKeyHash, composer, setKeyHash, composer, updateKeyHash);
        ComposeUtils.set(composer, boxModifier, setModifier);

        // A null speaker or a null name both fall back to "?".
        String speakerName = speaker != null && (speaker.speakerName != null) ? speaker.speakerName : "?";
        String initial2 = null;
        // The loop stops once initial2 is set, so it holds only the first character; an empty name
        // leaves it null. Example: "anna" yields "a", upper-cased to "A"; "" keeps the default
        // "?".
        for (int i = 0; i < speakerName.length() && initial2 == null; i++) {
            initial2 = String.valueOf(speakerName.charAt(i));
        }
        String initial = "?";
        if (initial2 != null) {
            // Locale.ROOT keeps the upper-casing independent of the device locale.
            initial = initial2.toUpperCase(Locale.ROOT);
        }
        // Initial drawn bold at 12sp in the content colour read from the colour scheme local.
        Text.text(initial, null,
                ((AppColors) composer.consume(ColorSchemeLocal.LOCAL)).content,
                SerializerUtils.sp(12), null, FontWeight.Bold, null, 0L, null, null, SerializerUtils.sp(12),
                0, false, 0, 0, null, composer, 1597440, 48, 260010);
        // Closes the avatar box node; what follows is its sibling inside the outer row.
        composer.endGroup(true);

        // Column node with the name row and the segment text
        Modifier weight1 = SizeModifiers.weight(colors, 1.0f);
        ColumnMeasurePolicy columnPolicy = ColumnPlacement.column(Arrangement.Top, Alignment.Start, composer, 0);
        int columnKeyHash = Long.hashCode(composer.compoundKeyHash);
        CompositionLocalMap columnLocals = composer.currentLocalMap();
        Modifier columnModifier = ModifierFactory.materialize(composer, weight1);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeUtils.set(composer, columnPolicy, setMeasurePolicy);
        ComposeUtils.set(composer, columnLocals, setLocals);
        HashUtil.applyKeyHash(columnKeyHash, composer, setKeyHash, composer, updateKeyHash);
        ComposeUtils.set(composer, columnModifier, setModifier);

        // Row node with the speaker name and the start time
        VerticalAlignment centerVertically = Alignment.CenterVertically;
        // Inner row centring the name and start time vertically with 8 between them.
        RowMeasurePolicy nameRowPolicy = RowLayout.row(Arrangement.spacedBy(8), centerVertically, composer, 54);
        int nameRowKeyHash = Long.hashCode(composer.compoundKeyHash);
        CompositionLocalMap nameRowLocals = composer.currentLocalMap();
        Modifier nameRowModifier = ModifierFactory.materialize(composer, colors);
        composer.startNode();
        if (composer.inserting) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        ComposeUtils.set(composer, nameRowPolicy, setMeasurePolicy);
        ComposeUtils.set(composer, nameRowLocals, setLocals);
        HashUtil.applyKeyHash(nameRowKeyHash, composer, setKeyHash, composer, updateKeyHash);
        ComposeUtils.set(composer, nameRowModifier, setModifier);

        // Null speaker or name falls back to a fixed placeholder label here, unlike the avatar's
        // "?".
        String name = speaker != null && speaker.speakerName != null ? speaker.speakerName : "Участник";
        Text.text(name, TestTagModifier.testTag(colors, "speaker-name"), nameColor, SerializerUtils.sp(13), null,
                FontWeight.Bold, null, 0L, null, null, SerializerUtils.sp(13), 0, false, 0, 0, null, composer, 1597488, 48, 260008);
        // details is dereferenced without a null check, unlike speaker, so it must be non-null;
        // startMs goes through formatDuration and is shown at 11sp.
        Text.text(CommonUtils.formatDuration(details.startMs), null, labelColor, SerializerUtils.sp(11),
                null, FontWeight.Bold, FontFamily.Default, 0L, null, null, SerializerUtils.sp(11),
                0, false, 0, 0, null, composer, 1597440, 48, 259882);
        // Closes the name row; the segment text below is its sibling inside the column.
        composer.endGroup(true);
        // Segment text at 14sp in textColor, with a line height built by textUnit from 21.7.
        Text.text(details.text, ModifierBuilders.paddingWithDefaults(colors, 0.0f, 3, 0.0f, 0.0f, 13), textColor, SerializerUtils.sp(14), null, null, null, 0L, null, null,
                SerializerUtils.textUnit(21.699999F, 4294967296L), 0, false, 0, 0, null, composer, 24624, 48, 260072);
        // Closes the column node, then the outer row node opened first.
        composer.endGroup(true);
        composer.endGroup(true);
        return Unit.INSTANCE;
    }
}
