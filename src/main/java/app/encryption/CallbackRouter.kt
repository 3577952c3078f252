/*
 * Dispatches one-argument callbacks to view models and UI nodes. The kind fixed at construction
 * selects a branch of invoke, and that branch casts the stored receiver and the argument to the
 * types it needs. Most branches either rewrite an immutable state value through a
 * read-copy-compareAndSet retry loop, or hand the receiver and argument to GestureHandler.launch
 * with a task object; a few update plain fields first or do both. The key-input branch returns a
 * Boolean telling the caller whether the event was used, and every other branch returns Unit. A
 * receiver or argument of the wrong type for the kind fails at the cast.
 */
package app.encryption

import android.view.KeyCharacterMap
import androidx.lifecycle.viewModelScope
import app.recorder.tasks.KeyBinding
import app.ui.RecorderCoroutine
import app.ui.ScopedLauncher
import app.handlers.GestureHandler
import app.eventbus.SyncSuspendLambda
import app.encryption.KeyInputHandler
import app.textinput.LoadState
import app.editing.TextRange
import app.editing.RecordingRepository
import keyevent.KeyEventHolder
import app.keys.KeyEventTypes
import app.selection.TextStyleHolder
import app.text.RecordingActive
import app.values.DurationValue
import app.drafts.DraftViewModel
import app.drafts.DraftSaveRequest
import app.drafts.session.DraftSession
import app.drafts.session.DraftSessionNode
import app.tree.ScopeHolder
import app.scope.ScopedHolder
import app.nodes.AttachmentRemover
import app.nodes.InteractionEmitter
import app.interaction.TrackedInteraction
import app.chat.FolderDocumentsState
import app.chat.FolderNode
import app.chat.NoteTitles
import app.chat.RecordingsState
import app.chat.FolderTreeRoot
import app.chat.FolderDocument
import app.chat.TranscriptionMarker
import app.navigation.AppViewModel
import app.chat2.LoadedState
import app.chat2.ChatDrawerState
import app.chat2.ChatDrawerViewModel
import app.chat2.LocalFlags
import app.chat2.ChatListViewModel
import app.chat.state.ChatConversationState
import app.chat.state.SpeakerRenameState
import app.signin.SearchQuery
import app.recorder.lambdas.SearchViewModel
import app.recording3.FolderLoader
import app.recording3.FolderSyncJob
import app.recording3.LoadDocuments
import app.recording3.LibraryViewModel
import app.recording3.LibrarySelection
import app.recording3.ItemKind
import app.recording3.LibraryItemSheet
import app.recording3.SectionTab
import app.note.ui.EditingState
import app.note.ui.NoteEditorViewModel
import recorder.ComposerMode
import recorder.ComposerUiState
import recorder.HomeViewModel
import app.recorder.RecordingStarting

public final class CallbackRouter : kotlin.jvm.internal.j, (Any?) -> Any? {
    /**
     * Set once at construction and never changed. Values 0 through 28 each have their own branch;
     * any other value, negatives included, runs the last branch, which expects a Boolean and an
     * AttachmentRemover receiver.
     */
    public final val kind: Int
    
    /**
     * Only kind is kept here; the other six values go to the superclass unchanged, in a different
     * order from this constructor's parameters.
     */
    public constructor(arity: Int, `receiver`: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : super(arity, flags, owner, `receiver`, name, signature) {
        this.kind = kind
    }
    
    /**
     * Each branch redeclares p1 with its cast type and reads the receiver given to the
     * constructor, so a kind must only be paired with a receiver of the type its branch expects.
     */
    override fun invoke(p1: Any?): Any? {
        when (this.kind) {
            0 -> {
                val p1 = p1 as String
                val r = this.`receiver` as PassphraseViewModel
                // Sets kind to false first, then stores the string as the label.
                r.kind.updateState(null, false)
                r.label.updateState(null, p1)
                return Unit
            }
            
            1 -> {
                val p1 = p1 as String
                val r = this.`receiver` as PassphraseViewModel
                // Passes the receiver and the string to a RecorderCoroutine and hands it to
                // GestureHandler.launch on the view model's scope.
                GestureHandler.launch(r.viewModelScope, null, RecorderCoroutine(r, p1, null, 5), 3)
                return Unit
            }
            
            2 -> {
                // Turns a printable key press into a text-insert command and otherwise tries the
                // key mapping; the Boolean returned at the end reports whether either path used
                // the event.
                val event = (p1 as KeyEventHolder).event
                val r = this.`receiver` as KeyInputHandler
                val selectionState = r.selectionState
                val editable = r.editable
                // Only action 0 with a non-control character can produce an insert; anything else
                // leaves command null and falls through to the key-mapping check below.
                val command: TextRange? = if (event.action == 0 && !Character.isISOControl(event.unicodeChar)) {
                    val deadKeys = r.deadKeys
                    val unicodeChar = event.unicodeChar
                    val codePoint: Int?
                    if ((KeyCharacterMap.COMBINING_ACCENT and unicodeChar) != 0) {
                        // Remember the accent and wait for the next key to combine with it.
                        deadKeys.pendingAccent = unicodeChar and 0x7fffffff
                        // codePoint stays null so the accent key inserts nothing itself; because
                        // command is then null, the event still reaches the key-mapping branch.
                        codePoint = null
                    } else {
                        val accent = deadKeys.pendingAccent
                        if (accent != null) {
                            deadKeys.pendingAccent = null
                            // getDeadChar returns 0 when the stored accent has no combined form
                            // with this key; the plain character is then typed and the accent is
                            // lost, since pendingAccent was already cleared. Example: a stored
                            // acute accent followed by e yields é, while an accent followed by a
                            // key it cannot combine with yields just that key.
                            val combined = KeyCharacterMap.getDeadChar(accent, unicodeChar)
                            codePoint = if (combined != 0) combined else unicodeChar
                        } else {
                            codePoint = unicodeChar
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint writes a code point above the Basic Multilingual Plane
                        // as a surrogate pair, so the inserted string can be two chars long.
                        val value = StringBuilder().appendCodePoint(codePoint).toString()
                        TextRange(value, 1)
                    } else {
                        null
                    }
                } else {
                    null
                }
                val handled = if (command != null) {
                    // A read-only field reports a printable key as not handled instead of
                    // inserting it.
                    if (editable) {
                        r.applyCommands(listOf(command))
                        // cachedOffset is cleared after every insert, so no value computed before
                        // the edit survives it.
                        selectionState.cachedOffset = null
                        true
                    } else {
                        false
                    }
                } else if (KeyEventTypes.typeOf(event) == 2) {
                    val binding = r.keyMapping.map(event)
                    // Bindings with modifiesText set run only when the field is editable; other
                    // bindings run either way.
                    if (binding != null && (!binding.modifiesText || editable)) {
                        val consumed = kotlin.jvm.internal.r_2()
                        // The flag starts true and the KeyBinding action receives its holder;
                        // whatever the holder contains after the action runs is returned as the
                        // result.
                        consumed.l = true
                        val action = KeyBinding(binding, r, consumed, 9)
                        val current = r.textValue
                        val offsetMapping = r.offsetMapping
                        val layout = r.layoutState.layoutResult()
                        // The action runs against this holder, built from a snapshot of the
                        // current value, offset mapping, layout and selection state; the holder's
                        // text and selection are compared with that snapshot afterwards.
                        val selection = TextStyleHolder(current, offsetMapping, layout, selectionState)
                        action.invoke(selection)
                        val newSelection = selection.selection
                        val newText = selection.text
                        // onValueChange fires only when the selection range or the text differs,
                        // so a binding that changes nothing produces no new value; the new value
                        // is a copy of the current one with both text and selection replaced.
                        if (!RecordingActive.rangesEqual(newSelection, current.selection) || newText != current.text) {
                            r.onValueChange.invoke(RecordingRepository.copy(current, newText, newSelection, 4))
                        }
                        val undoTracker = r.undoTracker
                        if (undoTracker != null) {
                            // Set after every binding that ran, whether or not the text or
                            // selection changed.
                            undoTracker.forceSnapshot = true
                        }
                        consumed.l
                    } else {
                        false
                    }
                } else {
                    false
                }
                return handled
            }
            
            3 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as AppViewModel
                // The number is converted to Long before it goes, with the receiver, into a
                // SyncSuspendLambda handed to GestureHandler.launch.
                GestureHandler.launch(r.viewModelScope, null, SyncSuspendLambda(r, p1.toLong(), null, 6), 3)
                return Unit
            }
            
            4 -> {
                val position = (p1 as DurationValue).value
                val r = this.`receiver` as DraftViewModel
                // Looks up the nearest DraftSession ancestor; without one, the position is dropped
                // and nothing is launched.
                val session = ScopeHolder.findAncestor(r, DraftSession.key) as DraftSessionNode?
                if (session != null) {
                    // The same position goes both to LoadState and to the DraftSaveRequest that
                    // LoadState carries.
                    GestureHandler.launch(r.scope(), null, LoadState(r, position, session, DraftSaveRequest(r, position), null, 6), 3)
                }
                return Unit
            }
            
            5 -> {
                val p1 = p1 as (Any?) -> Any?
                val r = this.`receiver` as ScopedHolder
                val listeners = r.listeners
                // Each call appends the listener; nothing in this class removes one.
                listeners.add(p1)
                return Unit
            }
            
            6 -> {
                val p1 = p1 as String
                val r = this.`receiver` as SearchViewModel
                val state = r.state
                // If another writer changes state between the read and the write, compareAndSet
                // fails and the copy is rebuilt from the newer value, so no concurrent update is
                // overwritten; the string replaces the first query field.
                while (true) {
                    val current = state.value
                    if (state.compareAndSet(current, SearchQuery.copy(current as SearchQuery, p1, null, false, null, 6))) {
                        break
                    }
                }
                return Unit
            }
            
            7 -> {
                val p1 = p1 as String
                val r = this.`receiver` as SearchViewModel
                val state = r.state
                while (true) {
                    val current = state.value
                    // Same retry loop as kind 6, but the string goes into the second copy slot
                    // instead of the first.
                    if (state.compareAndSet(current, SearchQuery.copy(current as SearchQuery, null, p1, false, null, 5))) {
                        break
                    }
                }
                return Unit
            }
            
            8 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as ChatListViewModel
                val flags = r.localFlags
                while (true) {
                    val current = flags.value
                    // Replaces the second field with the number as Long and keeps the rest of the
                    // current flags, retrying like the search loops.
                    if (flags.compareAndSet(current, LocalFlags.copy(current as LocalFlags, null, p1.toLong(), 1))) {
                        break
                    }
                }
                return Unit
            }
            
            9 -> {
                val p1 = p1 as String
                val r = this.`receiver` as ChatDrawerViewModel
                val state = r.state
                while (true) {
                    val current = state.value
                    var next = current as ChatDrawerState
                    // Only a LoadedState gets the string in its chat state; any other state is
                    // written back as it was read, which still ends the loop because compareAndSet
                    // finds the value it expects.
                    if (next is LoadedState) {
                        next = LoadedState.copy(next, null, null, ChatConversationState.copy(next.chat, null, p1, false, false, 13), 3)
                    }
                    if (state.compareAndSet(current, next)) {
                        break
                    }
                }
                return Unit
            }
            
            10 -> {
                val p1 = p1 as Boolean
                val r = this.`receiver` as HomeViewModel
                // Kinds 10 and 11 differ only in the last RecordingStarting argument: 1 here and 0
                // in kind 11.
                GestureHandler.launch(r.viewModelScope, null, RecordingStarting(r, p1, null, 1), 3)
                return Unit
            }
            
            11 -> {
                val p1 = p1 as Boolean
                val r = this.`receiver` as HomeViewModel
                GestureHandler.launch(r.viewModelScope, null, RecordingStarting(r, p1, null, 0), 3)
                return Unit
            }
            
            12 -> {
                val p1 = p1 as String
                val r = this.`receiver` as HomeViewModel
                val composer = r.composerState
                while (true) {
                    val current = composer.value
                    // Stores the string in the composer state's second field; kind 13 uses the
                    // same loop to change the first field, the mode.
                    if (composer.compareAndSet(current, ComposerUiState.copy(current as ComposerUiState, null, p1, false, false, 13))) {
                        break
                    }
                }
                return Unit
            }
            
            13 -> {
                val p1 = p1 as ComposerMode
                val r = this.`receiver` as HomeViewModel
                val composer = r.composerState
                while (true) {
                    val current = composer.value
                    if (composer.compareAndSet(current, ComposerUiState.copy(current as ComposerUiState, p1, null, false, false, 14))) {
                        break
                    }
                }
                return Unit
            }
            
            14 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as LibraryViewModel
                // lastFolderId is updated before the sync job starts, so a later tab switch in
                // kind 17 reloads this folder; kinds 24 and 25 start the same job with other final
                // arguments and leave the id unchanged.
                r.lastFolderId = p1.toLong()
                GestureHandler.launch(r.viewModelScope, null, FolderSyncJob(r, p1.toLong(), null, 1), 3)
                return Unit
            }
            
            15 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as LibraryViewModel
                // No sheet opens while the folder tree is null, when the id is missing from byId,
                // or when the node has no name.
                val folderTreeRoot = r.folderRepo.folderTree().value as FolderTreeRoot?
                val node = if (folderTreeRoot != null) {
                    val value = folderTreeRoot.byId as Map<Any?, Any?>
                    // The key is boxed as a Long, so it only matches byId entries whose keys are
                    // Longs.
                    value.get(p1.toLong()) as FolderNode?
                } else {
                    null
                }
                if (node != null) {
                    val name = node.name
                    if (name != null) {
                        r.detail.updateState(null, LibraryItemSheet(ItemKind.FOLDER, p1.toLong(), name, false))
                    }
                }
                return Unit
            }
            
            16 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as LibraryViewModel
                val iterator = (r.documentRepo.documentsState().value as FolderDocumentsState).documents.iterator()
                // A linear search keeps the first document whose fileId matches; unknown ids and
                // locked documents open no sheet.
                var folderDocument: FolderDocument? = null
                while (iterator.hasNext()) {
                    val obj = iterator.next()
                    if ((obj as FolderDocument).fileId == p1.toLong()) {
                        folderDocument = obj
                        break
                    }
                }
                if (folderDocument != null && !folderDocument.locked) {
                    r.detail.updateState(null, LibraryItemSheet(ItemKind.DOCUMENT, p1.toLong(), folderDocument.name, false))
                }
                return Unit
            }
            
            17 -> {
                val p1 = p1 as SectionTab
                val r = this.`receiver` as LibraryViewModel
                val activeTab = r.activeFolderState
                // Choosing the tab already shown does nothing.
                if (activeTab.value != p1) {
                    activeTab.updateState(null, p1)
                    // RECENT loads with no folder; any other tab reloads the last folder chosen
                    // through kind 14 or 20.
                    val onLibrary = if (p1 == SectionTab.RECENT) {
                        null
                    } else {
                        r.lastFolderId
                    }
                    // Documents load only when the recordings state is not already on that folder.
                    // Example: switching from RECENT, with current folder null, to another tab
                    // while lastFolderId is 7 starts LoadDocuments for 7; switching back while the
                    // current folder is still 7 loads with null.
                    if ((r.recordingRepo.recordingsState().value as RecordingsState).currentFolderId != onLibrary) {
                        GestureHandler.launch(r.viewModelScope, null, LoadDocuments(r, onLibrary, null, 1), 3)
                    }
                }
                return Unit
            }
            
            18 -> {
                val p1 = p1 as TranscriptionMarker
                val r = this.`receiver` as LibraryViewModel
                // Adds the marker only when isItemSelected reports it as unselected, appending it
                // to the current items inside the usual retry loop.
                if (!r.isItemSelected(p1)) {
                    val selectionState = r.selectionState
                    while (true) {
                        val current = selectionState.value
                        val selection = current as LibrarySelection
                        if (selectionState.compareAndSet(current, LibrarySelection.copy(selection, selection.items + p1, 4))) {
                            break
                        }
                    }
                }
                return Unit
            }
            
            19 -> {
                val p1 = p1 as TranscriptionMarker
                val r = this.`receiver` as LibraryViewModel
                // Runs only after isItemSelected returns false; inside the loop, a marker already
                // in items is removed and any other marker is added.
                if (!r.isItemSelected(p1)) {
                    val selectionState = r.selectionState
                    while (true) {
                        val current = selectionState.value
                        val selection = current as LibrarySelection
                        val items = selection.items
                        if (selectionState.compareAndSet(current, LibrarySelection.copy(selection, if (items.contains(p1)) items - p1 else items + p1, 5))) {
                            break
                        }
                    }
                }
                return Unit
            }
            
            20 -> {
                val p1 = p1 as Long?
                val r = this.`receiver` as LibraryViewModel
                // Unlike kind 14, a null id is accepted and stored, and the load starts with final
                // argument 0.
                r.lastFolderId = p1
                GestureHandler.launch(r.viewModelScope, null, LoadDocuments(r, p1, null, 0), 3)
                return Unit
            }
            
            21 -> {
                val p1 = p1 as Long?
                val r = this.`receiver` as LibraryViewModel
                val foldersState = r.foldersState
                val selectionState = r.selectionState
                val selection = selectionState.value as LibrarySelection
                // Does nothing when the selection is empty or the current SpeakerRenameState is
                // busy; a null rename state does not block.
                if (!selection.items.isEmpty()) {
                    val renameState = foldersState.value as SpeakerRenameState?
                    if (renameState == null || !(renameState.busy)) {
                        while (true) {
                            val scoped = foldersState.value
                            val current = scoped as SpeakerRenameState?
                            if (foldersState.compareAndSet(scoped, if (current != null) SpeakerRenameState.copy(current, null, false, true, 7) else null)) {
                                break
                            }
                        }
                        while (true) {
                            val scoped = selectionState.value
                            // The selection is reset only after it was read, and the launch
                            // receives that earlier snapshot, so the job still sees the items that
                            // were selected.
                            if (selectionState.compareAndSet(scoped, LibrarySelection.copy(scoped as LibrarySelection, null, 3))) {
                                break
                            }
                        }
                        GestureHandler.launch(r.viewModelScope, null, ScopedLauncher(r, selection, p1, null, 15), 3)
                    }
                }
                return Unit
            }
            
            22 -> {
                val p1 = p1 as String
                val r = this.`receiver` as LibraryViewModel
                val foldersState = r.foldersState
                // Empty or whitespace-only names are ignored, and only the trimmed text is passed
                // on.
                val trimmed = p1.trim()
                if (!trimmed.isEmpty()) {
                    val renameState = foldersState.value as SpeakerRenameState?
                    if (renameState == null || !(renameState.busy)) {
                        while (true) {
                            val scoped = foldersState.value
                            val current = scoped as SpeakerRenameState?
                            if (foldersState.compareAndSet(scoped, if (current != null) SpeakerRenameState.copy(current, null, false, true, 7) else null)) {
                                break
                            }
                        }
                        // Uses the same busy check and rename-state update as kind 21, then starts
                        // FolderLoader with final argument 0.
                        GestureHandler.launch(r.viewModelScope, null, FolderLoader(r, trimmed, null, 0), 3)
                    }
                }
                return Unit
            }
            
            23 -> {
                val p1 = p1 as String
                val r = this.`receiver` as LibraryViewModel
                val trimmed2 = p1.trim()
                if (!trimmed2.isEmpty()) {
                    // Kind 23 skips the busy check and the state update and starts FolderLoader
                    // with final argument 1.
                    GestureHandler.launch(r.viewModelScope, null, FolderLoader(r, trimmed2, null, 1), 3)
                }
                return Unit
            }
            
            24 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as LibraryViewModel
                // Kinds 24 and 25 start FolderSyncJob with final arguments 2 and 0 and, unlike
                // kind 14, leave lastFolderId alone.
                GestureHandler.launch(r.viewModelScope, null, FolderSyncJob(r, p1.toLong(), null, 2), 3)
                return Unit
            }
            
            25 -> {
                val p1 = p1 as Number
                val r = this.`receiver` as LibraryViewModel
                GestureHandler.launch(r.viewModelScope, null, FolderSyncJob(r, p1.toLong(), null, 0), 3)
                return Unit
            }
            
            26 -> {
                val p1 = p1 as String
                val r = this.`receiver` as NoteEditorViewModel
                val state = r.stateFlow
                // A state that is not an EditingState ignores the edit.
                val editing = state.value as? EditingState
                if (editing != null) {
                    // The second argument is true only when the new text differs from lastName.
                    // When nameAuto is set, the name is derived again from the text through
                    // NoteTitles.derive; otherwise the current name is kept.
                    state.updateState(null, EditingState.copy(editing, p1, !p1.equals(r.lastName), false, false, if (editing.nameAuto) NoteTitles.derive(p1) else editing.name, null, null, 228))
                }
                return Unit
            }
            
            27 -> {
                val p1 = p1 as String
                val r = this.`receiver` as NoteEditorViewModel
                val state = r.stateFlow
                val editing = state.value as? EditingState
                if (editing != null) {
                    // Stores the typed name in the fifth slot and always passes true as the second
                    // argument.
                    state.updateState(null, EditingState.copy(editing, null, true, false, false, p1, null, null, 197))
                }
                return Unit
            }
            
            28 -> {
                val p1 = p1 as Long?
                val state = (this.`receiver` as NoteEditorViewModel).stateFlow
                val editing = state.value as? EditingState
                // Choosing the folder the note is already in leaves the state untouched.
                if (editing != null && editing.folderId != p1) {
                    state.updateState(null, EditingState.copy(editing, null, true, false, false, null, p1, null, 181))
                }
                return Unit
            }
            
            else -> {
                val p1 = p1 as Boolean
                val r = this.`receiver` as AttachmentRemover
                // With true, only onActivated runs. With false, emitters start for the tracked
                // interactions when an interaction source exists; the set is then cleared and
                // onDeactivated is called.
                val active = r.activeInteractions
                if (p1) {
                    r.onActivated()
                } else {
                    if (r.interactionSource != null) {
                        // Walk the set's control bytes eight slots at a time and launch an emitter for each occupied slot.
                        val elements = active.elements
                        val metadata = active.metadata
                        // lastIndex is two below the metadata size, so a metadata array shorter
                        // than two entries skips the scan.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                // Per byte, this test picks out a set top bit with a clear lowest
                                // bit. A group is skipped only when all eight bytes match that
                                // pattern, and such bytes always fail the below-128 check, so
                                // skipping loses no occupied slot.
                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // count is 8 for every group before lastIndex and 7 for group
                                    // lastIndex. Example with lastIndex 1: for group 0,
                                    // (0-1).inv() is 0 and the shift gives 0; for group 1,
                                    // (0).inv() is -1 and the shift gives 1.
                                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        if ((slots and 0xffL) < 128L) {
                                            // The element index is the group times eight plus the
                                            // slot, matching the byte read from the low end of
                                            // slots, which shifts right one byte per slot.
                                            val interaction = elements[(group shl 3) + slot] as TrackedInteraction
                                            GestureHandler.launch(r.scope(), null, InteractionEmitter(r, interaction, null, 0), 3)
                                        }
                                        slots = slots shr 8
                                    }
                                    // Only the last group has fewer than eight slots, so this ends
                                    // the scan after it.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                        val current = r.currentInteraction
                        if (current != null) {
                            // The current interaction gets an emitter with final argument 1
                            // instead of 0, after all the tracked ones.
                            GestureHandler.launch(r.scope(), null, InteractionEmitter(r, current, null, 1), 3)
                        }
                    }
                    // The set is cleared even without an interaction source, in which case its
                    // interactions are dropped without emitters.
                    active.clear()
                    r.currentInteraction = null
                    r.onDeactivated()
                }
                return Unit
            }
        }
    }
}
