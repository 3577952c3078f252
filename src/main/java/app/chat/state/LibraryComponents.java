/*
 * Draws parts of a recordings library screen: a small Markdown renderer, a move-to-folder sheet, a
 * round profile button and a recording status pill. It also holds the plain helpers these rely on.
 * Markdown text is split into lines and grouped into heading, paragraph and bullet-list blocks,
 * and each span of text becomes Plain, BoldSpan or ItalicSpan. Those spans are turned into styled
 * text when the blocks are drawn. Each drawing method opens a restart group, records per-parameter
 * change bits, and then either emits its nodes or skips to the group end. It then registers a
 * lambda that can run it again with the same arguments. The profile icon is built once and kept in
 * the shared static IconCache.personIcon field, and buildMoveTargets flattens a folder tree into
 * an ordered list with depths.
 */
package app.chat.state;

import app.chat.FolderNode;
import app.chat.FolderTreeRoot;
import app.chat.RecordingState;

import app.collections.CollectionSizes;
import app.collections.RangeSequence;

import app.common.CommonUtils;
import app.common.IconCache;

import app.compose.Arrangement;
import app.compose.Arrangements;
import app.compose.BoxMeasures;
import app.compose.ColumnLayout;
import app.compose.ColumnPlacement;
import app.compose.ComposeSwitchLambda;
import app.compose.PaddingModifiers;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.compose.Unreachable;

import app.draw.ShapeModifiers;

import app.errors.GroupErrors;

import app.fonts.FontStyleValue;
import app.fonts.FontWeightValues;

import app.foundation.ModifierHelpers;

import app.functions.ActionFunction;
import app.functions.ConsumerFunction;

import app.graphics.BasicShapes;
import app.graphics.ColorValues;
import app.graphics.SolidColorBrush;

import app.iteration.SequenceIterator;

import app.layout.IconPathBuilder;

import app.lists.Lists;

import app.material.AppColors;
import app.material.ColorSchemeLocal;
import app.material.IconKt;
import app.material.ShapeLocal;
import app.material.ShapeTokens;
import app.material.SheetKt;
import app.material.SurfaceCompose;
import app.material.Text;
import app.material.TextStyles;
import app.material.TextStylesLocal;

import app.measure.LayoutPolicy;

import app.modifiers.Alignments;
import app.modifiers.EmptyModifier;
import app.modifiers.HorizontalAlignment;
import app.modifiers.ModifierMaterializer;
import app.modifiers.UiModifier;

import app.nodes.NodeConstructor;
import app.nodes.NodeSetters;

import app.ranges.IndexProgression;
import app.ranges.IndexRange;

import app.resources.GroupStrings;

import app.richtext.InlineStyle;
import app.richtext.StyledText;
import app.richtext.StyledTextBuilder;
import app.recorder.lambdas.TextStyleHolder;

import app.runtime.ComposableLambdas;
import app.runtime.LocalValueMap;
import app.runtime.RestartableLambda;

import app.sequences.DelimitedSequence;

import app.shapes.ShapeDefaults;

import app.signin.ComposableBlocks;

import app.split.SplitLambda;

import app.testing.TestTagModifier;

import app.text.Strings;
import app.text.StringsJvm;

import app.brand.PillColor;
import app.brand.PillColors;
import app.brand.PillColorsDefaults;

import app.ui.DialogLambdas;

import app.ui2.LocalKey;
import app.ui2.NodeUpdater;
import app.ui2.RestartScope;
import app.ui2.UiComposer;

import app.vector.RelativeMove;
import app.vector.VectorDefaults;
import app.vector.VectorIcon;
import app.vector.VectorIconBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import ru.valvitro.recorder.R;

/**
 * Declared abstract with only static members, so it cannot be instantiated directly and works as a
 * holder for these functions and lambdas.
 */
public abstract class LibraryComponents {
    /**
     * These static final lambdas are created once, when the class is initialised, so every
     * composition reuses the same instances; each wraps a numbered lambda from DialogLambdas or
     * ComposableBlocks under a fixed integer key.
     */
    public static final RestartableLambda dialogContent15 = new RestartableLambda(-1958413362, new DialogLambdas(15), false);
    public static final RestartableLambda signinContent8 = new RestartableLambda(-1528628370, new ComposableBlocks(8), false);
    public static final RestartableLambda signinContent9 = new RestartableLambda(-1751908942, new ComposableBlocks(9), false);
    public static final RestartableLambda dialogContent16 = new RestartableLambda(723958229, new DialogLambdas(16), false);
    public static final RestartableLambda dialogContent17 = new RestartableLambda(-633220916, new DialogLambdas(17), false);
    public static final RestartableLambda dialogContent18 = new RestartableLambda(-1488466406, new DialogLambdas(18), false);

    // Renders a small Markdown subset: headings, bullet lists and paragraphs with bold and italic spans.
    public static final void renderMarkdown(String str, UiModifier modifier, UiComposer composer, int changed, int defaultsTag) {
        // The same start alignment is used for the outer column and for each nested bullet-list
        // column.
        HorizontalAlignment start = Alignments.Start;
        composer.startRestartGroup(-853170087);
        // Bits 1–2 describe str: 4 when the composer reports it changed, 2 when it reports it
        // unchanged, ORed into the caller's bits.
        int dirty = changed | (composer.changed(str) ? 4 : 2);
        // Bit 2 of defaultsTag means the caller left modifier at its default; the slot is then
        // forced to 0x30 and the argument is not compared.
        int modifierDefault = defaultsTag & 2;
        int flags;
        UiModifier usedModifier;
        if (modifierDefault != 0) {
            flags = dirty | 0x30;
            usedModifier = modifier;
        } else {
            usedModifier = modifier;
            flags = dirty | (composer.changed(modifier) ? 32 : 16);
        }
        // Bits 0x13 cover bit 0 plus the low bit of each of the two parameter slots; the second
        // argument is false only when the masked value is 18 (2 | 16), meaning both str and
        // modifier read as unchanged and bit 0 is clear.
        if (composer.shouldExecute(flags & 1, (flags & 0x13) != 18)) {
            EmptyModifier empty = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                // A defaulted modifier is replaced by the empty modifier here, inside the
                // executing branch, so the restart lambda still receives the original argument
                // together with defaultsTag.
                usedModifier = empty;
            }
            // The outer column separates blocks by a spacing of 8; the list column below uses 4,
            // so items sit closer than blocks.
            ColumnPlacement columnPolicy = ColumnLayout.columnPolicy(Arrangements.spacedBy(8), start, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localValues = composer.currentLocalValues();
            UiModifier materialized = ModifierMaterializer.materialize(composer, usedModifier);
            NodeConstructor factory = NodeSetters.Constructor;
            composer.startNode();
            // When the composer is inserting, a new layout node is created; otherwise the existing
            // node at this position is reused, and the setters below update its policy, locals,
            // key hash and modifier in both cases.
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy, NodeSetters.SetMeasurePolicy);
            NodeUpdater.set(composer, localValues, NodeSetters.SetCompositionLocalMap);
            NodeUpdater.set(composer, hashCode, NodeSetters.SetCompositeKeyHash);
            NodeUpdater.update(composer, NodeSetters.Init);
            NodeUpdater.set(composer, materialized, NodeSetters.SetModifier);
            composer.startReplaceGroup(896776430);
            // The blocks are rebuilt from str on every execution of this branch; no parsed result
            // is cached between compositions.
            ArrayList blocks = new ArrayList<>();
            // CRLF line endings are turned into LF first, so Windows-style text splits on the
            // single "\n" delimiter into the same lines as LF text.
            String normalized = StringsJvm.replace(str, "\r\n", "\n");
            // Split into lines
            String[] delimiters = {"\n"};
            String delimiter = delimiters[0];
            List lines;
            if (delimiter.length() == 0) {
                List delimiterList = Arrays.asList(delimiters);
                DelimitedSequence ranges = new DelimitedSequence(normalized, new SplitLambda(delimiterList, 5));
                RangeSequence rangeSequence = new RangeSequence(ranges, 2);
                ArrayList parts = new ArrayList<>(CollectionSizes.sizeOrDefault(rangeSequence, 10));
                lines = parts;
                Iterator iterator = rangeSequence.iterator();
                while (true) {
                    SequenceIterator sequenceIterator = (SequenceIterator) iterator;
                    if (!sequenceIterator.hasNext()) {
                        break;
                    }
                    IndexProgression range = (IndexRange) sequenceIterator.next();
                    parts.add(normalized.subSequence(range.first, range.last + 1).toString());
                }
            } else {
                // The delimiter is "\n", so the text is split with Strings.split; an empty input
                // gives a list containing a single empty line, which parses to no blocks.
                lines = Strings.split(normalized, delimiter);
            }
            // The paragraph buffer collects consecutive plain lines until a blank line, heading or
            // list ends the paragraph.
            StringBuilder paragraph = new StringBuilder();
            int index = 0;
            while (index < lines.size()) {
                // Each line is trimmed at both ends before it is classified, so indented markers
                // such as "  - item" still count as list items.
                String line = Strings.trimEnd(Strings.trimStart((String) lines.get(index)).toString()).toString();
                // A blank line ends the current paragraph. Several blank lines in a row add
                // nothing, because flushBlock ignores an empty buffer.
                if (line.length() == 0) {
                    flushBlock(paragraph, blocks);
                    index++;
                    continue;
                }
                // Each heading closes any open paragraph first, so the text before it is kept as
                // its own block; the marker and the spaces around the title are removed.
                if (StringsJvm.startsWith(line, "### ", false)) {
                    flushBlock(paragraph, blocks);
                    blocks.add(new Heading(3, Strings.trim(Strings.removePrefix(line, "### ")).toString()));
                } else if (StringsJvm.startsWith(line, "## ", false)) {
                    flushBlock(paragraph, blocks);
                    blocks.add(new Heading(2, Strings.trim(Strings.removePrefix(line, "## ")).toString()));
                } else {
                    if (!StringsJvm.startsWith(line, "# ", false)) {
                        // A line that is neither a heading nor a list item joins the paragraph
                        // with one space: "one" followed by "two" becomes the paragraph "one two".
                        if (!StringsJvm.startsWith(line, "- ", false) && !StringsJvm.startsWith(line, "* ", false)) {
                            if (paragraph.length() > 0) {
                                paragraph.append(' ');
                            }
                            paragraph.append(line);
                            index++;
                            continue;
                        }
                        // A list item ends the paragraph and then starts an inner loop that takes
                        // every following line beginning with "- " or "* ".
                        flushBlock(paragraph, blocks);
                        ArrayList items = new ArrayList<>();
                        // The inner loop stops at the first line that is not an item, including a
                        // blank line, without moving past it. The continue below then skips the
                        // outer index++, so that line is classified again by the outer loop. For
                        // example, "- a", "* b", "text" yields a list [a, b] and then a paragraph
                        // "text".
                        for (; index < lines.size(); index++) {
                            String itemLine = Strings.trimEnd(Strings.trimStart((String) lines.get(index)).toString()).toString();
                            if (StringsJvm.startsWith(itemLine, "- ", false)) {
                                items.add(parseInlines(Strings.trim(Strings.removePrefix(itemLine, "- ")).toString()));
                            } else {
                                if (!StringsJvm.startsWith(itemLine, "* ", false)) {
                                    break;
                                }
                                items.add(parseInlines(Strings.trim(Strings.removePrefix(itemLine, "* ")).toString()));
                            }
                        }
                        blocks.add(new BulletList(items));
                        continue;
                    }
                    // Only "# " is left at this point, so the line is a level-1 heading; a bare
                    // "#" with no space, or "**bold**", falls through to paragraph text.
                    flushBlock(paragraph, blocks);
                    blocks.add(new Heading(1, Strings.trim(Strings.removePrefix(line, "# ")).toString()));
                }
                index++;
            }
            // The final flush keeps a paragraph that runs to the end of the text without a closing
            // blank line.
            flushBlock(paragraph, blocks);
            int size = blocks.size();
            int blockIndex = 0;
            // Blocks are drawn in the order they were parsed; each kind sits in its own replace
            // group with a distinct key, so a change of block kind replaces the emitted content
            // rather than reusing it.
            while (blockIndex < size) {
                Object entry = blocks.get(blockIndex);
                blockIndex++;
                DetailBlock detailBlock = (DetailBlock) entry;
                if (detailBlock instanceof Heading) {
                    composer.startReplaceGroup(351565418);
                    Heading heading = (Heading) detailBlock;
                    String headingText = heading.text;
                    int level = heading.level;
                    TextStyleHolder style;
                    // Level 1 uses headingLarge, level 2 uses headingMedium, and any other level
                    // (only 3 is produced by the parser) uses headingSmall.
                    if (level != 1) {
                        if (level != 2) {
                            composer.startReplaceGroup(351573902);
                            style = ((TextStyles) composer.consume(TextStylesLocal.Local)).headingSmall;
                            composer.end(false);
                        } else {
                            composer.startReplaceGroup(351571695);
                            style = ((TextStyles) composer.consume(TextStylesLocal.Local)).headingMedium;
                            composer.end(false);
                        }
                    } else {
                        composer.startReplaceGroup(351569614);
                        style = ((TextStyles) composer.consume(TextStylesLocal.Local)).headingLarge;
                        composer.end(false);
                    }
                    Text.text(headingText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                            131070);
                    composer.end(false);
                } else if (detailBlock instanceof Paragraph) {
                    composer.startReplaceGroup(351576918);
                    Text.annotatedText(buildAnnotatedString(((Paragraph) detailBlock).spans), null, 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null,
                            ((TextStyles) composer.consume(TextStylesLocal.Local)).body, composer, 0, 0, 262142);
                    composer.end(false);
                } else {
                    if (!(detailBlock instanceof BulletList)) {
                        // DetailBlock values other than Heading, Paragraph and BulletList end in
                        // the exception from GroupErrors.invalidBranch.
                        throw GroupErrors.invalidBranch(351564390, composer, false);
                    }
                    composer.startReplaceGroup(351581240);
                    // Each bullet list gets its own column node with the empty modifier, nested
                    // inside the outer column.
                    ColumnPlacement listPolicy = ColumnLayout.columnPolicy(Arrangements.spacedBy(4), start, composer, 6);
                    int listHashCode = Long.hashCode(composer.compoundKeyHash);
                    LocalValueMap listLocalValues = composer.currentLocalValues();
                    UiModifier listModifier = ModifierMaterializer.materialize(composer, empty);
                    NodeConstructor listFactory = NodeSetters.Constructor;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(listFactory);
                    } else {
                        composer.useNode();
                    }
                    NodeUpdater.set(composer, listPolicy, NodeSetters.SetMeasurePolicy);
                    NodeUpdater.set(composer, listLocalValues, NodeSetters.SetCompositionLocalMap);
                    NodeUpdater.set(composer, listHashCode, NodeSetters.SetCompositeKeyHash);
                    NodeUpdater.update(composer, NodeSetters.Init);
                    NodeUpdater.set(composer, listModifier, NodeSetters.SetModifier);
                    composer.startReplaceGroup(1444849717);
                    ArrayList items = ((BulletList) detailBlock).items;
                    int itemCount = items.size();
                    int itemIndex = 0;
                    // Each item becomes a row holding a bullet glyph and the item's styled text,
                    // both in the body style.
                    while (itemIndex < itemCount) {
                        Object item = items.get(itemIndex);
                        itemIndex++;
                        List spans = (List) item;
                        RowPlacement rowPolicy = RowLayout.rowPolicy(Arrangements.Start, Alignments.Top, composer, 0);
                        int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalValueMap rowLocalValues = composer.currentLocalValues();
                        UiModifier rowModifier = ModifierMaterializer.materialize(composer, empty);
                        NodeConstructor rowFactory = NodeSetters.Constructor;
                        composer.startNode();
                        if (composer.inserting) {
                            composer.createNode(rowFactory);
                        } else {
                            composer.useNode();
                        }
                        NodeUpdater.set(composer, rowPolicy, NodeSetters.SetMeasurePolicy);
                        NodeUpdater.set(composer, rowLocalValues, NodeSetters.SetCompositionLocalMap);
                        NodeUpdater.set(composer, rowHashCode, NodeSetters.SetCompositeKeyHash);
                        NodeUpdater.update(composer, NodeSetters.Init);
                        NodeUpdater.set(composer, rowModifier, NodeSetters.SetModifier);
                        LocalKey textStylesLocal = TextStylesLocal.Local;
                        // The bullet is drawn as a separate text, so item text that wraps stays
                        // beside the bullet and does not flow under it.
                        Text.text("\u2022  ", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                ((TextStyles) composer.consume(textStylesLocal)).body, composer, 6, 0, 131070);
                        StyledText styledText = buildAnnotatedString(spans);
                        TextStyleHolder bodyStyle = ((TextStyles) composer.consume(textStylesLocal)).body;
                        Text.annotatedText(styledText, PaddingModifiers.padding(empty, 0, 0.0F, 0.0F, 0.0F, 14), 0L, 0L, 0L, 0L, 0, false, 0, 0, null, null, bodyStyle,
                                composer, 48, 0, 262140);
                        // Closes the row node opened for this item; the count of end calls must
                        // match the starts so that the groups stay balanced.
                        composer.end(true);
                    }
                    // Closes, in order, the item replace group, the list column node, and the
                    // BulletList replace group opened at 351581240.
                    composer.end(false);
                    composer.end(true);
                    composer.end(false);
                }
            }
            // Closes the replace group opened before parsing, then the outer column node.
            composer.end(false);
            composer.end(true);
        } else {
            // When nothing is reported as changed and bit 0 is clear, the earlier output is kept
            // and no parsing or drawing happens.
            composer.skipToGroupEnd();
        }
        // A non-null scope means this group can be recomposed on its own, so it stores a lambda
        // that calls renderMarkdown again with the same arguments and bits.
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new MarkdownRestartLambda(str, usedModifier, changed, defaultsTag, 0);
        }
    }

    public static final void showMoveSheet(MoveSheet moveSheet, ActionFunction onDismiss, ConsumerFunction onConfirm, ActionFunction onToggleExpand,
            ActionFunction onSelectTarget, ConsumerFunction onCreateSubfolder, boolean enabled, UiComposer composer, int changed, int defaultsTag) {
        // showMoveSheet opens a bottom sheet whose content lambda receives the move state, the
        // enabled flag and four of the callbacks, while onDismiss closes the sheet.
        composer.startRestartGroup(1767597825);
        int dirty;
        // Each parameter has a 3-bit slot (shifts 1, 4, 7, 10, 13, 16, 19). A slot already set by
        // the caller is kept; otherwise it gets the composer's changed (higher bit) or unchanged
        // (lower bit) result.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(moveSheet) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onDismiss) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onConfirm) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onToggleExpand) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changedInstance(onSelectTarget) ? 16384 : 8192;
        }
        if ((0x30000 & changed) == 0) {
            dirty |= composer.changedInstance(onCreateSubfolder) ? 131072 : 65536;
        }
        // Bit 0x40 of defaultsTag marks enabled as defaulted: its slot is forced to 0x180000 and
        // the value becomes true inside the executing branch.
        int enabledDefault = defaultsTag & 0x40;
        if (enabledDefault != 0) {
            dirty |= 0x180000;
        } else if ((0x180000 & changed) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 1048576 : 524288;
        }
        // 599186 is 0x92492, the sum of the unchanged bit of all seven slots, so the second
        // argument is false only when every parameter reads as unchanged and bit 0 is clear.
        if (composer.shouldExecute(dirty & 1, (0x92493 & dirty) != 599186)) {
            if (enabledDefault != 0) {
                enabled = true;
            }
            // The test tag "library-move-sheet" marks the sheet. The last argument shifts
            // onDismiss's slot (bits 4–6) down by three into bits 1–3, the first parameter slot,
            // and adds 0x30.
            SheetKt.showSheet(onDismiss, TestTagModifier.testTag(EmptyModifier.INSTANCE, "library-move-sheet"), null, 0.0F, false, null, 0L, 0L, 0.0F, 0L, null, null,
                    null, ComposableLambdas.composableLambda(-106198941, new LibrarySheetContent(moveSheet, enabled, onToggleExpand, onConfirm, onCreateSubfolder, onSelectTarget), composer),
                    composer, dirty >> 3 & 0xe | 0x30);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart lambda keeps the enabled value as passed in, together with defaultsTag,
            // so on a rerun a defaulted value resolves to true again.
            scope.updateBlock = new SheetLambdaWrapper(moveSheet, onDismiss, onConfirm, onToggleExpand, onSelectTarget, onCreateSubfolder, enabled, changed, defaultsTag);
        }
    }

    /**
     * Draws a 40-size clipped, clickable circle or shape in the accent colour with a person icon
     * centred inside, tagged "profile-button".
     */
    public static final void profileButton(ActionFunction onClick, UiModifier modifier, UiComposer composer, int changed, int defaultsTag) {
        composer.startRestartGroup(-881283796);
        int dirty;
        // Bits 1–2 hold onClick's slot unless the caller already set them, in which case the
        // caller's bits are used as they are.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(onClick) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // As in renderMarkdown, bit 2 of defaultsTag marks modifier as defaulted; it is then
        // swapped for the empty modifier only when the body runs.
        int modifierDefault = defaultsTag & 2;
        UiModifier usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x30;
            usedModifier = modifier;
        } else if ((changed & 0x30) == 0) {
            usedModifier = modifier;
            dirty |= composer.changed(modifier) ? 32 : 16;
        } else {
            usedModifier = modifier;
        }
        if (composer.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            EmptyModifier empty = EmptyModifier.INSTANCE;
            if (modifierDefault != 0) {
                usedModifier = empty;
            }
            // The size is set first and then clipped to ShapeDefaults.Default, so the background
            // and click target added next follow the clipped shape.
            UiModifier clipped = ShapeModifiers.clip(SizeModifiers.size(usedModifier, 40), ShapeDefaults.Default);
            LocalKey colorsLocal = ColorSchemeLocal.Local;
            // The colour scheme local is read here for the accent background and again for the
            // icon tint, which uses onAccent.
            UiModifier buttonModifier = TestTagModifier.testTag(ModifierHelpers.clickable(ModifierHelpers.background(clipped, ((AppColors) composer.consume(colorsLocal)).accent, BasicShapes.rectangle), false, null, onClick, 15),
                    "profile-button");
            // The box layout centres its single child, the icon, within the 40-size area.
            LayoutPolicy boxPolicy = BoxMeasures.boxPolicy(Alignments.Center, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localValues = composer.currentLocalValues();
            UiModifier materialized = ModifierMaterializer.materialize(composer, buttonModifier);
            NodeConstructor factory = NodeSetters.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, boxPolicy, NodeSetters.SetMeasurePolicy);
            NodeUpdater.set(composer, localValues, NodeSetters.SetCompositionLocalMap);
            NodeUpdater.set(composer, hashCode, NodeSetters.SetCompositeKeyHash);
            NodeUpdater.update(composer, NodeSetters.Init);
            NodeUpdater.set(composer, materialized, NodeSetters.SetModifier);
            // The icon vector is built on first use and stored in the static IconCache.personIcon
            // field; later calls, including those from other compositions, reuse it.
            VectorIcon personIcon = IconCache.personIcon;
            if (personIcon == null) {
                // The builder uses a 24 by 24 viewport; the path commands below draw its single
                // path in a solid black brush, and the tint given at draw time colours it.
                VectorIconBuilder iconBuilder = new VectorIconBuilder("Outlined.Person", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
                int fillType = VectorDefaults.defaultFillType;
                SolidColorBrush brush = new SolidColorBrush(ColorValues.black);
                IconPathBuilder path = new IconPathBuilder(3);
                ArrayList nodes = path.nodes;
                path.moveTo(12.0F, 6.0F);
                path.curveToRelative(1.1F, 0.0F, 2.0F, 0.9F, 2.0F, 2.0F);
                path.reflectiveCurveToRelative(-0.9F, 2.0F, -2.0F, 2.0F);
                path.reflectiveCurveToRelative(-2.0F, -0.9F, -2.0F, -2.0F);
                path.reflectiveCurveToRelative(0.9F, -2.0F, 2.0F, -2.0F);
                // Relative moves are appended straight to the builder's node list; they are placed
                // in order among the commands the path builder records.
                nodes.add(new RelativeMove(0.0F, 10.0F));
                path.curveToRelative(2.7F, 0.0F, 5.8F, 1.29F, 6.0F, 2.0F);
                path.lineTo(6.0F, 18.0F);
                path.curveToRelative(0.23F, -0.72F, 3.31F, -2.0F, 6.0F, -2.0F);
                nodes.add(new RelativeMove(0.0F, -12.0F));
                path.curveTo(9.79F, 4.0F, 8.0F, 5.79F, 8.0F, 8.0F);
                path.reflectiveCurveToRelative(1.79F, 4.0F, 4.0F, 4.0F);
                path.reflectiveCurveToRelative(4.0F, -1.79F, 4.0F, -4.0F);
                path.reflectiveCurveToRelative(-1.79F, -4.0F, -4.0F, -4.0F);
                path.close();
                path.moveTo(12.0F, 14.0F);
                path.curveToRelative(-2.67F, 0.0F, -8.0F, 1.34F, -8.0F, 4.0F);
                path.verticalLineToRelative(2.0F);
                path.horizontalLineToRelative(16.0F);
                path.verticalLineToRelative(-2.0F);
                path.curveToRelative(0.0F, -2.66F, -5.33F, -4.0F, -8.0F, -4.0F);
                path.close();
                // The finished path is added to the icon builder, and the built icon is cached
                // before use so that the next call skips this block.
                VectorIconBuilder.addPath(iconBuilder, nodes, brush);
                personIcon = iconBuilder.build();
                IconCache.personIcon = personIcon;
            }
            // The content description comes from the bottom_nav_profile string resource; the icon
            // is drawn at size 22 inside the 40-size box.
            IconKt.icon(personIcon, CommonUtils.stringResource(R.string.bottom_nav_profile, composer), SizeModifiers.size(empty, 22), ((AppColors) composer.consume(colorsLocal)).onAccent, composer, 384, 0);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ProfileButtonLambda(onClick, usedModifier, changed, defaultsTag);
        }
    }

    public static final void recordingStatusPill(RecordingState recordingState, String str, String str2, UiComposer composer, int changed, int defaultsTag) {
        composer.startRestartGroup(-86914868);
        // The state is compared by its ordinal, so a change between enum constants marks slot 1 as
        // changed.
        int dirty = changed | (composer.changedInt(recordingState.ordinal()) ? 4 : 2);
        // Bits 2 and 4 of defaultsTag mark title and error message as defaulted; each defaulted
        // value becomes null inside the executing branch.
        int titleDefault = defaultsTag & 2;
        int titleFlags;
        String title;
        if (titleDefault != 0) {
            titleFlags = dirty | 0x30;
            title = str;
        } else {
            title = str;
            titleFlags = dirty | (composer.changed(str) ? 32 : 16);
        }
        int messageDefault = defaultsTag & 4;
        int messageFlags;
        String errorMessage;
        if (messageDefault != 0) {
            messageFlags = titleFlags | 0x180;
            errorMessage = str2;
        } else {
            errorMessage = str2;
            messageFlags = titleFlags | (composer.changed(str2) ? 256 : 128);
        }
        // The fourth slot is forced to 0xc00 so that it always counts as unchanged in the check
        // below.
        int flags = messageFlags | 0xc00;
        RestartScope scope;
        StatusPillLambda restart;
        // 1170 is 0x492, the unchanged bits of slots 1 to 4, so the body runs when any of the
        // state, title or message changed, or when bit 0 is set.
        if (composer.shouldExecute(flags & 1, (flags & 0x493) != 1170)) {
            StatusPillMapping statusPillMapping = null;
            String label = null;
            if (titleDefault != 0) {
                title = null;
            }
            if (messageDefault != 0) {
                errorMessage = null;
            }
            composer.startReplaceGroup(1835982951);
            // The pill colours come from the LocalPillColors composition local, so each state's
            // palette depends on the surrounding theme.
            PillColors pillColors = (PillColors) composer.consume(PillColorsDefaults.LocalPillColors);
            // A null title resource means the state has no pill: statusTitleRes returns null for
            // ordinals 5 and 8, and the code then leaves through the noStatus label.
            Integer titleRes = statusTitleRes(recordingState);
            resolved: {
                noStatus: {
                    if (titleRes != null) {
                        int titleResId = titleRes;
                        PillColor palette;
                        // Ordinals 3 and 4 share the processing palette, matching statusTitleRes,
                        // which gives both the same processing title.
                        switch (recordingState.ordinal()) {
                            case 0:
                                palette = pillColors.draft;
                                break;
                            case 1:
                                palette = pillColors.recording;
                                break;
                            case 2:
                                palette = pillColors.uploading;
                                break;
                            case 3:
                            case 4:
                                palette = pillColors.processing;
                                break;
                            case 5:
                                palette = pillColors.done;
                                break;
                            case 6:
                                palette = pillColors.blocked;
                                break;
                            case 7:
                                palette = pillColors.error;
                                break;
                            case 8:
                                // Ordinal 8 breaks to noStatus, where the replace group is closed
                                // and no pill is built.
                                break noStatus;
                            default:
                                Unreachable.fail();
                                return;
                        }
                        // A custom title is only shown while post-processing.
                        if (title != null && !Strings.isBlank(title) && recordingState == RecordingState.POST_PROCESSING) {
                            label = title;
                        }
                        // Without a usable custom title, the label comes from the state's string
                        // resource; for example, the recording state shows
                        // library_status_recording.
                        if (label == null) {
                            label = GroupStrings.resolveString(composer, -851912673, titleResId, composer, false);
                        } else {
                            // An empty replace group keeps a group at this position when the
                            // custom title is used, so the slot layout matches the resource branch
                            // in shape.
                            composer.startReplaceGroup(-851915897);
                            composer.end(false);
                        }
                        // The label and palette are stored together and handed to the pill content
                        // lambda, which draws them.
                        statusPillMapping = new StatusPillMapping(label, palette);
                        composer.end(false);
                        break resolved;
                    }
                }
                // Closes the replace group opened at 1835982951 on the no-pill path; the pill path
                // closed it just before break resolved.
                composer.end(false);
            }
            // Without a pill, nothing is emitted; the restart lambda is still registered so a
            // later state change can show the pill.
            if (statusPillMapping == null) {
                scope = composer.endRestartGroup();
                if (scope != null) {
                    restart = new StatusPillLambda(recordingState, title, errorMessage, changed, defaultsTag, 0);
                    scope.updateBlock = restart;
                    return;
                }
                return;
            }
            // The pill and the optional error text are stacked in a column with a spacing of 2 and
            // tagged "recording-status-pill".
            Arrangement spacing = Arrangements.spacedBy(2);
            UiModifier pillModifier = TestTagModifier.testTag(EmptyModifier.INSTANCE, "recording-status-pill");
            ColumnPlacement columnPolicy = ColumnLayout.columnPolicy(spacing, Alignments.Start, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalValueMap localValues = composer.currentLocalValues();
            UiModifier materialized = ModifierMaterializer.materialize(composer, pillModifier);
            NodeConstructor factory = NodeSetters.Constructor;
            composer.startNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, columnPolicy, NodeSetters.SetMeasurePolicy);
            NodeUpdater.set(composer, localValues, NodeSetters.SetCompositionLocalMap);
            NodeUpdater.set(composer, hashCode, NodeSetters.SetCompositeKeyHash);
            NodeUpdater.update(composer, NodeSetters.Init);
            NodeUpdater.set(composer, materialized, NodeSetters.SetModifier);
            long container = statusPillMapping.palette.container;
            // The surface uses the theme's pill shape and the palette's container colour; its
            // content is a composable lambda holding the label mapping.
            SurfaceCompose.surface(null, ((ShapeTokens) composer.consume(ShapeLocal.Local)).pill, container, 0L, 0.0F, 0.0F, null, ComposableLambdas.composableLambda(1288199451, new ComposeSwitchLambda(statusPillMapping, 23), composer),
                    composer, 12582912, 121);
            // The error text appears only in the ERROR state with a non-blank message; the flags
            // are shifted right by 6 to move the message's slot (bits 7–9) into the first
            // parameter slot for this text call.
            if (recordingState == RecordingState.ERROR && errorMessage != null && !Strings.isBlank(errorMessage)) {
                composer.startReplaceGroup(-674219415);
                TextStyleHolder caption = ((TextStyles) composer.consume(TextStylesLocal.Local)).caption;
                Text.text(errorMessage, null, ((AppColors) composer.consume(ColorSchemeLocal.Local)).errorText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, caption,
                        composer, flags >> 6 & 0xe, 0, 131066);
                composer.end(false);
            } else {
                // An empty replace group takes the place of the error text so that both branches
                // keep a group at the same position.
                composer.startReplaceGroup(-674052852);
                composer.end(false);
            }
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // The restart lambda gets the title and message as they stand after the defaults were
        // applied, together with the original defaultsTag and change bits.
        restart = new StatusPillLambda(recordingState, title, errorMessage, changed, defaultsTag, 1);
        scope.updateBlock = restart;
    }

    // Splits **bold** and *italic* spans from plain text.
    public static final List parseInlines(String str) {
        ArrayList spans = new ArrayList<>();
        StringBuilder plainText = new StringBuilder();
        // The text is scanned left to right; for example, "say **hi** and *so*" gives Plain("say
        // "), Bold("hi"), Plain(" and "), Italic("so").
        int index = 0;
        while (index < str.length()) {
            if (StringsJvm.startsWithAt(index, str, "**", false)) {
                int contentStart = index + 2;
                int end = Strings.indexOf(str, "**", contentStart, false, 4);
                // indexOf returns a value below contentStart when no closing "**" is found, so end
                // > index + 1 means a closing marker exists; "****" yields an empty bold span.
                if (end > index + 1) {
                    flushText(plainText, spans);
                    spans.add(new BoldSpan(str.substring(contentStart, end)));
                    index = end + 2;
                    continue;
                }
            }
            // A single '*' opens an italic span only if another '*' follows; a lone '*' with no
            // partner is kept as plain text.
            if (str.charAt(index) == '*') {
                int contentStart = index + 1;
                int end = Strings.indexOfChar(str, '*', contentStart, 4);
                if (end > index) {
                    flushText(plainText, spans);
                    spans.add(new ItalicSpan(str.substring(contentStart, end)));
                    index = end + 1;
                    continue;
                }
            }
            // Characters outside any markers build up in plainText until the next span or the end
            // of the text.
            plainText.append(str.charAt(index));
            index++;
        }
        flushText(plainText, spans);
        // spans can only be empty when str is empty, so an empty string returns a single
        // Plain(""), never an empty list.
        if (spans.isEmpty()) {
            return Lists.listOf(new Plain(str));
        }
        return spans;
    }

    /**
     * An empty buffer adds nothing, so back-to-back spans such as "**a***b*" are not separated by
     * empty Plain entries.
     */
    public static final void flushText(StringBuilder sb, ArrayList list) {
        if (sb.length() > 0) {
            list.add(new Plain(sb.toString()));
            sb.setLength(0);
        }
    }

    public static final void flushBlock(StringBuilder sb, ArrayList list) {
        // The buffer is trimmed and always cleared, and only non-blank text becomes a paragraph,
        // so calling this repeatedly after a heading or a blank line adds no empty blocks.
        String string = Strings.trim(sb.toString()).toString();
        sb.setLength(0);
        if (string.length() > 0) {
            list.add(new Paragraph(parseInlines(string)));
        }
    }

    /**
     * Maps the state's ordinal to a title string resource. Ordinals 3 and 4 share one title, and
     * ordinals 5 and 8 return null, which recordingStatusPill takes as "show no pill".
     */
    public static final Integer statusTitleRes(RecordingState recordingState) {
        switch (recordingState.ordinal()) {
            case 0:
                return R.string.library_status_draft;
            case 1:
                return R.string.library_status_recording;
            case 2:
                return R.string.library_status_uploading;
            case 3:
            case 4:
                return R.string.library_status_processing;
            case 5:
            case 8:
                return null;
            case 6:
                return R.string.library_status_blocked;
            case 7:
                return R.string.library_status_error;
            default:
                Unreachable.fail();
                return null;
        }
    }

    /**
     * Concatenates all spans into one styled text; bold and italic spans each get their own style
     * range over just their own text.
     */
    public static final StyledText buildAnnotatedString(List list) {
        StyledTextBuilder styledTextBuilder = new StyledTextBuilder();
        for (InlineSpan inlineSpan : (List<InlineSpan>) list) {
            if (inlineSpan instanceof Plain) {
                styledTextBuilder.append(((Plain) inlineSpan).text);
                continue;
            }
            if (inlineSpan instanceof BoldSpan) {
                // pushStyle returns an index that pop uses to close exactly this style range; the
                // finally block pops it even if append throws, so later spans do not inherit bold.
                int styleIndex = styledTextBuilder.pushStyle(new InlineStyle(0L, 0L, FontWeightValues.Bold, null, null, null, null, 0L, null, null, null, 0L, null, null,
                        65531));
                try {
                    styledTextBuilder.append(((BoldSpan) inlineSpan).text);
                } finally {
                    styledTextBuilder.pop(styleIndex);
                }
                continue;
            }
            if (inlineSpan instanceof ItalicSpan) {
                // The italic style sets only the font style, with the font weight left null, so
                // italic text keeps the weight of the base text style.
                int styleIndex = styledTextBuilder.pushStyle(new InlineStyle(0L, 0L, null, new FontStyleValue(1), null, null, null, 0L, null, null, null, 0L, null,
                        null, 65527));
                try {
                    styledTextBuilder.append(((ItalicSpan) inlineSpan).text);
                } finally {
                    styledTextBuilder.pop(styleIndex);
                }
                continue;
            }
            // Span types other than Plain, BoldSpan and ItalicSpan end in Unreachable.fail().
            Unreachable.fail();
            return null;
        }
        return styledTextBuilder.build();
    }

    public static final ArrayList buildMoveTargets(FolderTreeRoot folderTreeRoot) {
        ArrayList targets = new ArrayList<>();
        // A default entry precedes the folder tree.
        targets.add(new MoveTarget());
        // Top-level folders start at depth 1, so the default entry at depth 0 comes first and the
        // tree follows it.
        addTreeNodes(targets, folderTreeRoot, (List) folderTreeRoot.roots, 1);
        return targets;
    }

    /**
     * Walks the tree depth-first in pre-order, adding each folder before its children. For roots A
     * (with child B) and C, the list becomes default, A at depth 1, B at depth 2, C at depth 1.
     */
    public static final void addTreeNodes(ArrayList targets, FolderTreeRoot folderTreeRoot, List nodes, int depth) {
        for (FolderNode folderNode : (List<FolderNode>) nodes) {
            // The fourth argument is true when the folder's encryption key is not missing, so
            // folders with a missing key are still listed but flagged false.
            targets.add(new MoveTarget(Long.valueOf(folderNode.folderId), folderNode.name, depth, !folderNode.encryptionKeyMissing));
            // Children are looked up through folderTreeRoot.childrenOf by folder id, one level
            // deeper each time, so the recursion goes as deep as the tree.
            addTreeNodes(targets, folderTreeRoot, folderTreeRoot.childrenOf(folderNode.folderId), depth + 1);
        }
    }
}
