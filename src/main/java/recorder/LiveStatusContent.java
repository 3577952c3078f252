/*
 * Renders parts of an ask item as composable callbacks, with the part chosen by kind. Kind 0 shows
 * the question text, kind 1 shows a status row for the answer, and any other kind hands the item
 * to LiveComposables.renderAskSection. The two-argument constructor always sets kind 2, while the
 * three-argument one stores its int as the kind. Conditional content is wrapped in
 * startReplaceGroup and endGroup pairs with distinct keys, so each branch keeps its own group in
 * the composition.
 */
package recorder;

import app.common.CommonUtils;
import app.compose.Arrangement;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.compose.WeightModifier;
import app.functions.SuspendFunction2;
import app.chat.state.LibraryComponents;
import app.locals.LocalMap;
import app.node.NodeFactory;
import app.node.NodeSetters;
import app.preconditions.Preconditions;
import app.strings.StringChecks;
import app.support.Helpers;
import app.text.TextStyling;
import app.theme.AppColors;
import app.theme.CircularLoader;
import app.theme.ColorSchemeLocal;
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
import app.util.Unit;
import ru.valvitro.recorder.R;

public final class LiveStatusContent implements SuspendFunction2 {
    public final int kind;
    public final AskItem state;

    public LiveStatusContent(AskItem askItem, int i) {
        this.kind = 2;
        this.state = askItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The group wraps the title choice because only the blank-question branch
                        // reads a string resource through the composer.
                        composer.startReplaceGroup(-599146947);
                        String question = this.state.question;
                        // A blank question falls back to the live_voice_failed resource; otherwise
                        // the question is shown as is, in the muted color with padding arguments
                        // 12 and 8.
                        String title = StringChecks.isBlank(question) ? CommonUtils.stringResource(R.string.live_voice_failed, composer) : question;
                        composer.endGroup(false);
                        TextStyling style = ((TypeStyles) composer.consume(TypographyLocal.LOCAL)).bodyStyle;
                        long mutedColor = ((AppColors) composer.consume(ColorSchemeLocal.LOCAL)).muted;
                        Text.text(title, ModifierBuilders.padding(BaseModifier.INSTANCE, 12, 8), mutedColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                                0, style, composer, 48, 0, 131064);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // One value, 8, serves as both the row's second padding argument and the
                        // width of the gap after the loader.
                        float spacing = 8;
                        BaseModifier modifier = BaseModifier.INSTANCE;
                        Modifier padded = ModifierBuilders.padding(modifier, 12, spacing);
                        VerticalAlignment rowAlignment = Alignment.centerVertically;
                        RowLayout rowLayout = RowPlacement.measurePolicy(Arrangement.start, rowAlignment, composer, 48);
                        int hashCode = Long.hashCode(composer.compoundKeyHash);
                        LocalMap localMap = composer.currentLocalMap();
                        Modifier materialized = ModifierHelper.materialize(composer, padded);
                        NodeFactory factory = NodeSetters.factory;
                        composer.startReusableNode();
                        if (composer.inserting) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        ComposeUtils.set(composer, rowLayout, NodeSetters.setMeasurePolicy);
                        ComposeUtils.set(composer, localMap, NodeSetters.setLocals);
                        ComposeUtils.set(composer, hashCode, NodeSetters.setKeyHash);
                        ComposeUtils.updateKeyHash(composer, NodeSetters.applyKeyHash);
                        ComposeUtils.set(composer, materialized, NodeSetters.setModifier);
                        // Three fields decide the row's contents. Streaming, an empty answer and
                        // not failed give a loader plus the pending text. A non-empty answer that
                        // has not failed gives markdown with no loader. Failed with an empty
                        // answer while streaming gives a loader plus the failed text in the error
                        // color.
                        AskItem state = this.state;
                        boolean streaming = state.streaming;
                        boolean failed = state.failed;
                        String answer = state.answer;
                        // The loader shows only while streaming and before any answer text exists;
                        // it is sized 14 and followed by an 8-wide spacer.
                        if (streaming && answer.length() == 0) {
                            composer.startReplaceGroup(-1168924815);
                            CircularLoader.render(SizeModifiers.size(modifier, 14), 0L, 2, 0L, 0, 0.0F, composer, 390, 58);
                            ModifierBuilders.spacer(composer, SizeModifiers.width(modifier, spacing));
                            composer.endGroup(false);
                        } else {
                            // The empty group with its own key stands in for the loader branch, so
                            // both outcomes of the condition produce a group.
                            composer.startReplaceGroup(-1168752796);
                            composer.endGroup(false);
                        }
                        // Markdown is used only for a non-empty answer on an item that has not
                        // failed; a failed item never shows its answer text here.
                        if (!failed && answer.length() > 0) {
                            composer.startReplaceGroup(-1168400171);
                            if (!(1.0F > 0.0)) {
                                Preconditions.require("invalid weight; must be greater than zero");
                            }
                            // The answer is weighted 1.0 inside the row, after the optional loader
                            // and spacer.
                            LibraryComponents.renderMarkdown(answer, new WeightModifier(1.0F, false), composer, 0, 0);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1168149629);
                            int groupKey;
                            int messageId;
                            // The group key and the message resource are chosen together, so the
                            // failed and pending texts each get a different group key around their
                            // string lookup.
                            if (failed) {
                                groupKey = -1168108647;
                                messageId = R.string.live_answer_failed;
                            } else {
                                groupKey = -1167996520;
                                messageId = R.string.live_answer_pending;
                            }
                            String message = Helpers.groupedString(composer, groupKey, messageId, composer, false);
                            TextStyling style = ((TypeStyles) composer.consume(TypographyLocal.LOCAL)).bodyStyle;
                            long color;
                            // The color follows the same failed flag, errorText for failures and
                            // pendingText otherwise, each read inside its own replace group.
                            if (failed) {
                                composer.startReplaceGroup(-1167762811);
                                color = ((AppColors) composer.consume(ColorSchemeLocal.LOCAL)).errorText;
                                composer.endGroup(false);
                            } else {
                                composer.startReplaceGroup(-1167662278);
                                color = ((AppColors) composer.consume(ColorSchemeLocal.LOCAL)).pendingText;
                                composer.endGroup(false);
                            }
                            Text.text(message, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                                    131066);
                            composer.endGroup(false);
                        }
                        // Closes the row node opened by startReusableNode.
                        composer.endGroup(true);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Kinds other than 0 and 1, including the 2 set by the two-argument
                    // constructor, delegate rendering to LiveComposables.renderAskSection.
                    Composer composer = (Composer) obj;
                    int changedFlags = ComposeUtils.changedFlags(1);
                    LiveComposables.renderAskSection(this.state, composer, changedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public LiveStatusContent(AskItem askItem, int i, byte b) {
        this.kind = i;
        this.state = askItem;
    }
}
