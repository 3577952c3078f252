package app.document2

import androidx.lifecycle.viewModelScope
import app.chat.SpeakerRole
import app.settings2.SyncViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Each selector expects a different receiver type: 0 to 9 a TranscriptViewModel, 10 a z1.i_2, 11
 * and above a SyncViewModel. A mismatched pair fails with ClassCastException on invoke.
 */
class EditorActionRef(private val boundReceiver: Any, private val selector: Int) : () -> Unit {
    override fun invoke() {
        when (selector) {
            0 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // Input that is empty after trimming sends nothing.
                val text = viewModel.uiState.value.chatInput.trim()
                if (text.isNotEmpty()) {
                    viewModel.sendChatMessage(text)
                }
            }
            1 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                val text = viewModel.lastUserMessage
                // A retry is ignored while a send is in flight or when nothing was sent before.
                if (text != null && !viewModel.uiState.value.chatSending) {
                    val messages = viewModel.chatStore.messages(viewModel.recordingId)
                    while (true) {
                        val current = messages.value
                        var updated = current
                        // Only the last failed answer is dropped; earlier failed answers stay.
                        // With no failure, the unchanged list is written back.
                        val failedIndex = current.indexOfLast { it.role == SpeakerRole.ASSISTANT && it.failed }
                        if (failedIndex >= 0) {
                            // Drop the failed answer together with the user message it belongs to.
                            val userMessageId = current[failedIndex].id.removeSuffix(":a")
                            updated = current.filterIndexed { index, message ->
                                index != failedIndex && message.id != userMessageId
                            }
                        }
                        // If the list changed after it was read, compareAndSet fails and the loop
                        // recomputes from the new value. This way sendChatMessage runs once and
                        // only after the removal is stored.
                        if (messages.compareAndSet(current, updated)) {
                            viewModel.sendChatMessage(text)
                            break
                        }
                    }
                }
            }
            2 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                val speedIndex = viewModel.speedIndex
                val speeds = TranscriptViewModel.PLAYBACK_SPEEDS
                // Cycles and wraps to the first speed; with four speeds, index 3 goes to 0.
                val next = (speedIndex.value + 1) % speeds.size
                speedIndex.value = next
                viewModel.player?.setSpeed(speeds[next])
                // Playback state changes even without a player, so the chosen speed still shows.
                val playback = viewModel.playback
                playback.value = playback.value.copy(speed = speeds[next])
            }
            3 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                viewModel.viewModelScope.launch { viewModel.exportRecording() }
            }
            4 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // The banner hides at once, before acknowledgeBanner finishes.
                viewModel.uiState.update { it.copy(bannerVisible = false) }
                viewModel.viewModelScope.launch { viewModel.acknowledgeBanner() }
            }
            5 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // Ignored while loading. The old player is released before being dropped, and the
                // state is reset before the reload starts.
                if (!viewModel.loading) {
                    viewModel.player?.release()
                    viewModel.player = null
                    viewModel.playback.value = PlaybackState.DEFAULT
                    viewModel.uiState.update { it.copy(content = LoadingState) }
                    viewModel.viewModelScope.launch { viewModel.loadRecording() }
                }
            }
            6 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                val editor = viewModel.uiState.value.editor
                // Unsaved edits raise a discard prompt instead of leaving.
                if (editor != null && editor.isDirty()) {
                    viewModel.uiState.update {
                        it.copy(editor = editor.copy(discardPrompt = EditorExitAction.EXIT_SCREEN))
                    }
                } else {
                    viewModel.viewModelScope.launch { viewModel.exitScreen() }
                }
            }
            7 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                if (!viewModel.viewReported) {
                    // The flag is set before launching, so repeated invocations report only once.
                    viewModel.viewReported = true
                    viewModel.viewModelScope.launch { viewModel.reportViewed() }
                }
            }
            8 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                // Nothing happens while a sheet is already shown.
                if (viewModel.uiState.value.moveSheet == null) {
                    viewModel.viewModelScope.launch { viewModel.openMoveSheet() }
                }
            }
            9 -> {
                val viewModel = boundReceiver as TranscriptViewModel
                viewModel.uiState.update { state ->
                    val sheet = state.moveSheet
                    // A sheet with a move in progress stays open.
                    if (sheet == null || !sheet.moving) state.copy(moveSheet = null) else state
                }
            }
            10 -> {
                val manager = boundReceiver as z1.i_2
                val focusTargets = manager.c
                val eventNodes = manager.d
                val owner = manager.a
                val activeTarget = owner.f()
                val inactive = z1.v_2.Inactive
                if (activeTarget == null) {
                    // Scan the set's metadata groups and notify every occupied slot.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var group = metadata[groupIndex]
                            // The group is skipped only when every byte has its high bit set and
                            // its low bit clear.
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Groups before lastGroup read 8 slots, while the group at
                                // lastGroup reads 7. For example, metadata of size 3 gives
                                // lastGroup 1, so group 0 covers elements 0–7 and group 1 covers
                                // 8–14.
                                val slots = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // A slot is visited only when its byte is below 128, that is,
                                    // its high bit is clear.
                                    if ((group and 0xffL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as z1.g_2).m0(inactive)
                                    }
                                    group = group shr 8
                                }
                                // A short group is always the last one read, so the scan stops
                                // there.
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break
                            }
                            groupIndex++
                        }
                    }
                } else if (activeTarget.y) {
                    if (focusTargets.c(activeTarget)) {
                        activeTarget.U0()
                    }
                    val focusState = activeTarget.T0()
                    if (!activeTarget.l.y) {
                        p2.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: u1.p? = activeTarget.l
                    var layoutNode: s2.e0_2? = s2.k_2.x(activeTarget)
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        if ((layoutNode.P.f.o and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.n
                                // Only nodes whose kind set has 0x400 raise the count. The first
                                // such node gets focusState, and later ones get ActiveParent.
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (node is z1.g_2 && eventNodes.c(node)) {
                                        if (focusTargetCount <= 1) {
                                            node.m0(focusState)
                                        } else {
                                            node.m0(z1.v_2.ActiveParent)
                                        }
                                        // Nodes notified here are taken out of eventNodes, so the
                                        // scan below reaches only the rest.
                                        eventNodes.l(node)
                                    }
                                }
                                node = node.p_2
                            }
                        }
                        // The walk moves to layoutNode.v() and resumes from its P.e node.
                        layoutNode = layoutNode.v()
                        node = layoutNode?.P?.e
                    }
                    // Scan the set's metadata groups and notify every remaining slot.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var group = metadata[groupIndex]
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slots = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    if ((group and 0xffL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as z1.g_2).m0(inactive)
                                    }
                                    group = group shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break
                            }
                            groupIndex++
                        }
                    }
                }
                // Runs after either branch, then clears both collections and resets e.
                if (owner.f() == null || owner.c.T0() == inactive) {
                    owner.c()
                }
                focusTargets.b()
                eventNodes.b()
                manager.e = false
            }
            11 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.sync() }
            }
            12 -> {
                val viewModel = boundReceiver as SyncViewModel
                // Same action as selector 11.
                viewModel.viewModelScope.launch { viewModel.sync() }
            }
            13 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.fetchStatus() }
            }
            14 -> {
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.handleChatErrors() }
            }
            else -> {
                // Any selector outside 0–14 lands here.
                val viewModel = boundReceiver as SyncViewModel
                viewModel.viewModelScope.launch { viewModel.fetchSettings() }
            }
        }
    }
}
