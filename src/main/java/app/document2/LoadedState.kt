/*
 * Holds the full screen state for a loaded recording: the recording and its breadcrumb path, audio
 * playback, transcript source and highlighted segment, summary tab, generation menu, chat, and
 * optional rename and move sheets. As a ViewStateFlow it is the loaded form of the screen's
 * content, and each change replaces the whole value through copy.
 */
package app.document2

import app.chat.ServerRecording
import app.chat.state.ChatConversationState
import app.chat.state.MoveSheet

data class LoadedState(
    @JvmField val recording: ServerRecording,
    @JvmField val breadcrumbSegments: List<BreadcrumbSegment>,
    @JvmField val playback: PlaybackState,
    @JvmField val audioState: AudioSource,
    @JvmField val transcript: TranscriptSource,
    @JvmField val activeSegmentIndex: Int?,
    @JvmField val summary: SummaryTabState,
    @JvmField val processingActive: Boolean,
    @JvmField val updatesStalled: Boolean,
    @JvmField val autoScrollSuppressed: Boolean,
    @JvmField val selectedTab: DetailTab,
    @JvmField val generate: GenerateState,
    @JvmField val chat: ChatConversationState,
    @JvmField val speakerRename: SpeakerRenameState?,
    @JvmField val moveSheet: MoveSheet?,
) : ViewStateFlow {
    /**
     * Overrides the data-class default only to print the label "Loaded" in place of the class
     * name, with every field in declaration order.
     */
    override fun toString(): String =
        "Loaded(recording=$recording, breadcrumbSegments=$breadcrumbSegments, playback=$playback, " +
            "audioState=$audioState, transcript=$transcript, activeSegmentIndex=$activeSegmentIndex, " +
            "summary=$summary, processingActive=$processingActive, updatesStalled=$updatesStalled, " +
            "autoScrollSuppressed=$autoScrollSuppressed, selectedTab=$selectedTab, generate=$generate, " +
            "chat=$chat, speakerRename=$speakerRename, moveSheet=$moveSheet)"
}
