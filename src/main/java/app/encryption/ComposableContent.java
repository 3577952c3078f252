/*
 * Packs one of eight composable bodies into a single two-argument callable: a constructor stores a
 * kind number, two inputs and a flag, and invoke casts the composer and the boxed changed flags
 * and then branches on kind. Kinds 0, 1, 4 and 6 consult the changed flags and, when the composer
 * says to run, build their UI directly: a passphrase submit button, the live composer row, an
 * icon-or-divider label row, or recording detail with a player bar. Kinds 2, 3, 5 and any other
 * value forward owner, extra and the flag to an outside composable with freshly computed changed
 * flags. The runtime types of owner and extra, and the meaning of the flag, depend entirely on
 * kind, so a mismatched constructor call only fails with a ClassCastException once invoke runs.
 */
package app.encryption;

import app.chat.ServicePlan;

import app.checks.Preconditions;

import app.common.CommonUtils;

import app.compose.Arrangements;
import app.compose.BoxLayout;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.SizeModifiers;
import app.compose.WeightModifier;

import app.composition.ComposableLambda;
import app.composition.LocalMap;

import app.document2.AudioState;
import app.document2.LoadedState;
import app.document2.PlaybackState;
import app.document2.PlayerCallbacks;
import app.document2.RecordingDetailCallbacks;

import app.library.detail.PlayerBarKt;
import app.library.detail.RecordingDetailContent;

import app.material.AppColors;
import app.material.Buttons;
import app.material.ColorSchemeLocal;
import app.material.DividerComposable;
import app.material.IconView;
import app.material.LocalContentColor;
import app.material.ProvidedValues;
import app.material.Text;

import app.modifier.Alignments;
import app.modifier.Colors;
import app.modifier.Modifier;
import app.modifier.ModifierResolver;
import app.modifier.VerticalAlignment;

import app.node.NodeFactory;
import app.node.NodeInitializer;
import app.node.NodeSetter;
import app.node.NodeSetters;
import app.node.UiNode;

import app.note.ui.NoteScreens;

import recorder.ComposerMode;
import recorder.LiveComposerCallbacks;
import recorder.LiveComposables;
import recorder.LiveFeedState;
import recorder.RecorderKeys;
import recorder.RecordingSheet2;

import app.recorder.lambdas.TextStyleHolder;

import app.recorder.tasks.TextInputField;

import app.settings2.SettingsPlanPickerKt;

import app.ui.TaggedActionRunner;

import app.ui2.Composer;
import app.ui2.ComposeUtils;
import app.ui2.MutableState;
import app.ui2.RememberSentinel;
import app.ui2.TextColorProvider;

import app.brush.SolidColorBrush;

import app.base.Unit;

import app.vector.ImageVector;

import app.functions.ActionFunction;
import app.functions.SuspendFunction;
import app.functions.SuspendFunction2;

import app.layout.CenterAlignment;

import app.hashing.HashUtil;

import ru.valvitro.recorder.R;

import app.testing.TestTagModifier;

import app.text.StringsKt;

import app.serial.SerializerUtils;

// Renders composable content conditionally based on a boolean flag
public final class ComposableContent implements SuspendFunction2 {
    /**
     * Selects the branch in invoke; any value other than 0 through 6 falls to the plan card
     * branch.
     */
    public final int kind;
    /**
     * First input, cast per kind: a callback for 0, LiveFeedState for 1, ComposerMode for 2,
     * ImageVector for 4, LoadedState for 6, ServicePlan for the default branch.
     */
    public final Object owner;
    /**
     * Read differently per branch: it disables the submit button in kind 0, gates the composer
     * controls in kind 1, and picks the divider over the icon in kind 4.
     */
    public final boolean enabled;
    /**
     * Second input, such as the passphrase MutableState for kind 0, the callbacks object for kinds
     * 1 and 6, or the label text for kind 4.
     */
    public final Object extra;

    /**
     * Takes the Composer and the boxed changed-flags Integer and returns Unit.instance from every
     * branch; each branch expects owner and extra to hold the types its casts name.
     */
    @Override
    public final Object invoke(Object composer, Object changedArg) {
        switch (kind) {
            case 0: { // Renders the passphrase submit button, enabled when the flag is off and the passphrase is not empty
                SuspendFunction callback = (SuspendFunction) owner;
                MutableState nameState = (MutableState) extra;
                Composer c = (Composer) composer;
                int changed = ((Integer) changedArg).intValue();
                // The composer decides from the low two bits of the changed flags whether this
                // body must run; when it need not, skipToGroupEnd keeps what was emitted on the
                // previous pass.
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // This local shadows the field: the button is active only while the flag is
                    // false and the passphrase has at least one character, so an empty string
                    // keeps it disabled.
                    boolean enabled = !this.enabled && ((String) nameState.getValue()).length() > 0;
                    Modifier modifier = TestTagModifier.tag(Colors.base, "encryption-passphrase-submit");
                    // The non-short-circuit | evaluates both changed calls on every pass; the
                    // click action is rebuilt only when the callback or the state object differs
                    // or nothing was remembered yet, otherwise the remembered instance is reused.
                    boolean dependency = c.changed(callback) | c.changed(nameState);
                    Object rememberedValue = c.rememberedValue();
                    if (dependency || rememberedValue == RememberSentinel.empty) {
                        // Kind 0 of StateCallbackAction reads the passphrase from nameState at
                        // click time, so the callback receives the text current when the button is
                        // pressed, not the text seen during composition.
                        rememberedValue = new StateCallbackAction(callback, nameState, 0);
                        c.updateRememberedValue(rememberedValue);
                    }
                    ActionFunction onClick = (ActionFunction) rememberedValue;
                    Buttons.button(onClick, modifier, enabled, null, null, null, ButtonContents.submitContent, c, 805306416, 504);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.instance;
            }
            case 1: { // Builds the live-composer UI with mode picker and text input
                LiveFeedState state = (LiveFeedState) owner;
                LiveComposerCallbacks callbacks = (LiveComposerCallbacks) extra;
                Composer c = (Composer) composer;
                int changed = ((Integer) changedArg).intValue();
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    Colors modifier = Colors.base;
                    // Outer row padded by 6 and 4; the unpadded base modifier is reused below for
                    // the spacer, the text field width and the send button tag.
                    Modifier outerModifier = ModifierBuilders.padding(modifier, 6, 4);
                    VerticalAlignment alignment = Alignments.rowAlignment;
                    // Row children are laid out from the start edge with the row vertical
                    // alignment.
                    RowPlacement rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, alignment, c, 48);
                    // Key hash, local map and resolved modifier are captured before startNode so
                    // they can be written into whichever node startNode leads to.
                    int hash = Long.hashCode(c.compoundKeyHash);
                    LocalMap compositionContext = c.localMap();
                    Modifier resolved = ModifierResolver.resolve(c, outerModifier);
                    UiNode.companion.getClass();
                    NodeFactory factory = NodeSetters.create;
                    // On first composition (inserting) a fresh node is made from the factory; on
                    // later passes the existing node at this position is reused and the setters
                    // below update it.
                    c.startNode();
                    if (c.inserting) {
                        c.createNode(factory);
                    } else {
                        c.useNode();
                    }
                    NodeSetter setFlex = NodeSetters.setMeasurePolicy;
                    // Setters run in a fixed order: measure policy, local map, key hash,
                    // initializer, modifier; the inner box node repeats the same sequence with its
                    // own policy, map, hash and modifier.
                    ComposeUtils.applySetter(c, rowPolicy, setFlex);
                    NodeSetter setContext = NodeSetters.setLocalMap;
                    ComposeUtils.applySetter(c, compositionContext, setContext);
                    Integer hashObj = hash;
                    NodeSetter setHash = NodeSetters.setKeyHash;
                    ComposeUtils.applySetter(c, hashObj, setHash);
                    NodeInitializer applyer = NodeSetters.initializer;
                    ComposeUtils.applyInitializer(c, applyer);
                    NodeSetter setModifier = NodeSetters.setModifier;
                    ComposeUtils.applySetter(c, resolved, setModifier);
                    // Mode and text are read once here; inputText also decides the placeholder and
                    // whether send is enabled.
                    ComposerMode mode = state.composerMode;
                    String inputText = state.composerText;
                    // The mode-change action holding the callbacks and the state is rebuilt only
                    // when either instance changes or nothing is remembered yet.
                    boolean modeDependency = c.changed(callbacks) | c.changedInstance(state);
                    Object modeAction = c.rememberedValue();
                    if (modeDependency || modeAction == RememberSentinel.empty) {
                        modeAction = new TaggedActionRunner(23, callbacks, state);
                        c.updateRememberedValue(modeAction);
                    }
                    ActionFunction onModeChange = (ActionFunction) modeAction;
                    boolean enabledFlag = this.enabled;
                    LiveComposables.renderComposerMode(mode, enabledFlag, onModeChange, c, 0);
                    // Fixed 8-wide gap between the mode picker and the text box.
                    Modifier spaceMod = SizeModifiers.width(modifier, 8);
                    ModifierBuilders.spacer(c, spaceMod);
                    // Weight 1 gives the box the row width left over by the picker, spacer, send
                    // and voice buttons.
                    float weight = 1.0f;
                    if (!(weight > 0.0d)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero");
                    }
                    WeightModifier weightMod = new WeightModifier(weight, true);
                    // The box stacks the placeholder and the text field in the same area, so the
                    // hint sits under an empty field.
                    CenterAlignment centerPolicy = BoxLayout.measurePolicy(Alignments.boxAlignment, false);
                    int centerHash = Long.hashCode(c.compoundKeyHash);
                    LocalMap centerContext = c.localMap();
                    Modifier centerResolved = ModifierResolver.resolve(c, weightMod);
                    c.startNode();
                    if (c.inserting) {
                        c.createNode(factory);
                    } else {
                        c.useNode();
                    }
                    ComposeUtils.applySetter(c, centerPolicy, setFlex);
                    ComposeUtils.applySetter(c, centerContext, setContext);
                    HashUtil.applyKeyHash(centerHash, c, setHash, c, applyer);
                    ComposeUtils.applySetter(c, centerResolved, setModifier);
                    // The placeholder shows only when the text is empty; any character, even a
                    // space, hides it. Separate group keys for the two branches let the composer
                    // tell them apart when the text switches between empty and non-empty.
                    if (inputText.length() == 0) {
                        c.startGroup(969463906);
                        // NOTE mode shows the note hint; every other mode shows the question hint.
                        int placeholderRes = state.composerMode == ComposerMode.NOTE
                            ? R.string.live_composer_hint_note
                            : R.string.live_composer_hint_question;
                        String placeholder = CommonUtils.stringResource(placeholderRes, c);
                        ProvidedValues providedValues = (ProvidedValues) c.consume(LocalContentColor.local);
                        TextStyleHolder providedStyle = providedValues.textStyle;
                        TextColorProvider theme = ColorSchemeLocal.local;
                        AppColors themeColors = (AppColors) c.consume(theme);
                        // The hint uses the muted color from the color scheme with the provided
                        // text style.
                        long dimColor = themeColors.mutedColor;
                        Text.render(placeholder, null, dimColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            providedStyle, c, 0, 0, 131066);
                        c.endGroup(false);
                    } else {
                        c.startGroup(970026773);
                        c.endGroup(false);
                    }
                    String textValue = state.composerText;
                    SuspendFunction textChange = callbacks.onTextChange;
                    ProvidedValues textValues = (ProvidedValues) c.consume(LocalContentColor.local);
                    TextStyleHolder textStyle = textValues.textStyle;
                    TextColorProvider colorProviders = ColorSchemeLocal.local;
                    AppColors textColors = (AppColors) c.consume(colorProviders);
                    long textColor = textColors.contentColor;
                    // Copies the provided text style with the content color; the cursor brush
                    // below uses the accent color.
                    TextStyleHolder mergedStyle = TextStyleHolder.copy(textStyle, textColor, 0L, null, null, 0L, 0L, null, 16777214);
                    AppColors inputColors = (AppColors) c.consume(colorProviders);
                    SolidColorBrush cursorBrush = new SolidColorBrush(inputColors.accentColor);
                    Modifier inputMod = SizeModifiers.fillMaxWidth(modifier, 1.0f);
                    Modifier taggedInput = TestTagModifier.tag(inputMod, "live-composer-input");
                    boolean inputEnabled = enabledFlag;
                    // The field fills the box width, sends every edit to onTextChange and is
                    // enabled by the flag.
                    TextInputField.render(textValue, textChange, taggedInput, inputEnabled, mergedStyle, null, null, false, 4, 0,
                        null, null, null, cursorBrush, null, c, 805306752, 0, 48592);
                    // Closes the box node; the row node stays open until the end of this branch.
                    c.endGroup(true);
                    ActionFunction sendAction = callbacks.onSend;
                    // Send needs the flag and non-blank text: for the text " " the placeholder is
                    // hidden because its length is 1, but isBlank is true, so send stays disabled.
                    boolean sendEnabled = enabledFlag && !StringsKt.isBlank(inputText);
                    Modifier sendModifier = TestTagModifier.tag(modifier, "live-composer-send");
                    ComposableLambda keyComposable = RecorderKeys.sendButtonContent;
                    Composer c2 = c;
                    Buttons.iconButton(sendAction, sendModifier, sendEnabled, null, null, keyComposable, c2, 1572912, 56);
                    // The voice button is enabled only while the flag is set and no recognition is
                    // running; press and release go to separate callbacks.
                    LiveComposables.renderVoiceButton(state.listening, enabledFlag && !state.recognizing,
                        callbacks.onVoicePressed, callbacks.onVoiceReleased, c2, 0);
                    // Closes the outer row node opened at the start of this branch.
                    c2.endGroup(true);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.instance;
            }
            case 2: { // Renders the composer mode picker
                ComposerMode composerMode = (ComposerMode) owner;
                ActionFunction action = (ActionFunction) extra;
                Composer c = (Composer) composer;
                ((Integer) changedArg).getClass();
                // The incoming flags are only cast, so null throws NullPointerException; fixed
                // flags from updateChangedFlags(1) are passed on instead.
                int changed = ComposeUtils.updateChangedFlags(1);
                LiveComposables.renderComposerMode(composerMode, this.enabled, action, c, changed);
                return Unit.instance;
            }
            case 3: { // Renders the recording backdrop with the boolean flag, callback and content
                SuspendFunction callback = (SuspendFunction) owner;
                ComposableLambda composable = (ComposableLambda) extra;
                Composer c = (Composer) composer;
                ((Integer) changedArg).getClass();
                // As in kind 2, the incoming flags are replaced by the value built from 385.
                int changed = ComposeUtils.updateChangedFlags(385);
                RecordingSheet2.RecordingBackdrop(this.enabled, callback, composable, c, changed);
                return Unit.instance;
            }
            case 4: { // Renders a row with a leading indicator or icon followed by a text label
                ImageVector icon = (ImageVector) owner;
                String text = (String) extra;
                Composer c = (Composer) composer;
                int changed = ((Integer) changedArg).intValue();
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // The value 14 serves both as one padding amount and as the gap between the
                    // indicator and the label.
                    float spacing = 14;
                    Colors modifier = Colors.base;
                    // Row padded by 24 and 14 around the indicator and label.
                    Modifier outerModifier = ModifierBuilders.padding(modifier, 24, spacing);
                    VerticalAlignment alignment = Alignments.rowAlignment;
                    RowPlacement rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, alignment, c, 48);
                    int hash = Long.hashCode(c.compoundKeyHash);
                    LocalMap compositionContext = c.localMap();
                    Modifier resolved = ModifierResolver.resolve(c, outerModifier);
                    UiNode.companion.getClass();
                    NodeFactory factory = NodeSetters.create;
                    c.startNode();
                    if (c.inserting) {
                        c.createNode(factory);
                    } else {
                        c.useNode();
                    }
                    NodeSetter setFlex = NodeSetters.setMeasurePolicy;
                    ComposeUtils.applySetter(c, rowPolicy, setFlex);
                    NodeSetter setContext = NodeSetters.setLocalMap;
                    ComposeUtils.applySetter(c, compositionContext, setContext);
                    NodeSetter setHash = NodeSetters.setKeyHash;
                    ComposeUtils.applySetter(c, hash, setHash);
                    NodeInitializer applyer = NodeSetters.initializer;
                    ComposeUtils.applyInitializer(c, applyer);
                    NodeSetter setModifier = NodeSetters.setModifier;
                    ComposeUtils.applySetter(c, resolved, setModifier);
                    // When the flag is set, a divider of size 22 in the muted color takes the
                    // icon's place; otherwise the icon is drawn at size 22 with the same muted
                    // tint, so the label starts at the same offset either way.
                    if (this.enabled) {
                        c.startGroup(-3132862);
                        Modifier dividerMod = SizeModifiers.size(modifier, 22);
                        AppColors colors = (AppColors) c.consume(ColorSchemeLocal.local);
                        DividerComposable.render(dividerMod, colors.mutedColor, 2, 0L, 0, 0.0F, c, 390, 56);
                        c.endGroup(false);
                    } else {
                        c.startGroup(-2887063);
                        AppColors colors = (AppColors) c.consume(ColorSchemeLocal.local);
                        long tint = colors.mutedColor;
                        Modifier iconMod = SizeModifiers.size(modifier, 22);
                        IconView.render(icon, null, iconMod, tint, c, 432, 0);
                        c.endGroup(false);
                    }
                    Modifier spaceMod = SizeModifiers.width(modifier, spacing);
                    ModifierBuilders.spacer(c, spaceMod);
                    // Label at 15 sp with a line height of 18.75, which is 1.25 times the font
                    // size.
                    long fontSize = SerializerUtils.spOf(15);
                    long lineHeight = SerializerUtils.packTextUnit(18.75f, 0x100000000L);
                    AppColors labelColors = (AppColors) c.consume(ColorSchemeLocal.local);
                    long textColor = labelColors.contentColor;
                    Text.render(text, null, textColor, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false,
                        0, 0, null, c, 24576, 48, 260074);
                    // Closes the row node opened above.
                    c.endGroup(true);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.instance;
            }
            case 5: { // Renders the note body field and forwards changes to the callback
                String label = (String) extra;
                SuspendFunction onClick = (SuspendFunction) owner;
                Composer c = (Composer) composer;
                ((Integer) changedArg).getClass();
                int changed = ComposeUtils.updateChangedFlags(1);
                NoteScreens.NoteBodyField(label, this.enabled, onClick, c, changed);
                return Unit.instance;
            }
            case 6: { // Renders the recording detail content followed by the player bar
                LoadedState state = (LoadedState) owner;
                RecordingDetailCallbacks callbacks = (RecordingDetailCallbacks) extra;
                Composer c = (Composer) composer;
                int changed = ((Integer) changedArg).intValue();
                if (c.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    // Detail content and player bar are emitted one after the other into the
                    // caller's layout with no node of their own; the flag reaches only
                    // DetailContent.
                    RecordingDetailContent.DetailContent(state.recording, state.breadcrumbSegments, this.enabled, null, c, 0);
                    PlaybackState playbackState = state.playback;
                    AudioState speedState = state.audioState;
                    PlayerCallbacks playerCallbacks = callbacks.player;
                    // Play/pause, seek, speed and audio retry all come from callbacks.player.
                    PlayerBarKt.PlayerBar(playbackState, speedState, playerCallbacks.onPlayPause, playerCallbacks.onSeek,
                        playerCallbacks.onSetSpeed, playerCallbacks.onRetryAudio, null, c, 0);
                } else {
                    c.skipToGroupEnd();
                }
                return Unit.instance;
            }
            default: { // Renders the plan card item for a given ActionFunction click handler
                ServicePlan plan = (ServicePlan) owner;
                ActionFunction onClick = (ActionFunction) extra;
                Composer c = (Composer) composer;
                ((Integer) changedArg).getClass();
                // Fixed flags replace the incoming ones, as in the other forwarding branches.
                int changed = ComposeUtils.updateChangedFlags(1);
                SettingsPlanPickerKt.planCardItem(plan, this.enabled, onClick, c, changed);
                return Unit.instance;
            }
        }
    }

    /**
     * Fixes kind 5: extra holds the note body label and owner the change callback, the types the
     * kind 5 branch casts to.
     */
    public ComposableContent(String extra, boolean enabled, SuspendFunction owner, int i) {
        this.kind = 5;
        this.extra = extra;
        this.enabled = enabled;
        this.owner = owner;
    }

    /**
     * General form whose extra is an ActionFunction, the type the kind 2 and default branches cast
     * extra to.
     */
    public ComposableContent(Object owner, boolean enabled, ActionFunction extra, int i, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
        this.extra = extra;
    }

    /**
     * General form taking owner, flag and extra in field order.
     */
    public ComposableContent(Object owner, boolean enabled, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
        this.extra = extra;
    }

    /**
     * The flag comes first here, and the parameter named extra is stored in owner while the one
     * named owner is stored in extra.
     */
    public ComposableContent(boolean enabled, Object extra, Object owner, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.owner = extra;
        this.extra = owner;
    }

    /**
     * Fixes kind 3: owner is the backdrop callback and extra the content lambda.
     */
    public ComposableContent(boolean enabled, SuspendFunction owner, ComposableLambda extra, int i) {
        this.kind = 3;
        this.enabled = enabled;
        this.owner = owner;
        this.extra = extra;
    }
}
