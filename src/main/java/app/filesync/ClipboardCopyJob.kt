package app.filesync

import app.recorder.lambdas.e0_2
import app.recorder.lambdas.m0_2
import app.recorder.tasks.j0_2
import i3.q_2
import kotlinx.coroutines.withContext
import t0.t0_2

/**
 * Holds either a [FileSyncOrchestrator], used by [onEnabledChanged], or a
 * [t0_2], whose text [copy] puts on the clipboard.
 */
class ClipboardCopyJob(
    val target: Any,
    var enabled: Boolean = false,
) {
    suspend fun onEnabledChanged(enabled: Boolean) {
        this.enabled = enabled
        if (enabled) {
            // Only valid when target is a FileSyncOrchestrator; any other target throws
            // ClassCastException.
            val orchestrator = target as FileSyncOrchestrator
            // Runs until cancelled, which happens when the enclosing collectLatest receives the
            // next value.
            withContext(orchestrator.config) { OrchestratorStopJob(orchestrator, 1).run() }
        }
    }

    suspend fun copy() {
        // copy requires target to be a t0_2.
        val manager = target as t0_2
        val text: d3.g_2?
        if (!m0_2.c(manager.n().b) && manager.f !is q_2) {
            text = a.a_2.b0(manager.n())
            if (enabled) {
                val end = m0_2.e(manager.n().b)
                val value = t0_2.e(manager.n().a, e0_2.b(end, end))
                manager.c.invoke(value)
                manager.q(j0_2.None)
            }
        } else {
            text = null
        }
        if (text != null) {
            val clipboard = manager.h
            // With a null manager.h, the text is taken but nothing reaches the clipboard.
            if (clipboard != null) {
                val entry = a0.d_2.a(text)
                (clipboard as t2.h_2).a.a().setPrimaryClip(entry.a)
            }
        }
    }
}
