/*
 * Draws one live note card as a composable callback, or hands the note to
 * LiveComposables.renderNote, depending on which constructor made it. The one-argument form sets
 * kind 0, and the two-argument form sets kind 1 whatever its int. Kind 0 emits a padded column
 * holding a header row (edit-note icon, spacer, label), followed by a spacer and the note's text.
 * Each layout node is opened with startReusableNode, configured through the NodeSetters in a set
 * order, filled with its children and closed by endGroup(true). The row must therefore be closed
 * before the column's remaining children are emitted.
 */
package recorder;

import app.common.CommonUtils;
import app.compose.Arrangement;
import app.compose.ColumnLayout;
import app.compose.ColumnPlacement;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.font.FontWeights;
import app.functions.SuspendFunction2;
import app.icons.IconGraphic;
import app.iconset.RoundedIcons;
import app.locals.LocalMap;
import app.node.KeyHashSetter;
import app.node.NodeFactory;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.serial.SerializerUtils;
import app.support.Helpers;
import app.text.TextStyling;
import app.theme.AppColors;
import app.theme.ColorSchemeLocal;
import app.theme.IconComposable;
import app.theme.Text;
import app.theme.TypeStyles;
import app.theme.TypographyLocal;
import app.ui.Alignment;
import app.ui.BaseModifier;
import app.ui.Modifier;
import app.ui.ModifierHelper;
import app.ui.VerticalAlignment;
import app.ui2.ComposeUtils;
import app.ui2.Composer;
import app.ui2.LocalKey;
import app.util.Unit;
import ru.valvitro.recorder.R;

public final class LiveNoteContent implements SuspendFunction2 {
    public final int kind;
    public final NoteItem content;

    public LiveNoteContent(NoteItem noteItem) {
        this.kind = 0;
        this.content = noteItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        BaseModifier modifier = BaseModifier.INSTANCE;
                        // Only the column carries padding; the inner row, the icon size and the
                        // spacers all start from the bare BaseModifier.
                        Modifier padded = ModifierBuilders.padding(modifier, 12, 10);
                        ColumnLayout columnLayout = ColumnPlacement.measurePolicy(Arrangement.top, Alignment.centerHorizontally, composer, 0);
                        // The key hash, local map and materialized modifier are captured before
                        // the node is started and are written into it by the setters afterwards.
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap = composer.currentLocalMap();
                        Modifier materialized = ModifierHelper.materialize(composer, padded);
                        NodeFactory factory = NodeSetters.factory;
                        composer.startReusableNode();
                        // While composer.inserting is true, a fresh node is built from the
                        // factory; otherwise the existing node at this position is reused, and the
                        // setters below update it.
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The setter order is measure policy, locals, key hash (then
                        // applyKeyHash), modifier; the row repeats the same sequence, so both
                        // nodes are configured alike.
                        NodeSetter measurePolicySetter = NodeSetters.setMeasurePolicy;
                        ComposeUtils.set(composer, columnLayout, measurePolicySetter);
                        NodeSetter localsSetter = NodeSetters.setLocals;
                        ComposeUtils.set(composer, localMap, localsSetter);
                        Integer keyHash = hashCode;
                        NodeSetter keyHashSetter = NodeSetters.setKeyHash;
                        ComposeUtils.set(composer, keyHash, keyHashSetter);
                        KeyHashSetter keyHashApplier = NodeSetters.applyKeyHash;
                        ComposeUtils.updateKeyHash(composer, keyHashApplier);
                        NodeSetter modifierSetter = NodeSetters.setModifier;
                        ComposeUtils.set(composer, materialized, modifierSetter);
                        VerticalAlignment rowAlignment = Alignment.centerVertically;
                        RowLayout rowLayout = RowPlacement.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                        int rowHashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap rowLocalMap = composer.currentLocalMap();
                        Modifier rowModifier = ModifierHelper.materialize(composer, modifier);
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.set(composer, rowLayout, measurePolicySetter);
                        ComposeUtils.set(composer, rowLocalMap, localsSetter);
                        // Helpers.setCompositeHash receives both the key-hash setter and the
                        // applier, taking the place of the separate set and updateKeyHash calls
                        // made for the column.
                        Helpers.setCompositeHash(rowHashCode, composer, keyHashSetter, composer, keyHashApplier);
                        ComposeUtils.set(composer, rowModifier, modifierSetter);
                        IconGraphic icon = RoundedIcons.filledEditNote();
                        Modifier iconSize = SizeModifiers.size(modifier, 16);
                        LocalKey colorsLocal = ColorSchemeLocal.LOCAL;
                        // The icon and both texts take their color from the text field of the
                        // AppColors consumed through ColorSchemeLocal.
                        IconComposable.icon(icon, null, iconSize, ((AppColors) composer.consume(colorsLocal)).text, composer, 432, 0);
                        ModifierBuilders.spacer(composer, SizeModifiers.width(modifier, 6));
                        // The header label is a string resource drawn at 12 sp in the regular
                        // weight; the note text below uses the typography's body style instead.
                        String label = CommonUtils.stringResource(R.string.live_note_label, composer);
                        long fontSize = SerializerUtils.sp(12);
                        FontWeights weight = FontWeights.regular;
                        Text.text(label, null, ((AppColors) composer.consume(colorsLocal)).text, fontSize, null, weight, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, composer, 1597440, 0, 262058);
                        // Closes the header row, so the spacer and note text that follow become
                        // children of the column.
                        composer.endGroup(true);
                        ModifierBuilders.spacer(composer, SizeModifiers.height(modifier, 4));
                        String noteText = this.content.text;
                        TextStyling style = ((TypeStyles) composer.consume(TypographyLocal.LOCAL)).bodyStyle;
                        Text.text(noteText, null, ((AppColors) composer.consume(colorsLocal)).text, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, style, composer, 0, 0, 131066);
                        // Closes the column opened at the start of this branch.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    // Kind 1 does no layout itself and passes the note to
                    // LiveComposables.renderNote with flags from ComposeUtils.changedFlags(1).
                    int changedFlags = ComposeUtils.changedFlags(1);
                    LiveComposables.renderNote(this.content, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public LiveNoteContent(NoteItem noteItem, int i) {
        this.kind = 1;
        this.content = noteItem;
    }
}
