/*
 * Runs many unrelated composable bodies and callbacks through one three-argument invoke, picking
 * the body by the integer kind fixed at construction and reading whatever that body needs from the
 * single captured object. Most composable bodies share one pattern: cast the arguments, fold a
 * change check into the changed flags, ask the composer whether to execute, then emit groups,
 * nodes and text or skip to the group end. Kind 15 creates new kind 0 instances and caches them
 * per navigation key, so those two bodies work as a pair. Kinds 2, 3 and the default receive a
 * throwable, a Unit and a Context2 and release or forward instead of composing. Kind 7 returns a
 * Boolean, kind 12 a Modifier, one early exit in kind 9 returns null, and every other path returns
 * Unit.INSTANCE.
 */
package app.ui2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import ru.valvitro.recorder.R;

import androidx.lifecycle.ViewModelStore;
import app.animation.AnimationSpec;
import app.chat.FolderAccess;
import app.chat.FolderAccessMember;
import app.chat.state.ChatConversationMessage;
import app.chat2.ChatScreensKt;
import app.compose.AlignmentFactory;
import app.compose.Arrangements;
import app.compose.BoxPlacement;
import app.compose.ColumnPlacement;
import app.compose.ErrorLogger;
import app.compose.ModifierBuilders;
import app.compose.RowLayout;
import app.compose.RowPlacement;
import app.compose.ScopeHolderA;
import app.compose.ScopeHolderB;
import app.compose.SizeModifiers;
import app.compose.SpValue;
import app.compose.WeightModifier;
import app.coroutine.Context2;
import app.document2.GenerateState;
import app.encryption.ScreenLambda2;
import app.home.voice.VoiceTextState;
import app.navigation.MultiLambda;
import app.navigation.ResetAction;
import app.recorder.lambdas.TextRanges;
import app.recorder.lambdas.TextStyleHolder;
import app.recorder.tasks.FlowHolder;
import app.recorder.tasks.SelectionMode;
import app.recording.Lifecycle;
import app.recording.LifecycleProviders;
import app.recording2.RecordUtilsKt;
import app.recording3.ActionDispatcher;
import app.recording3.FolderAccessSheet;
import app.recording3.LibraryComposablesKt;
import app.recording3.LibrarySelection;
import app.recording3.LoadedState;
import app.recording3.SectionTab;
import app.ui.ProgressLambda;
import app.ui.support.ViewHelpers;
import app.ui3.UiHelpers;
import background.Backgrounds;
import checks.Preconditions;
import collections.Collections2;
import composable.ComposableLambda;
import composable.ComposableLambdas;
import composable.CompositionContext;
import core.Unit;
import draw.PaddingModifiers;
import font.FontWeights;
import functions.ActionFunction;
import functions.ComposableContent;
import functions.SuspendFunction;
import geometry.DurationValue;
import gesture.DragScope;
import graphics.DraggableNode;
import hashing.HashUtil;
import input.TextRange;
import layout.text.StatePair;
import locals.SetLocals;
import material.AppColors;
import material.ColorSchemeLocal;
import material.DividerComposable;
import material.IconComposables;
import material.LocalContentColor;
import material.ProvidedValues;
import material.Text;
import measure.CenterAlignment;
import model.ViewModelOwner;
import model.local.LocalViewModelOwner;
import model.provider.LocalProviders;
import navigation.NavEntry;
import navigation.NavKey;
import node.ComposeNode;
import node.ComposeNodeSetters;
import node.LayoutNodeFactory;
import platform.CompositionLocals;
import platform.TestTagModifier;
import recorder.LiveComposables;
import recorder.LiveFeedState;
import recorder.ModelMapper;
import app.common.CommonUtils;
import saveable.SaveableEntry;
import selection.AnimationDefaults;
import selection.Defaults;
import selection.SettingsHolder;
import selection.SettingsLambda;
import semaphore.Mutex;
import semaphore.Owner;
import semaphore.Releasable;
import serialization.SerializerUtils;
import shape.DpFactory;
import snapshots.ComposableCache;
import style.TextIndent;
import ui.Alignments;
import ui.Colors;
import ui.Modifier;
import ui.ModifierUtils;
import ui.VerticalAlignment;
import units.ConstraintChecks;
import units.Density;
import units.LayoutValidator;
import updateui.UpdateUiState;
import vector.ImageVector;
import viewmodel.NavEntryLambda;
import viewmodel.ViewModelHolder;
import viewmodel.ViewModelProvider;

/**
 * Composable content and callback bodies, selected by {@code kind}.
 */
public final class ComposeLambda implements ComposableContent {
    /**
     * Chooses the branch of invoke and never changes after construction. Values 0 to 17 have their
     * own bodies; any other value, negative ones included, falls to the default branch, which
     * expects a ProgressLambda in captured.
     */
    public final int kind;
    /**
     * The one object each body closes over. Its required type depends on kind, and a mismatch only
     * surfaces as a ClassCastException when invoke runs, not at construction.
     */
    public final Object captured;

    /**
     * Builds the mutex-clearing callback of kind 2. Only the mutex is kept; the owner argument is
     * not stored anywhere.
     */
    public ComposeLambda(Mutex mutex, Owner owner) {
        this.kind = 2;
        this.captured = mutex;
    }

    /**
     * The caller must pair kind with a captured object of the type that branch casts to, for
     * example a PrefetchBlock for kind 0 or a ComposableCache for kind 15.
     */
    public ComposeLambda(Object target, int kind) {
        this.kind = kind;
        this.captured = target;
    }

    /**
     * The meaning of the three arguments depends on kind: composable bodies get their scope or
     * content as arg1, the Composer as arg2 and boxed changed flags as arg3, while kinds 2, 3, 7,
     * 16 and the default take other types. No branch checks types before casting.
     */
    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        switch (this.kind) {
            case 0: {
                // Kind 0 instances are built by kind 15 around a fresh PrefetchBlock and receive
                // the content block as arg1.
                PrefetchBlock prefetchBlock = (PrefetchBlock) this.captured;
                Composer composer = (Composer) arg2;
                int changedFlags = (Integer) arg3;
                // When bits 1 and 2 are both clear the flags carry no verdict on arg1, so the
                // composer is asked. Bit 8 selects an identity comparison through changedInstance
                // instead of changed, and the answer sets 4 for changed or 2 for unchanged.
                if ((changedFlags & 6) == 0) {
                    changedFlags |= !((changedFlags & 8) == 0 ? composer.changed(arg1) : composer.changedInstance(arg1)) ? 2 : 4;
                }
                // shouldExecute gets bit 0 and whether the masked bits differ from 18. For
                // example, incoming flags 16 with an unchanged argument become 18, so the call is
                // shouldExecute(0, false); incoming 0 with a changed argument becomes 4 and passes
                // true.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    // Passes the captured block, the current composition context and arg1 to the
                    // composer's prefetch start with false as the last argument.
                    composer.startPrefetch(prefetchBlock, composer.currentCompositionContext(), arg1, false);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Draws only the button label: the quit text when the update is mandatory, the
                // skip text otherwise.
                UpdateUiState updateUiState = (UpdateUiState) this.captured;
                ScopeHolderA button = (ScopeHolderA) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                // getClass serves as a null check, so a null scope throws before anything is
                // composed.
                button.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    String label = CommonUtils.stringResource(updateUiState.mandatory ? R.string.update_action_quit : R.string.update_action_skip, composer);
                    Text.render(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                // Clears the owner through both the static MUTEX_OWNER accessor and setOwner, so a
                // reader using either route sees null afterwards. The throwable, Unit and context
                // arguments are ignored.
                Mutex mutex = (Mutex) this.captured;
                Throwable ex = (Throwable) arg1;
                Unit cause = (Unit) arg2;
                Context2 context2 = (Context2) arg3;
                Mutex.MUTEX_OWNER.set(mutex, null);
                mutex.setOwner(null);
                return Unit.INSTANCE;
            }
            case 3: {
                // Releases the captured object whatever throwable is passed, including null, so
                // the same release happens on every invocation.
                Releasable releasable = (Releasable) this.captured;
                Throwable ex = (Throwable) arg1;
                Unit cause = (Unit) arg2;
                Context2 context2 = (Context2) arg3;
                releasable.release();
                return Unit.INSTANCE;
            }
            case 4: {
                // Gives each navigation entry its own ViewModelStore inside the provider built
                // from the captured parent store, and exposes it to the entry's content through
                // LocalProviders.
                ViewModelStore store = (ViewModelStore) this.captured;
                NavEntry entry = (NavEntry) arg1;
                Composer composer = (Composer) arg2;
                int changedFlags = (Integer) arg3;
                if ((changedFlags & 6) == 0) {
                    changedFlags |= !composer.changed(entry) ? 2 : 4;
                }
                if (!composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    composer.skipToGroupEnd();
                } else {
                    // The provider's stores map is the shared registry: it is keyed by contentKey,
                    // so an entry composed again with the same key gets the same store back.
                    ViewModelProvider provider = ViewHelpers.createViewModelProvider(store);
                    Object key = entry.contentKey;
                    LinkedHashMap stores = provider.stores;
                    Object existing = stores.get(key);
                    // The first lookup for a key creates and records the store; later lookups
                    // reuse it, and two entries with equal content keys therefore share one store.
                    if (existing == null) {
                        existing = new ViewModelStore();
                        stores.put(key, existing);
                    }
                    ViewModelStore viewModel = (ViewModelStore) existing;
                    ViewModelOwner owner = (ViewModelOwner) composer.consume(LocalViewModelOwner.INSTANCE);
                    // The holder is remembered without keys, so it is built once for this slot
                    // from the owner and store seen at that moment and is not rebuilt if either
                    // later differs.
                    Object current = composer.rememberedValue();
                    if (current == ComposerCompanion.EMPTY) {
                        current = new ViewModelHolder(owner, viewModel);
                        composer.updateRememberedValue(current);
                    }
                    ViewModelHolder holder = (ViewModelHolder) current;
                    // The entry's content runs as NavEntryLambda variant 0 inside the provided
                    // holder, so ViewModel lookups in that content resolve to this entry's store.
                    ComposeUtils.provideLocal(LocalProviders.INSTANCE.provides(holder), ComposableLambdas.composableLambda(1108866301, new NavEntryLambda(entry, 0), composer), composer, 56);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                // Kind 5 has no skip path: the flags are unboxed only to null-check them, and
                // ChatDeleteHost is composed on every invocation.
                NavState navState = (NavState) this.captured;
                NavKey entry = (NavKey) arg1;
                Composer composer = (Composer) arg2;
                ((Integer) arg3).getClass();
                entry.getClass();
                boolean changed = composer.changed(navState);
                Object current = composer.rememberedValue();
                // The reset action is rebuilt whenever navState compares as changed, so the host
                // never keeps a callback bound to an earlier navigation state.
                if (changed || current == ComposerCompanion.EMPTY) {
                    current = new ResetAction(navState, 0);
                    composer.updateRememberedValue(current);
                }
                ChatScreensKt.ChatDeleteHost((ActionFunction) current, composer, 0);
                return Unit.INSTANCE;
            }
            case 6: {
                // Renders a user chat bubble: a full-width, centered row holding a box that is
                // width-capped, padded, given the surface background, rounded and test-tagged,
                // with the message text inside.
                ChatConversationMessage message = (ChatConversationMessage) this.captured;
                SpValue scope = (SpValue) arg1;
                Composer composer = (Composer) arg2;
                int changedFlags = (Integer) arg3;
                scope.getClass();
                if ((changedFlags & 6) == 0) {
                    changedFlags |= !composer.changed(scope) ? 2 : 4;
                }
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 19) != 18)) {
                    Density density = scope.density;
                    // The cap is computed from the packed constraints: with a bounded maximum of
                    // 500 px at density 2 the width is 250 dp and the cap 180 dp; with unbounded
                    // width the cap stays infinite.
                    long constraints = scope.packed;
                    // Bubble may take at most 72% of the available width
                    float maxWidth = (ConstraintChecks.hasBoundedWidth(constraints) ? density.toDp(ConstraintChecks.maxWidth(constraints)) : Float.POSITIVE_INFINITY) * 0.72f;
                    Modifier modifier = SizeModifiers.fillFraction(Colors.INSTANCE, 1.0f);
                    VerticalAlignment vAlignment = Alignments.CENTER_VERTICAL;
                    RowPlacement rowPlacement = RowLayout.measure(Arrangements.CENTER, vAlignment, composer, 6);
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext context = composer.currentCompositionContext();
                    Modifier materialized = ModifierUtils.materialize(composer, modifier);
                    ComposeNode.COMPANION.getClass();
                    LayoutNodeFactory type = ComposeNodeSetters.CONSTRUCTOR;
                    // Node emission follows a fixed order: start the node, create it on first
                    // composition or reuse the existing one, then apply placement, composition
                    // context, hash, initialiser and modifier. The same sequence is repeated for
                    // every layout node in this class.
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(type);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setValue(composer, rowPlacement, ComposeNodeSetters.SET_PLACEMENT);
                    ComposeUtils.setValue(composer, context, ComposeNodeSetters.SET_COMPOSITE_KEY);
                    ComposeUtils.setValue(composer, hash, ComposeNodeSetters.SET_HASH);
                    ComposeUtils.setNoArg(composer, ComposeNodeSetters.SET_NO_ARG_INIT);
                    ComposeUtils.setValue(composer, materialized, ComposeNodeSetters.SET_MODIFIER);
                    // A minimum of 0 lets short messages shrink to their text while long ones wrap
                    // at the cap.
                    Modifier sized = SizeModifiers.sizeRange(Colors.INSTANCE, 0.0f, maxWidth, 1);
                    Modifier padded = PaddingModifiers.padding(sized, DpFactory.dp(16));
                    // The same color-scheme local is read twice: the surface color for the
                    // background here and the text color for the message below.
                    TextColorProvider textColors = ColorSchemeLocal.INSTANCE;
                    Modifier shaped = ModifierBuilders.rounded(Backgrounds.background(padded, ((AppColors) composer.consume(textColors)).surfaceColor, DraggableNode.RECTANGLE), 16, 8);
                    // The test tag goes on the outermost bubble modifier so UI tests can find the
                    // bubble through this tag.
                    Modifier tagged = TestTagModifier.testTag(shaped, "chat-user-message");
                    CenterAlignment align = AlignmentFactory.centerAlignment(Alignments.CENTER, false);
                    int hash2 = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext context2 = composer.currentCompositionContext();
                    Modifier materialized2 = ModifierUtils.materialize(composer, tagged);
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(type);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setValue(composer, align, ComposeNodeSetters.SET_PLACEMENT);
                    ComposeUtils.setValue(composer, context2, ComposeNodeSetters.SET_COMPOSITE_KEY);
                    HashUtil.hashUpdate(hash2, composer, ComposeNodeSetters.SET_HASH, composer, ComposeNodeSetters.SET_NO_ARG_INIT);
                    ComposeUtils.setValue(composer, materialized2, ComposeNodeSetters.SET_MODIFIER);
                    String text = message.text;
                    long fontSize = SerializerUtils.sp(14);
                    long lineHeight = SerializerUtils.toTextUnit(20.300001f, 4294967296L);
                    long color = ((AppColors) composer.consume(textColors)).textColor;
                    Text.render(text, null, color, fontSize, null, null, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 24576, 48, 260074);
                    // The two endGroup(true) calls close the inner box node and then the row node;
                    // they must match the two startNode calls or the composer's node stack stays
                    // unbalanced.
                    composer.endGroup(true);
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                // Handles a request to move the selection to a new index range, returning TRUE
                // only when the range was accepted and forwarded to onChange.
                VoiceTextState textState = (VoiceTextState) this.captured;
                int startIndex = (Integer) arg1;
                int endIndex = (Integer) arg2;
                boolean isOriginal = (Boolean) arg3;
                // When isOriginal is false both ends go through the mapper first; when true they
                // are used as given, so callers with raw positions skip the mapping.
                int start = isOriginal ? startIndex : textState.mapper.map(startIndex);
                int end = isOriginal ? endIndex : textState.mapper.map(endIndex);
                // A disabled state refuses every request before the current selection is even
                // read.
                if (!textState.enabled) {
                    return Boolean.FALSE;
                }
                // The selection is packed with the start in the upper 32 bits and the end in the
                // lower 32. For example start 3 and end 7 are stored as (3 << 32) | 7, and a
                // request for exactly 3..7 returns FALSE without a callback.
                long selection = textState.fieldValue.selection;
                // Check if the selection bounds have changed
                if (start == ((int) (selection >> 32)) && end == ((int) (selection & 0xFFFFFFFFL))) {
                    return Boolean.FALSE;
                }
                // Bounds use the minimum and maximum so reversed ranges are accepted: with text
                // length 10, start 8 and end 2 pass, while start 2 and end 12 fail.
                int min = Math.min(start, end);
                SelectionMode none = SelectionMode.None;
                if (min < 0 || Math.max(start, end) > textState.fieldValue.annotated.text.length()) {
                    // An out-of-range request turns editing off, sets the selection mode to None
                    // and fires no callback.
                    SettingsHolder settings = textState.settings;
                    settings.setEditing(false);
                    settings.setSelection(none);
                    return Boolean.FALSE;
                } else {
                    // Only a mapped, non-collapsed range marks the settings dirty; raw-index
                    // requests and collapsed ranges instead reset editing and mode, yet both paths
                    // still fire onChange below.
                    if (!isOriginal && start != end) {
                        textState.settings.markDirty(true);
                    } else {
                        SettingsHolder settings = textState.settings;
                        settings.setEditing(false);
                        settings.setSelection(none);
                    }
                    // The new range is wrapped with the current annotated text and handed to
                    // onChange; the field value itself is not written here.
                    TextRange tr = new TextRange(textState.fieldValue.annotated, TextRanges.rangeOf(start, end), null);
                    textState.callbacks.onChange.invoke(tr);
                }
                return Boolean.TRUE;
            }
            case 8: {
                // Status line for the live feed: text chosen from the feed status, drawn full
                // width in the secondary color with the ambient text style and a TextIndent of 3.
                LiveFeedState feed = (LiveFeedState) this.captured;
                StatePair scope = (StatePair) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    int textResId = LiveComposables.getFeedStatusTextRes(feed.status);
                    String text = CommonUtils.stringResource(textResId, composer);
                    TextStyleHolder style = ((ProvidedValues) composer.consume(LocalContentColor.INSTANCE)).textStyle;
                    long secondaryColor = ((AppColors) composer.consume(ColorSchemeLocal.INSTANCE)).secondaryColor;
                    Modifier modifier = SizeModifiers.fillFraction(Colors.INSTANCE, 1.0f);
                    TextIndent textIndent = new TextIndent(3);
                    Text.render(text, ModifierBuilders.padded(modifier, 0.0f, 4, 0.0f, 0.0f, 13), secondaryColor, 0L, null, null, null, 0L, null, textIndent, 0L, 0, false, 0, 0, style, composer, 48, 0, 130040);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                // Folder access sheet body: a padded column with a title naming the folder, then
                // exactly one of three states, loading, failed or loaded, checked in that order,
                // so loading wins even when access data is already present.
                FolderAccessSheet accessSheet = (FolderAccessSheet) this.captured;
                ScopeHolderB column = (ScopeHolderB) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                column.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    Modifier modifier = ModifierBuilders.paddedSymmetric(Colors.INSTANCE, 24, 0.0f, 2);
                    Modifier modifier2 = ModifierBuilders.padded(modifier, 0.0f, 0.0f, 0.0f, 32, 7);
                    BoxPlacement columnPlacement = ColumnPlacement.measure(Arrangements.TOP, Alignments.START, composer, 0);
                    int hash = Long.hashCode(composer.compoundKeyHash);
                    CompositionContext context = composer.currentCompositionContext();
                    Modifier materialized = ModifierUtils.materialize(composer, modifier2);
                    ComposeNode.COMPANION.getClass();
                    LayoutNodeFactory set = ComposeNodeSetters.CONSTRUCTOR;
                    composer.startNode();
                    if (composer.inserting) {
                        composer.createNode(set);
                    } else {
                        composer.useNode();
                    }
                    ComposeUtils.setValue(composer, columnPlacement, ComposeNodeSetters.SET_PLACEMENT);
                    ComposeUtils.setValue(composer, context, ComposeNodeSetters.SET_COMPOSITE_KEY);
                    ComposeUtils.setValue(composer, hash, ComposeNodeSetters.SET_HASH);
                    ComposeUtils.setNoArg(composer, ComposeNodeSetters.SET_NO_ARG_INIT);
                    ComposeUtils.setValue(composer, materialized, ComposeNodeSetters.SET_MODIFIER);
                    // The folder name is the only format argument of the title string.
                    Object[] titleArgs = new Object[]{accessSheet.folderName};
                    FolderAccess access = accessSheet.access;
                    String title = CommonUtils.stringResourceWithArgs(R.string.library_access_title, titleArgs, composer);
                    long titleFontSize = SerializerUtils.sp(15);
                    long titleLineHeight = SerializerUtils.toTextUnit(18.75f, 4294967296L);
                    FontWeights medium = FontWeights.MEDIUM;
                    TextColorProvider contentColors = ColorSchemeLocal.INSTANCE;
                    long titleColor = ((AppColors) composer.consume(contentColors)).titleColor;
                    Text.render(title, null, titleColor, titleFontSize, null, medium, null, 0L, null, null, titleLineHeight, 2, false, 2, 0, null, composer, 1597440, 25008, 239530);
                    // The same height is used for the space under the title and the space before
                    // the member list, so changing it moves both.
                    int spacerHeight = 12;
                    ModifierBuilders.spacer(composer, SizeModifiers.verticalSpace(Colors.INSTANCE, spacerHeight));
                    // Each branch uses its own replace-group key, so switching between loading,
                    // failed and loaded does not let one branch reuse another's remembered slots.
                    if (accessSheet.loading) {
                        composer.startReplaceGroup(-1439925101);
                        Modifier modifier3 = SizeModifiers.sizeOf(Colors.INSTANCE, 22);
                        Modifier modifier4 = TestTagModifier.testTag(modifier3, "library-access-loading");
                        long secondaryColor = ((AppColors) composer.consume(contentColors)).secondaryColor;
                        DividerComposable.draw(modifier4, secondaryColor, 2, 0L, 0, 0.0f, composer, 390, 56);
                        composer.endGroup(false);
                    } else if (accessSheet.failed || access == null) {
                        composer.startReplaceGroup(-184987082);
                        String failedText = CommonUtils.stringResource(R.string.library_access_failed, composer);
                        int flags2 = 0;
                        LibraryComposablesKt.HintText(failedText, composer, flags2);
                        composer.endGroup(false);
                    } else {
                        ArrayList groups = access.groups;
                        composer.startReplaceGroup(-1439458396);
                        String summaryText;
                        // Summary priority is open to everyone, then restricted, then inherited,
                        // then default; for example a folder flagged both restricted and inherited
                        // shows the restricted text.
                        if (access.openToEveryone) {
                            summaryText = HashUtil.groupedStringResource(composer, -184979156, R.string.library_access_everyone, composer, false);
                        } else if (access.restricted) {
                            summaryText = HashUtil.groupedStringResource(composer, -184976018, R.string.library_access_restricted, composer, false);
                        } else if (access.inherited) {
                            // The inherited case opens its own group because its string needs the
                            // source folder path as an argument, while the others go through
                            // groupedStringResource.
                            composer.startReplaceGroup(-184971802);
                            summaryText = CommonUtils.stringResourceWithArgs(R.string.library_access_inherited, new Object[]{access.sourceFolderPath}, composer);
                            composer.endGroup(false);
                        } else {
                            summaryText = HashUtil.groupedStringResource(composer, -184968277, R.string.library_access_default, composer, false);
                        }
                        LibraryComposablesKt.HintText(summaryText, composer, 0);
                        // An empty group list still opens and closes a replace group, keeping the
                        // group structure parallel to the non-empty branch.
                        if (groups.isEmpty()) {
                            composer.startReplaceGroup(-1438549786);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1438891902);
                            Modifier modifier5 = SizeModifiers.verticalSpace(Colors.INSTANCE, 8);
                            ModifierBuilders.spacer(composer, modifier5);
                            // The mapper is remembered once for this slot and used as the per-item
                            // transform when the group names are joined with ", ".
                            Object existing = composer.rememberedValue();
                            if (existing == ComposerCompanion.EMPTY) {
                                existing = new ModelMapper(11);
                                composer.updateRememberedValue(existing);
                            }
                            String joined = Collections2.joinToString(groups, ", ", null, null, (SuspendFunction) existing, 30);
                            Object[] groupsArgs = new Object[]{joined};
                            String groupsText = CommonUtils.stringResourceWithArgs(R.string.library_access_groups, groupsArgs, composer);
                            LibraryComposablesKt.HintText(groupsText, composer, 0);
                            composer.endGroup(false);
                        }
                        Modifier modifier6 = SizeModifiers.verticalSpace(Colors.INSTANCE, spacerHeight);
                        ModifierBuilders.spacer(composer, modifier6);
                        // With no members a single hint replaces the whole list.
                        if (access.members.isEmpty()) {
                            composer.startReplaceGroup(-1438445316);
                            String nobodyText = CommonUtils.stringResource(R.string.library_access_nobody, composer);
                            int flags3 = 0;
                            LibraryComposablesKt.HintText(nobodyText, composer, flags3);
                            composer.endGroup(false);
                        } else {
                            composer.startReplaceGroup(-1438296919);
                            // Rows are emitted in list order with no key group per member, so
                            // slots are matched by position; reordering members makes rows reuse
                            // their neighbours' slots.
                            Iterator iterator = access.members.iterator();
                            while (iterator.hasNext()) {
                                FolderAccessMember member = (FolderAccessMember) iterator.next();
                                Modifier modifier7 = SizeModifiers.fillFraction(Colors.INSTANCE, 1.0f);
                                Modifier paddedRow = ModifierBuilders.paddedSymmetric(modifier7, 0.0f, 6, 1);
                                VerticalAlignment vAlignment = Alignments.VERTICAL;
                                RowPlacement rowPlacement = RowLayout.measure(Arrangements.START, vAlignment, composer, 48);
                                int rowHash = Long.hashCode(composer.compoundKeyHash);
                                CompositionContext rowContext = composer.currentCompositionContext();
                                Modifier materializedRow = ModifierUtils.materialize(composer, paddedRow);
                                ComposeNode.COMPANION.getClass();
                                LayoutNodeFactory rowFact = ComposeNodeSetters.CONSTRUCTOR;
                                composer.startNode();
                                if (composer.inserting) {
                                    composer.createNode(rowFact);
                                } else {
                                    composer.useNode();
                                }
                                ComposeUtils.setValue(composer, rowPlacement, ComposeNodeSetters.SET_PLACEMENT);
                                ComposeUtils.setValue(composer, rowContext, ComposeNodeSetters.SET_COMPOSITE_KEY);
                                ComposeUtils.setValue(composer, rowHash, ComposeNodeSetters.SET_HASH);
                                ComposeUtils.setNoArg(composer, ComposeNodeSetters.SET_NO_ARG_INIT);
                                ComposeUtils.setValue(composer, materializedRow, ComposeNodeSetters.SET_MODIFIER);
                                String memberName = member.name;
                                long nameFontSize = SerializerUtils.sp(15);
                                long nameLineHeight = SerializerUtils.toTextUnit(18.75f, 4294967296L);
                                TextColorProvider textColors = ColorSchemeLocal.INSTANCE;
                                long nameColor = ((AppColors) composer.consume(textColors)).titleColor;
                                if (!(1.0f > 0.0)) {
                                    Preconditions.fail("invalid weight; must be greater than zero");
                                }
                                // A weight of 1 with fill set lets the name take all remaining row
                                // width, leaving the access level text at its natural width after
                                // the 12-unit spacer.
                                Modifier nameModifier = new WeightModifier(1.0f, true);
                                Text.render(memberName, nameModifier, nameColor, nameFontSize, null, null, null, 0L, null, null, nameLineHeight, 2, false, 1, 0, null, composer, 24576, 25008, 239592);
                                ModifierBuilders.spacer(composer, SizeModifiers.horizontalSpace(Colors.INSTANCE, 12));
                                int levelResId = 0;
                                // Level ordinals map to read, write, admin and unknown in that
                                // order, so reordering the level enum changes the label shown.
                                switch (member.level.ordinal()) {
                                    case 0:
                                        levelResId = R.string.library_access_level_read;
                                        break;
                                    case 1:
                                        levelResId = R.string.library_access_level_write;
                                        break;
                                    case 2:
                                        levelResId = R.string.library_access_level_admin;
                                        break;
                                    case 3:
                                        levelResId = R.string.library_access_level_unknown;
                                        break;
                                    default:
                                        ErrorLogger.logError();
                                        return null;
                                }
                                String levelText = CommonUtils.stringResource(levelResId, composer);
                                long levelFontSize = SerializerUtils.sp(12);
                                long levelLineHeight = SerializerUtils.toTextUnit(15.599999f, 4294967296L);
                                long levelColor = ((AppColors) composer.consume(textColors)).secondaryColor;
                                Text.render(levelText, null, levelColor, levelFontSize, null, null, null, 0L, null, null, levelLineHeight, 0, false, 0, 0, null, composer, 24576, 48, 260074);
                                // Closes the row node opened for this member; each loop pass must
                                // open and close exactly one node.
                                composer.endGroup(true);
                            }
                            composer.endGroup(false);
                        }
                        Modifier modifier8 = SizeModifiers.verticalSpace(Colors.INSTANCE, 12);
                        ModifierBuilders.spacer(composer, modifier8);
                        // Users who can manage the folder are pointed to the web for changes;
                        // everyone else sees the read-only hint.
                        String accessStatus = CommonUtils.stringResource(access.canManage ? R.string.library_access_manage_on_web : R.string.library_access_read_only, composer);
                        LibraryComposablesKt.HintText(accessStatus, composer, 0);
                        // Closes the loaded-branch replace group; the column node itself is closed
                        // after the branch choice.
                        composer.endGroup(false);
                    }
                    // Closes the column node opened at the top of this body, after whichever
                    // branch ran.
                    composer.endGroup(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 10: {
                // Delete button content: an 18-unit progress indicator while busy, otherwise the
                // delete icon, a 6-unit spacer and the delete label, both in the danger color.
                LibrarySelection selection = (LibrarySelection) this.captured;
                ScopeHolderA button = (ScopeHolderA) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                button.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    if (selection.busy) {
                        composer.startReplaceGroup(86960712);
                        Modifier modifier = SizeModifiers.sizeOf(Colors.INSTANCE, 18);
                        DividerComposable.draw(modifier, 0L, 2, 0L, 0, 0.0f, composer, 390, 58);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(87098879);
                        ImageVector deleteIcon = UiHelpers.getDeleteIcon();
                        TextColorProvider contentColors = ColorSchemeLocal.INSTANCE;
                        long iconColor = ((AppColors) composer.consume(contentColors)).dangerColor;
                        Modifier iconSize = SizeModifiers.sizeOf(Colors.INSTANCE, 18);
                        IconComposables.render(deleteIcon, null, iconSize, iconColor, composer, 432, 0);
                        Modifier spacerWidth = SizeModifiers.horizontalSpace(Colors.INSTANCE, 6);
                        ModifierBuilders.spacer(composer, spacerWidth);
                        String text = CommonUtils.stringResource(R.string.library_action_delete, composer);
                        long fontSize = SerializerUtils.sp(14);
                        long color = ((AppColors) composer.consume(contentColors)).dangerColor;
                        Text.render(text, null, color, fontSize, null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245738);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                // Section header: the recent-items title for the RECENT tab and the library title
                // for every other mode.
                LoadedState state = (LoadedState) this.captured;
                StatePair scope = (StatePair) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                scope.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    int titleResId = state.mode == SectionTab.RECENT ? R.string.library_section_recent : R.string.library_title;
                    String title = CommonUtils.stringResource(titleResId, composer);
                    LibraryComposablesKt.SectionTitle(title, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Unlike the other composable bodies this returns a Modifier: the incoming
                // modifier combined with behaviour built from the captured settings holder.
                SettingsHolder settingsHolder = (SettingsHolder) this.captured;
                Modifier modifier = (Modifier) arg1;
                Composer composer = (Composer) arg2;
                ((Integer) arg3).getClass();
                composer.startReplaceGroup(1980580247);
                Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
                Object current = composer.rememberedValue();
                // A mutable state holding LayoutValidator(0L) is created once for this slot, and
                // the same state object is handed to both callbacks built below.
                if (current == ComposerCompanion.EMPTY) {
                    current = ComposeUtils.rememberState(new LayoutValidator(0L));
                    composer.updateRememberedValue(current);
                }
                MutableState stateRef = (MutableState) current;
                // The action callback is rebuilt whenever a different settings holder instance
                // arrives, so it never acts on a stale holder.
                boolean changed = composer.changedInstance(settingsHolder);
                Object action = composer.rememberedValue();
                if (changed || action == ComposerCompanion.EMPTY) {
                    action = new ActionDispatcher(3, settingsHolder, stateRef);
                    composer.updateRememberedValue(action);
                }
                ActionFunction onAction = (ActionFunction) action;
                // The change callback depends on density and is rebuilt when density changes, so
                // its conversions follow the current screen density.
                boolean densityChanged = composer.changed(density);
                Object change = composer.rememberedValue();
                if (densityChanged || change == ComposerCompanion.EMPTY) {
                    change = new SettingsLambda(density, stateRef, 0);
                    composer.updateRememberedValue(change);
                }
                SuspendFunction onChange = (SuspendFunction) change;
                AnimationSpec spec = AnimationDefaults.DEFAULT;
                // Both callbacks are combined as ScreenLambda2 variant 7 and attached through
                // composedWith.
                Modifier composedModifier = ModifierUtils.composedWith(modifier, new ScreenLambda2(7, onAction, onChange));
                // The replace group opened at the start is closed before returning, so callers see
                // balanced groups.
                composer.endGroup(false);
                return composedModifier;
            }
            case 13: {
                // Renders a navigation entry through the captured SaveableEntry, passing the
                // entry's content key and NavEntryLambda variant 1 as the content.
                SaveableEntry entry = (SaveableEntry) this.captured;
                NavEntry entryData = (NavEntry) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                if ((flags & 6) == 0) {
                    flags |= !composer.changed(entryData) ? 2 : 4;
                }
                if (!composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    composer.skipToGroupEnd();
                } else {
                    Object key = entryData.contentKey;
                    ComposableLambda contentFn = ComposableLambdas.composableLambda(121262920, new NavEntryLambda(entryData, 1), composer);
                    entry.render(key, contentFn, composer, 48);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // Gives a navigation entry a lifecycle of RESUMED or CREATED, depending on whether
                // any state in the captured list matches the entry.
                MutableState stateRef = (MutableState) this.captured;
                NavEntry entry = (NavEntry) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                if ((flags & 6) == 0) {
                    // Same encoding as the other bodies, written with the condition inverted: 4
                    // when the entry changed, 2 when it did not.
                    flags |= composer.changed(entry) ? 4 : 2;
                }
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    List states = (List) stateRef.getValue();
                    // The remembered predicate is rebuilt only when the argument slot reads
                    // exactly 4: flags 4 or 5 rebuild it, flags 2 keep the old one.
                    boolean keysChanged = (flags & 14) == 4;
                    Object current = composer.rememberedValue();
                    if (keysChanged || current == ComposerCompanion.EMPTY) {
                        current = new MultiLambda(entry, 17);
                        composer.updateRememberedValue(current);
                    }
                    SuspendFunction predicate = (SuspendFunction) current;
                    boolean anyResumed = false;
                    // The scan stops at the first match; an empty list leaves anyResumed false and
                    // yields CREATED.
                    for (Object state : states) {
                        if (((Boolean) predicate.invoke(state)).booleanValue()) {
                            anyResumed = true;
                            break;
                        }
                    }
                    androidx.lifecycle.Lifecycle.State targetState = anyResumed ? androidx.lifecycle.Lifecycle.State.RESUMED : androidx.lifecycle.Lifecycle.State.CREATED;
                    // The lifecycle holder is remembered for the target state and provided to the
                    // entry's content as NavEntryLambda variant 2.
                    Lifecycle holder = RecordUtilsKt.rememberLifecycleHolder(targetState, composer);
                    ComposeUtils.provideLocal(LifecycleProviders.INSTANCE.provides(holder), ComposableLambdas.composableLambda(-1713684244, new NavEntryLambda(entry, 2), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                // Renders a navigation entry through a composable wrapper cached per content key,
                // unless the key is in the locally provided set of keys to leave out.
                ComposableCache contentCache = (ComposableCache) this.captured;
                NavEntry entry = (NavEntry) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                if ((flags & 6) == 0) {
                    flags |= !composer.changed(entry) ? 2 : 4;
                }
                if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
                    Object key = entry.contentKey;
                    Set preventKeys = (Set) composer.consume(SetLocals.INSTANCE);
                    // Keys in that set render nothing; an empty replace group stands in so the
                    // group structure stays the same.
                    if (preventKeys.contains(key)) {
                        composer.startReplaceGroup(1576267665);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(1574916499);
                        // The group is keyed by the content key so the remembered wrapper follows
                        // the entry rather than its position.
                        composer.startGroupWith(1159182959, key);
                        Object current = composer.rememberedValue();
                        if (current == ComposerCompanion.EMPTY) {
                            // The cache outlives this slot: when the slot is new for a key seen
                            // before, the stored wrapper is reused, and only an unseen key builds
                            // a new kind 0 lambda around a fresh PrefetchBlock.
                            Object cached = contentCache.get(key);
                            if (cached == null) {
                                PrefetchBlock prefetch = new PrefetchBlock();
                                ComposeLambda builderContent = new ComposeLambda(prefetch, 0);
                                cached = new ComposableLambda(1032736913, builderContent, true);
                                contentCache.put(key, cached);
                            }
                            current = (ComposableContent) cached;
                            composer.updateRememberedValue(current);
                        }
                        ComposableContent compositionContent = (ComposableContent) current;
                        ComposableLambda block = ComposableLambdas.composableLambda(-804085656, new NavEntryLambda(entry, 3), composer);
                        // The wrapper is invoked with the entry's content as NavEntryLambda
                        // variant 3, which reaches kind 0 as its arg1.
                        compositionContent.invoke(block, composer, 54);
                        // Closes the keyed group and then the replace group, in the reverse of the
                        // order they were opened.
                        composer.endGroup(false);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                // Emits the drag offset read from the second DragScope argument into the holder's
                // flow; the first scope and the duration are not used.
                FlowHolder holder = (FlowHolder) this.captured;
                DragScope scope = (DragScope) arg1;
                DragScope dragScope = (DragScope) arg2;
                DurationValue duration = (DurationValue) arg3;
                long dragOffset = dragScope.offset;
                holder.flow.emit(dragOffset, Defaults.DEFAULT);
                return Unit.INSTANCE;
            }
            case 17: {
                // Generate button content: a 16-unit indicator tagged for tests while generation
                // runs, otherwise the medium-weight generate label.
                GenerateState buttonState = (GenerateState) this.captured;
                ScopeHolderA button = (ScopeHolderA) arg1;
                Composer composer = (Composer) arg2;
                int flags = (Integer) arg3;
                button.getClass();
                if (composer.shouldExecute(flags & 1, (flags & 17) != 16)) {
                    if (buttonState.running) {
                        composer.startReplaceGroup(-1402118285);
                        Modifier modifier = SizeModifiers.sizeOf(Colors.INSTANCE, 16);
                        Modifier tagged = TestTagModifier.testTag(modifier, "generation-running");
                        DividerComposable.draw(tagged, 0L, 2, 0L, 0, 0.0f, composer, 390, 58);
                        composer.endGroup(false);
                    } else {
                        composer.startReplaceGroup(-1401896356);
                        String generateText = CommonUtils.stringResource(R.string.detail_generate, composer);
                        long fontSize = SerializerUtils.sp(13);
                        long lineHeight = SerializerUtils.sp(16);
                        Text.render(generateText, null, 0L, fontSize, null, FontWeights.MEDIUM, null, 0L, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597440, 48, 260014);
                        composer.endGroup(false);
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Fallback for every kind without its own case: forwards the throwable to the
                // captured ProgressLambda and ignores the Unit and context arguments.
                ProgressLambda lambda = (ProgressLambda) this.captured;
                Throwable first = (Throwable) arg1;
                Context2 second = (Context2) arg3;
                lambda.invoke(first);
                return Unit.INSTANCE;
            }
        }
    }
}
