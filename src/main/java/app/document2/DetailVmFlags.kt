/*
 * Bundles audio, tab and document selection, editor, generation, chat, speaker-rename and
 * move-sheet state into one immutable value.
 */
package app.document2

import app.chat.state.MoveSheet

/**
 * As a data class, its equality compares all sixteen fields, and a change needs copy to build a
 * new instance.
 */
data class DetailVmFlags(
    val audioSource: AudioSource,
    val updatesStalled: Boolean,
    val autoScrollSuppressed: Boolean,
    val selectedTab: DetailTab,
    val selectedSlug: String?,
    val editor: DocumentEditorState?,
    val pickerExpanded: Boolean,
    val docContentFailures: Set<String>,
    val generate: GenerateState,
    val chatInput: String,
    val chatSending: Boolean,
    val chatFailed: Boolean,
    val chatStreaming: String?,
    val chatRevision: Int,
    val speakerRename: SpeakerRenameState?,
    val moveSheet: MoveSheet?,
)
