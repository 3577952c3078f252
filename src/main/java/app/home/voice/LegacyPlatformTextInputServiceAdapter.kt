/*
 * Implements PlatformTextInputService by routing requests through whichever
 * LegacyPlatformTextInputNode is registered in inputNode. startInput packages its arguments into a
 * block and launches it as a job in the node's coroutine scope; the job is kept in inputJob until
 * cancelInput cancels it. stopInput goes through the same launch path with a null block. While a
 * session exists, updateState pushes new values, selections and extracted text to its live input
 * connections or restarts input. updateInputState and updateCursorRect record layout and cursor
 * data for the session. Showing and hiding the keyboard go through the controller looked up from
 * the node.
 */
package app.home.voice

import android.graphics.Rect
import app.flow.Channel2
import app.flow.ChannelFactory
import app.flow.EventStream
import app.geometry.Rect2
import app.lambdas.StartInputBlock
import app.recorder.lambdas.CompositionRange
import app.recorder.lambdas.SemanticsState
import app.recorder.tasks.TextInputConfig
import app.recording2.roundToInt
import app.text.config.TextInputFlags
import app.text.input.ImeOptions
import app.text.input.OffsetMapping
import app.text.input.PlatformTextInputService
import app.text.input.TextRange
import app.ui.ScopedLauncher
import app.ui.node.SemanticsUtils
import app.ui.platform.InputKeys
import app.ui.platform.KeyboardController
import app.ui.platform.PlatformKeyboardController
import app.util.Preconditions
import sync.channels.BufferOverflow
import sync.channels.ChannelSink
import sync.jobs.CoroutineBuilders
import sync.jobs.JobHandle

/**
 * Text input service that runs one input session at a time through the attached
 * [LegacyPlatformTextInputNode].
 */
class LegacyPlatformTextInputServiceAdapter : PlatformTextInputService {

    /**
     * Registered by LegacyAdaptingPlatformTextInputModifier.update. detachInputNode only clears it
     * after checking that the caller is this exact node.
     */
    var inputNode: LegacyPlatformTextInputNode? = null
    var inputJob: JobHandle? = null
    /**
     * Null when no connection is open; updateState, updateInputState and updateCursorRect then do
     * nothing.
     */
    var session: ConnectionState? = null
    private var scope: Channel2? = null

    /** Creates the event stream on first use, only while the flag is on. */
    fun getScope(): EventStream? {
        // Returns the cached stream if there is one. Otherwise it creates the stream only when
        // TextInputFlags.enabled is set. While the flag is off it returns null without caching, so
        // a later call can still create the stream.
        scope.let { if (it != null) return it }
        if (!TextInputFlags.enabled) return null
        val s = ChannelFactory.create(1, 0, BufferOverflow.DROP_LATEST, 2)
        scope = s
        return s
    }

    fun launchInputJob(b: StartInputBlock?) {
        // Without a registered node nothing is launched, and inputJob keeps its previous value.
        val node = inputNode ?: return
        val block = androidx.lifecycle.k_2(b, this, node, null, 6)
        // For a detached node no job starts, and inputJob is set to null.
        inputJob = if (node.isAttached) {
            CoroutineBuilders.launch(
                node.coroutineScope,
                null,
                CoroutineBlock(node, block, null, 0),
                1,
            )
        } else {
            null
        }
    }

    fun detachInputNode(n: LegacyPlatformTextInputNode) {
        // The node asking to detach must be the one currently registered, compared by identity.
        if (inputNode !== n) {
            Preconditions.fail("Expected textInputModifierNode to be $n but was $inputNode")
        }
        inputNode = null
    }

    override fun updateState(oldValue: TextRange?, newValue: TextRange) {
        session?.let { existingSession ->
            val oldSelection = existingSession.currentValue
            // A resend is needed if either the selection range or the composition differs from the
            // session's last value. For example, moving the selection from 2..2 to 3..3 over the
            // same text sets it.
            var needResendSelection = !CompositionRange.sameRange(oldSelection.selection, newValue.selection)
            if (oldSelection.composition != newValue.composition) needResendSelection = true
            // Every still-reachable connection receives the new value; cleared weak references are
            // skipped.
            existingSession.currentValue = newValue
            existingSession.inputConnections.forEach { weakSession ->
                val callback = weakSession.get()
                if (callback != null) callback.value = newValue
            }
            val watchState = existingSession.cursorUpdates
            // The cursor-update data is cleared under its lock because it described the previous
            // value; updateInputState fills it again.
            synchronized(watchState.lock) {
                watchState.value = null
                watchState.offsetMapping = null
                watchState.layoutResult = null
                watchState.innerBounds = null
                watchState.outerBounds = null
            }
            if (!(oldValue == newValue)) {
                // The light path applies when there is no previous value, or when the text is the
                // same and either the selection moved or the composition is unchanged. For
                // example, same text with the selection moving from 1..1 to 2..2 updates the
                // selection. Same text and selection with a changed composition falls through to
                // restartInput, and so does any change to the text.
                if (oldValue == null || (
                        oldValue.content.text == newValue.content.text &&
                            (
                                !CompositionRange.sameRange(oldValue.selection, newValue.selection) ||
                                    oldValue.composition == newValue.composition
                                )
                        )
                ) {
                    for (ref in existingSession.inputConnections) {
                        val weakSession = ref.get() ?: continue
                        val sess = existingSession.currentValue
                        val connection = existingSession.imeManager
                        if (weakSession.isActive) {
                            weakSession.value = sess
                            // Extracted text is sent only to connections that asked to monitor it,
                            // tagged with their own token.
                            if (weakSession.monitorExtractedText) {
                                val token = weakSession.extractedTextToken
                                val extractedText = toExtractedText(sess)
                                connection.imm().updateExtractedText(connection.view, token, extractedText)
                            }
                            val comp = sess.composition
                            // -1 marks both ends when there is no composition.
                            val cs = comp?.let { CompositionRange.startOf(it.packedValue) } ?: -1
                            val ce = comp?.let { CompositionRange.endOf(it.packedValue) } ?: -1
                            val s = CompositionRange.startOf(sess.selection)
                            val e = CompositionRange.endOf(sess.selection)
                            connection.imm().updateSelection(connection.view, s, e, cs, ce)
                        }
                    }
                } else {
                    val connection = existingSession.imeManager
                    connection.imm().restartInput(connection.view)
                }
                // A changed value is fully handled above, so the selection-only resend below runs
                // only when oldValue equals newValue.
                return
            }
            if (!needResendSelection) return
            val connection = existingSession.imeManager
            val s = CompositionRange.startOf(newValue.selection)
            val e = CompositionRange.endOf(newValue.selection)
            val comp = existingSession.currentValue.composition
            val cs = comp?.let { CompositionRange.startOf(it.packedValue) } ?: -1
            val ce = comp?.let { CompositionRange.endOf(it.packedValue) } ?: -1
            connection.imm().updateSelection(connection.view, s, e, cs, ce)
        }
    }

    override fun stopInput() {
        launchInputJob(null)
    }

    override fun showSoftwareKeyboard() {
        val node = inputNode
        if (node != null) {
            // Looks up the keyboard controller through the node; if it resolves to null, the call
            // does nothing.
            val controller = SemanticsUtils.currentValueOf(node, InputKeys.keyboardController) as KeyboardController?
            if (controller != null) {
                (controller as PlatformKeyboardController).show()
            }
        }
    }

    override fun cancelInput() {
        val job = inputJob
        if (job != null) job.cancel(null)
        inputJob = null
        // Through getScope, this creates the event stream on first use if the flag is on, then
        // resets its replay.
        val events = getScope()
        if (events != null) {
            (events as Channel2).resetReplay()
        }
    }

    override fun startInput(
        value: TextRange,
        imeOptions: ImeOptions,
        onEditCommand: ScopedLauncher,
        onImeActionPerformed: TextInputConfig,
    ) {
        // The block runs only if a node is registered and attached, as launchInputJob checks.
        val b = StartInputBlock(value, this, imeOptions, onEditCommand, onImeActionPerformed, 2)
        launchInputJob(b)
    }

    override fun updateInputState(
        value: TextRange,
        p: OffsetMapping,
        state: SemanticsState,
        sink: ChannelSink,
        m: Rect2,
        n1: Rect2,
    ) {
        // With no session there is nowhere to record the layout data.
        val allCursorUpdateData = session?.cursorUpdates ?: return
        synchronized(allCursorUpdateData.lock) {
            allCursorUpdateData.value = value
            allCursorUpdateData.offsetMapping = p
            allCursorUpdateData.layoutResult = state
            allCursorUpdateData.innerBounds = m
            allCursorUpdateData.outerBounds = n1
            // An update is requested only when cursor monitoring is enabled or an update is
            // already pending; otherwise the data is just stored.
            if (allCursorUpdateData.monitorEnabled || allCursorUpdateData.updatePending) {
                allCursorUpdateData.requestUpdate()
            }
        }
    }

    override fun updateCursorRect(c: Rect2) {
        val session = session ?: return
        // The float edges are rounded to whole pixels for an android.graphics.Rect.
        session.focusedRect = Rect(
            roundToInt(c.left),
            roundToInt(c.top),
            roundToInt(c.right),
            roundToInt(c.bottom),
        )
        // When the session has no input connections, the view itself is asked to bring the
        // rectangle on screen. A copy is passed, so the view cannot change the stored focusedRect.
        if (session.inputConnections.isEmpty()) {
            val r = session.focusedRect
            if (r != null) session.view.requestRectangleOnScreen(Rect(r))
        }
    }

    override fun hideSoftwareKeyboard() {
        val node = inputNode
        if (node != null) {
            val controller = SemanticsUtils.currentValueOf(node, InputKeys.keyboardController) as KeyboardController?
            if (controller != null) {
                (controller as PlatformKeyboardController).hide()
            }
        }
    }
}
