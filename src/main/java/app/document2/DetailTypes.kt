package app.document2

// Written from their callers: the recording detail's small state and effect types, which the tree
// lacks. Each stands under the name its callers use; where callers name one thing twice, a
// typealias joins the second name to the first.

/**
 * A one-shot effect of the detail view model (ShowMessage, CopyToClipboard, ShareUrl, ShareFile,
 * ShowFilePickerDialog, and the two that leave the screen).
 */
interface DetailEffect {
    object Close : DetailEffect {
        override fun toString(): String = "Close"
    }

    object Cancel : DetailEffect {
        override fun toString(): String = "Cancel"
    }
}

/**
 * Asks for a .txt file holding [text] under [fileName]: the effect handler shares it as a file.
 */
typealias ShowFilePickerDialog = ShareFile

/** The detail tabs, in the order the tab row shows them (its selected index is the ordinal). */
enum class DetailTab { SUMMARY, TRANSCRIPT, CHAT }

/** What the detail screen shows: Loading, NotFound, Error, or a LoadedState. */
interface DetailMode {
    object Loading : DetailMode {
        override fun toString(): String = "Loading"
    }

    object NotFound : DetailMode {
        override fun toString(): String = "NotFound"
    }

    object Error : DetailMode {
        override fun toString(): String = "Error"
    }
}

typealias ViewStateFlow = DetailMode

/** The screen state before every source has emitted. */
val RecordingStarting: DetailMode = DetailMode.Loading

/** Where the player's audio comes from: resolving, processing (no file yet), failed, or Ready(uri, isLocal). */
interface FetchPageBlock

typealias AudioSource = FetchPageBlock
typealias AudioSourceState = FetchPageBlock

object ResolvingState : FetchPageBlock {
    override fun toString(): String = "Resolving"
}

object ProcessingState : FetchPageBlock {
    override fun toString(): String = "Processing"
}

object FailedState : FetchPageBlock {
    override fun toString(): String = "Failed"
}

/** The generation templates as the generate menu sees them: idle, loading, failed, or LoadedItemsState. */
interface TemplatesState : UiEvent {
    object Idle : TemplatesState {
        override fun toString(): String = "Idle"
    }

    object Loading : TemplatesState {
        override fun toString(): String = "Loading"
    }

    object Failed : TemplatesState {
        override fun toString(): String = "Failed"
    }
}

/** A document template the server can generate (its processing kind and its name). */
data class TemplateItem(
    @JvmField val kind: String,
    @JvmField val name: String,
)

/** A document's body in the summary tab: loading, empty, failed, generating, or LoadedMarkdown. */
interface DocumentContent

typealias MarkdownState = DocumentContent

object DocumentLoading : DocumentContent {
    override fun toString(): String = "Loading"
}

object EmptyDocument : DocumentContent {
    override fun toString(): String = "Empty"
}

object FailedDocument : DocumentContent {
    override fun toString(): String = "Failed"
}

object GeneratingDocument : DocumentContent {
    override fun toString(): String = "Generating"
}

typealias LoadedMarkdown = Loaded

/** The transcript tab's source: loading, processing, failed, or LoadedTranscript. */
interface TranscriptSource

object TranscriptLoading : TranscriptSource {
    override fun toString(): String = "Loading"
}

object TranscriptProcessing : TranscriptSource {
    override fun toString(): String = "Processing"
}

object TranscriptFailed : TranscriptSource {
    override fun toString(): String = "Failed"
}

/** A folder of the recording's path, as the breadcrumb shows it. */
typealias BreadcrumbSegment = app.chat.FolderPathSegment

/** The generate menu at rest: closed, templates not loaded, nothing generating. */
@JvmField
val GenerateIdle = GenerateState(false, TemplatesState.Idle, false)

/** The screen's callback bundles under the names RecordingDetailScreen builds them by. */
typealias RecordingActionCallbacks = AppBarCallbacks
typealias DetailActionCallbacks = AppBarCallbacks
typealias DocumentCallbacks = SummaryCallbacks
