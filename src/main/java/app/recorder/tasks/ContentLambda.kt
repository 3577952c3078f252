/*
 * Builds the bodies of several composable lambdas behind one Function3 and picks the body by
 * caseIndex: a cursor-drawing modifier (0), a chat thread screen (1), a folder menu (2), a context
 * menu item (3), a recording detail list item (4), a recording detail screen (5) and a plan picker
 * for any other index. Each case casts the four captured values to its own inputs, while p1 is the
 * scope, padding or modifier, p2 the Composer and p3 the change-flag bits from the caller. Several
 * bodies remember objects built from captures and rebuild them only when a key changed or nothing
 * is stored yet. The screen bodies emit one box layout node and choose its child by state, each
 * child in its own replace group, and on the normal path every group or node they start is ended
 * before returning.
 */
package app.recorder.tasks

import app.ui.TapActionRunner
import app.encryption.StateCallbackAction
import app.encryption.StateSetterLambda
import app.ui.chat.ChatThreadActions
import app.ui.chat.ChatThreadList
import app.ui.chatstate.ChatThreadError
import app.ui.chatstate.ChatThreadLoaded
import app.ui.chatstate.ChatThreadLoading
import app.ui.chatstate.ChatThreadState
import app.ui.checks.Checks
import app.ui.common.ErrorStates
import app.ui.common.LoadingIndicator
import app.ui.common.StringResources
import app.ui.composable.ComposableLambdas
import app.ui.contextmenu.ContextMenuColors
import app.ui.contextmenu.ContextMenuContent
import app.ui.contextmenu.ContextMenuDefaults
import app.ui.cursor.CursorDrawBlock
import app.document2.RecordingDetailCallbacks
import app.ui.detail.RecordingDetailEmpty
import app.ui.detail.RecordingDetailError
import app.ui.detail.RecordingDetailLoaded
import app.ui.detail.RecordingDetailLoading
import app.ui.detail.RecordingDetailScreens
import app.ui.detail.RecordingDetailState
import app.document2.RecordingDetailContent
import app.ui.draw.DrawModifiers
import app.ui.effects.ToggleEffect
import app.ui.errors.WhenErrors
import app.note.ui.FolderOption
import app.note.ui.UiLambda
import app.ui.graphics.SolidColorBrush
import app.ui.input.EditorValue
import app.ui.input.OffsetMap
import app.ui.labels.LabelText
import app.ui.layout.BoxPolicies
import app.ui.layout.ColumnContent
import app.ui.layout.ContentPadding
import app.ui.layout.FillModifiers
import app.ui.layout.FixedPadding
import app.ui.layout.LayoutModifiers
import app.ui.layout.Spacing
import app.ui.lazy.LazyItemContext
import app.ui.lazy.ListScrollState
import app.ui.lists.LazyLists
import app.ui.menu.MenuItems
import app.ui.modifier.Alignments
import app.ui.modifier.EmptyModifier
import app.ui.modifier.ModifierMaterializer
import app.ui.modifier.UiModifier
import app.ui.node.NodeSetters
import app.ui.plans.PlanPickerData
import app.ui.platform.Locals
import app.ui.platform.TestTags
import app.ui.platform.WindowState
import app.ui2.ComposeUtils
import app.ui2.Composer
import app.ui.runtime.Remember
import app.recorder.tasks.ValueHolder
import app.ui.scroll.ScrollPosition
import app.ui.text.SelectionRange
import app.ui.toggle.ToggleState
import ru.valvitro.recorder.R

/**
 * Composable lambda bodies for several screens.
 * caseIndex selects which body the lambda runs.
 */
class ContentLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor for the context menu item body: it fixes caseIndex to 3, so the four
     * arguments land in captured1 to captured4 in the order case 3 casts them.
     */
    constructor(
        labelProvider: Function2<Composer, Int, String>,
        menu: ContextMenuContent,
        icon: Function3<*, *, *, *>,
        onClick: Function0<*>
    ) : this(labelProvider, menu, icon, onClick, 3)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Any caseIndex outside 0 to 5, negative values included, falls to the plan picker body in
        // the else branch.
        return when (caseIndex) {
            // This body returns a modifier, not Unit: a cursor-drawing modifier built on the
            // passed modifier when a cursor should show, or EmptyModifier otherwise.
            0 -> {
                val brush = captured1 as SolidColorBrush
                val session = captured2 as CursorSession
                val value = captured3 as EditorValue
                val selection = value.selection
                val offsetMap = captured4 as OffsetMap
                val modifier = p1 as UiModifier
                val composer = p2 as Composer
                // The change flags are only type-checked; this body has no skip check and
                // recomputes on every call.
                p3 as Int
                // This outer replace group is closed at the end of the case, after whichever inner
                // group the branch opened, so the group nesting stays balanced in both branches.
                composer.startReplaceGroup(-84507373)
                val enabled = composer.consume(Locals.ENABLED) as Boolean
                val enabledChanged = composer.changedFlag(enabled)
                var toggle = composer.rememberedValue()
                val empty = Remember.EMPTY
                // The remember pattern used throughout: the stored value is reused unless its key
                // changed or nothing is stored yet (the EMPTY marker), so a new ToggleState is
                // made only when the enabled local differs from the last pass.
                if (enabledChanged || toggle === empty) {
                    toggle = ToggleState(enabled)
                    composer.updateRememberedValue(toggle)
                }
                val toggleState = toggle as ToggleState
                // 16L is the brush value that carries no colour
                val hasColor = brush.value != 16L
                val result: UiModifier
                // A cursor is drawn only if all four hold: the window has focus, the cursor
                // session is active, the selection is collapsed to a caret rather than a range,
                // and the brush carries a colour; failing any one gives EmptyModifier.
                if ((composer.consume(Locals.WINDOW_INFO) as WindowState).focused.value as Boolean &&
                    session.isActive() && SelectionRange.isCollapsed(selection) && hasColor
                ) {
                    composer.startReplaceGroup(-707487962)
                    val text = value.text
                    val range = SelectionRange(selection)
                    val toggleChanged = composer.changedInstance(toggleState)
                    var effect = composer.rememberedValue()
                    if (toggleChanged || effect === empty) {
                        effect = ToggleEffect(6, null, toggleState)
                        composer.updateRememberedValue(effect)
                    }
                    // The effect is keyed on the text and the selection range, so editing or
                    // moving the caret restarts it, while the effect object itself is remembered
                    // on the toggle state.
                    ComposeUtils.launchedEffect(text, range, effect as Function2<*, *, *>, composer)
                    // A non-short-circuit or is used, so every one of the five keys is compared on
                    // every pass instead of stopping at the first change.
                    val keysChanged = composer.changedInstance(toggleState) or composer.changedInstance(offsetMap) or
                        composer.changed(value) or composer.changedInstance(session) or composer.changed(brush)
                    var drawBlock = composer.rememberedValue()
                    if (keysChanged || drawBlock === empty) {
                        drawBlock = CursorDrawBlock(toggleState, offsetMap, value, session, brush, 1)
                        composer.updateRememberedValue(drawBlock)
                    }
                    // The draw block wraps the passed modifier's content drawing and is rebuilt
                    // when the toggle state, offset map, value, session or brush changes.
                    result = DrawModifiers.drawWithContent(modifier, drawBlock as Function1<*, *>)
                    composer.end(false)
                } else {
                    // An empty group keeps the same group shape as the cursor branch even though
                    // nothing is emitted here.
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                    result = EmptyModifier
                }
                composer.end(false)
                result
            }
            // Chat thread screen body: fills the padded area with a box and shows a loading
            // indicator, an error state or the message list inside it.
            1 -> {
                val threadState = captured1 as ChatThreadState
                val onRetry = captured2 as Function0<*>
                val actions = captured3 as ChatThreadActions
                val listState = captured4 as ListScrollState
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = p3 as Int
                // If the caller left bits 0x6 unset, they are filled in from this call: 0x4 when
                // padding differs from the last composition, 0x2 when it is the same.
                if ((changed and 0x6) == 0) changed = changed or (if (composer.changed(padding)) 0x4 else 0x2)
                // Worked example: p3 of 0x10 with unchanged padding gives 0x12, and 0x12 and 0x13
                // is 18, so the second argument is false; with changed padding it becomes 0x14,
                // which gives 16 and true.
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Box layout node around the thread content
                    val boxModifier = LayoutModifiers.insetsPadding(
                        LayoutModifiers.consumeInsets(LayoutModifiers.padding(FillModifiers.FILL_MAX_SIZE, padding), padding),
                        LayoutModifiers.DEFAULT_INSETS
                    )
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
                    // The key hash and the composition locals are taken at the current position
                    // and written into the box node by the setter calls below.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.compositionLocals()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    // Starts the box node: on first composition (inserting) the node is created
                    // from the factory, otherwise the existing node is reused; it stays open until
                    // end(true) after the content.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each set call writes one property into the node, and the modifier is written
                    // last, after the measure policy, locals, key hash and the update step.
                    ComposeUtils.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    ComposeUtils.set(composer, locals, NodeSetters.SET_LOCALS)
                    ComposeUtils.set(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposeUtils.update(composer, NodeSetters.NODE_UPDATE)
                    ComposeUtils.set(composer, materialized, NodeSetters.SET_MODIFIER)
                    // Loading and error are matched by equality against single values; each branch
                    // has its own replace-group key, so a change of state swaps the whole child
                    // group.
                    if (threadState == ChatThreadLoading) {
                        composer.startReplaceGroup(1098352833)
                        LoadingIndicator.Show(null, composer, 0, 3)
                        composer.end(false)
                    } else if (threadState == ChatThreadError) {
                        composer.startReplaceGroup(1098355203)
                        ErrorStates.ErrorState(
                            StringResources.text(R.string.chat_thread_error_headline, composer),
                            StringResources.text(R.string.chat_error_body, composer),
                            StringResources.text(R.string.library_retry, composer),
                            onRetry,
                            TestTags.testTag(EmptyModifier, "chat-thread-error"),
                            null,
                            composer,
                            0x6000,
                            0x20
                        )
                        composer.end(false)
                    } else {
                        // A state that is none of the three known ones throws from noBranch
                        // instead of rendering nothing.
                        if (threadState !is ChatThreadLoaded) {
                            throw WhenErrors.noBranch(1098351759, composer, false)
                        }
                        composer.startReplaceGroup(1098368609)
                        ChatThreadList.Messages(
                            threadState.messages,
                            actions,
                            listState,
                            StringResources.text(R.string.chat_thread_empty, composer),
                            StringResources.text(R.string.chat_thread_hint, composer),
                            null,
                            composer,
                            8
                        )
                        composer.end(false)
                    }
                    // end(true) closes the box node opened by startReusableNode, after its content
                    // groups are closed.
                    composer.end(true)
                } else {
                    // When skipped, the box and its content emitted on the previous pass are left
                    // as they are.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Folder menu body: one header item showing the current label, then one item for each
            // folder option.
            2 -> {
                val onSelect = captured1 as Function1<*, *>
                val folders = captured2 as List<*>
                val currentLabel = captured3 as String
                val expanded = captured4 as ValueHolder
                p1 as ColumnContent
                val composer = p2 as Composer
                val dirty = p3 as Int
                // No padding check here: p3 is used as given, and the second argument is false
                // only when bits 0x11 equal 0x10, for example with p3 of 0x10.
                if (composer.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    val header = ComposableLambdas.rememberLambda(-831799709, LabelText(currentLabel, 8), composer)
                    val selectChanged = composer.changed(onSelect)
                    var headerAction = composer.rememberedValue()
                    val empty = Remember.EMPTY
                    // The header action is keyed only on onSelect, so a change to the expanded
                    // holder alone does not rebuild it.
                    if (selectChanged || headerAction === empty) {
                        headerAction = StateCallbackAction(onSelect, expanded, 2)
                        composer.updateRememberedValue(headerAction)
                    }
                    MenuItems.Item(header, headerAction as Function0<*>, null, null, false, null, null, composer, 6, 508)
                    // Each element must be a FolderOption, and an empty list leaves only the
                    // header item; the remember calls in the loop run once per element, so the
                    // number of stored slots follows the list length.
                    for (ref in folders as Iterable<FolderOption>) {
                        val label = ComposableLambdas.rememberLambda(1026438593, UiLambda(ref, 1), composer)
                        // Each folder's action is rebuilt when onSelect or that folder value
                        // changes.
                        val changed = composer.changed(onSelect) or composer.changed(ref)
                        var action = composer.rememberedValue()
                        if (changed || action === empty) {
                            action = TapActionRunner(onSelect, ref, expanded, 10)
                            composer.updateRememberedValue(action)
                        }
                        val onClick = action as Function0<*>
                        // Test tags are built from the folder id, so an id of 7 gives
                        // note-meta-folder-7, and two options with the same id share one tag.
                        val id = "note-meta-folder-" + ref.id
                        MenuItems.Item(label, onClick, TestTags.testTag(EmptyModifier, id), null, false, null, null, composer, 6, 504)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Context menu item body, reached through the secondary constructor.
            3 -> {
                val labelProvider = captured1 as Function2<Composer, Int, String>
                captured2 as ContextMenuContent
                val icon = captured3 as Function3<*, *, *, *>
                val onClick = captured4 as Function0<*>
                val scope = p1 as ContextMenuColors
                val compose = p2 as Composer
                var dirty = p3 as Int
                // Same flag fill as the chat thread body, with the scope in place of padding.
                if ((dirty and 0x6) == 0) dirty = dirty or (if (compose.changed(scope)) 0x4 else 0x2)
                if (compose.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // The label is produced by calling the provider with the composer and zero
                    // flags, on every pass that is not skipped.
                    val text = labelProvider.invoke(compose, 0)
                    // A blank label, empty or whitespace only, is passed to Checks.illegalArgument
                    // before any item is emitted.
                    if (text.isBlank()) Checks.illegalArgument("Label must not be blank")
                    // dirty shl 9 and 0x1C00 moves bits 0x2, 0x4 and 0x8 of dirty to 0x400, 0x800
                    // and 0x1000; for example a changed scope, 0x4, becomes 0x800 in the flags
                    // passed to Item.
                    ContextMenuDefaults.Item(text, true, scope, icon, onClick, compose, dirty shl 9 and 0x1C00)
                } else {
                    compose.skipToGroupEnd()
                }
                Unit
            }
            // Lazy list item body for a loaded recording: renders its details with the controls
            // from callbacks, the shared scroll position and onAction.
            4 -> {
                val loaded = captured1 as RecordingDetailLoaded
                val callbacks = captured2 as RecordingDetailCallbacks
                val scrollPosition = captured3 as ScrollPosition
                val onAction = captured4 as Function1<*, *>
                p1 as LazyItemContext
                val compose = p2 as Composer
                val dirty = p3 as Int
                if (compose.shouldExecute(dirty and 1, (dirty and 0x11) != 16)) {
                    RecordingDetailContent.Body(loaded.details, callbacks.controls, scrollPosition, onAction, null, true, compose, 0x30008, 16)
                } else {
                    compose.skipToGroupEnd()
                }
                Unit
            }
            // Recording detail screen body: the same box structure as the chat thread body, with
            // four states instead of three: loading, empty, error and loaded.
            5 -> {
                val state = captured1 as RecordingDetailState
                val onBack = captured2 as Function0<*>
                val callbacks = captured3 as RecordingDetailCallbacks
                val selection = captured4 as ValueHolder
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 0x6) == 0) changed = changed or (if (composer.changed(padding)) 0x4 else 0x2)
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    // Box layout node around the detail content
                    val boxModifier = LayoutModifiers.insetsPadding(
                        LayoutModifiers.consumeInsets(LayoutModifiers.padding(FillModifiers.FILL_MAX_SIZE, padding), padding),
                        LayoutModifiers.DEFAULT_INSETS
                    )
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.compositionLocals()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    ComposeUtils.set(composer, locals, NodeSetters.SET_LOCALS)
                    ComposeUtils.set(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposeUtils.update(composer, NodeSetters.NODE_UPDATE)
                    ComposeUtils.set(composer, materialized, NodeSetters.SET_MODIFIER)
                    // Loading, Empty and Error are compared by equality as single values; only
                    // Loaded is type-checked, and it is the only state whose data is read.
                    if (state == RecordingDetailLoading) {
                        composer.startReplaceGroup(1333559038)
                        RecordingDetailScreens.Loading(0, composer)
                        composer.end(false)
                    } else if (state == RecordingDetailEmpty) {
                        composer.startReplaceGroup(1333561126)
                        RecordingDetailScreens.Empty(onBack, composer, 0)
                        composer.end(false)
                    } else if (state == RecordingDetailError) {
                        composer.startReplaceGroup(-1609195685)
                        val title = StringResources.text(R.string.detail_error, composer)
                        val subtitle = StringResources.text(R.string.detail_error_subtitle, composer)
                        val retry = StringResources.text(R.string.detail_retry, composer)
                        // In the error state, retry calls onRetry from callbacks, while the empty
                        // state uses onBack.
                        val onRetry = callbacks.onRetry
                        val icon = ErrorStates.defaultIcon()
                        ErrorStates.ErrorState(
                            title,
                            subtitle,
                            retry,
                            onRetry,
                            TestTags.testTag(EmptyModifier, "recording-detail-error"),
                            icon,
                            composer,
                            0x6000,
                            0
                        )
                        composer.end(false)
                    } else {
                        if (state !is RecordingDetailLoaded) {
                            throw WhenErrors.noBranch(1333557846, composer, false)
                        }
                        composer.startReplaceGroup(1333579253)
                        // The selection setter is rebuilt only when the selection holder changes
                        // and is passed to Loaded as its select callback.
                        val selectionChanged = composer.changed(selection)
                        var onSelect = composer.rememberedValue()
                        if (selectionChanged || onSelect === Remember.EMPTY) {
                            onSelect = StateSetterLambda(selection, 11)
                            composer.updateRememberedValue(onSelect)
                        }
                        RecordingDetailScreens.Loaded(state, callbacks, onSelect as Function1<*, *>, composer, 0)
                        composer.end(false)
                    }
                    // Closes the box node once whichever state group ran has ended.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Plan picker body, used for every caseIndex not matched above: a loading
                // indicator while plans is null, otherwise a lazy column of plan content.
                val plans = captured1 as PlanPickerData?
                val onDismiss = captured2 as Function0<*>
                val options = captured3 as List<*>
                val onConfirm = captured4 as Function0<*>
                val padding = p1 as ContentPadding
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 0x6) == 0) dirty = dirty or (if (composer.changed(padding)) 0x4 else 0x2)
                if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                    // Box layout node around the plan picker
                    val fillMaxSize = FillModifiers.FILL_MAX_SIZE
                    // Unlike the chat and detail bodies, this box only applies the padding and
                    // does no insets handling.
                    val boxModifier = LayoutModifiers.padding(fillMaxSize, padding)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.TOP_START, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.compositionLocals()
                    val materialized = ModifierMaterializer.materialize(composer, boxModifier)
                    val factory = NodeSetters.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeUtils.set(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
                    ComposeUtils.set(composer, locals, NodeSetters.SET_LOCALS)
                    ComposeUtils.set(composer, keyHash, NodeSetters.SET_KEY_HASH)
                    ComposeUtils.update(composer, NodeSetters.NODE_UPDATE)
                    ComposeUtils.set(composer, materialized, NodeSetters.SET_MODIFIER)
                    // A null plans value is the loading case; onDismiss, options and onConfirm are
                    // first used once plans is present.
                    if (plans == null) {
                        composer.startReplaceGroup(598983221)
                        LoadingIndicator.Show(TestTags.testTag(EmptyModifier, "plan-picker-loading"), composer, 48, 1)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(599140112)
                        val listModifier = TestTags.testTag(fillMaxSize, "plan-picker-list")
                        val gap = 16f
                        // FixedPadding gets 16, 4, 16 and 24 in that order, and the items are
                        // spaced 16 apart by the arrangement below.
                        val contentPadding = FixedPadding(gap, 4f, gap, 24f)
                        val arrangement = Spacing.spacedBy(gap)
                        // The list content is rebuilt when plans or options change as instances or
                        // either callback changes; the non-short-circuit or compares all four each
                        // pass.
                        val changed = composer.changedInstance(plans) or composer.changed(onDismiss) or
                            composer.changedInstance(options) or composer.changed(onConfirm)
                        var content = composer.rememberedValue()
                        if (changed || content === Remember.EMPTY) {
                            content = PlanListContent(plans, options, onDismiss, onConfirm, 5)
                            composer.updateRememberedValue(content)
                        }
                        // The remembered content, the tagged full-size modifier, the arrangement
                        // and the content padding are all passed to the column here.
                        LazyLists.LazyColumn(
                            24582,
                            490,
                            arrangement,
                            contentPadding,
                            null,
                            composer,
                            content as Function1<*, *>,
                            null,
                            listModifier,
                            null,
                            null,
                            false
                        )
                        composer.end(false)
                    }
                    // Closes the box node after the loading or list group has ended.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
