/*
 * Dispatches two-argument callbacks the same way: the kind fixed at construction selects a branch
 * of invoke, which casts the receiver and both arguments to the types that branch needs. One
 * branch starts passphrase work through GestureHandler.launch, one forwards to a one-argument
 * function held as the receiver, and one computes and stores a Boolean from a SerialDescriptor
 * element. Every other kind handles a focus change on a SettingsFragment, doing the pin handle,
 * key notification, invalidation and focus-interaction events in that order.
 */
package app.encryption

import androidx.lifecycle.viewModelScope
import app.ui.ScopedLauncher
import app.handlers.GestureHandler
import app.encryption.ThreadViewModel
import app.recorder.tasks.FocusState
import app.nodes.SettingsFragment
import app.nodes.FocusableKeys
import app.actions.ActionFunction
import app.recording3.ActionDispatcher
import app.tree.ScopeHolder
import app.pinning.Job
import app.interaction.ReaderState
import app.interaction.ReaderStateChange
import kotlinx.serialization.descriptors.SerialDescriptor

public final class PairCallbackRouter : kotlin.jvm.internal.j, (Any?, Any?) -> Any? {
    /**
     * Values 0 to 2 select their own branch; any other value runs the focus-change branch.
     */
    public final val kind: Int
    
    public constructor(arity: Int, `receiver`: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Int) : super(arity, flags, owner, `receiver`, name, signature) {
        this.kind = kind
    }
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val p1 = p1 as String
                val p2 = p2 as String
                val r = this.`receiver` as PassphraseViewModel
                val loading = r.loading
                // Nothing starts when the second string is empty or while loading is true.
                if (p2.length > 0) {
                    val state = loading.value as Boolean
                    if (!state) {
                        GestureHandler.launch(r.viewModelScope, null, ScopedLauncher(r, p1, p2, null, 3), 3)
                    }
                }
                return Unit
            }
            
            1 -> {
                val r = this.`receiver` as (Any?) -> Any?
                return r.invoke(p1)
            }
            
            2 -> {
                val descriptor = p1 as SerialDescriptor
                val index = (p2 as Number).toInt()
                val r = this.`receiver` as ThreadViewModel
                val isElementOptional = descriptor.i(index)
                // When the first check on the index returns true the result is false; otherwise
                // the result comes from the element descriptor.
                val cond = if (isElementOptional) {
                    false
                } else {
                    val elementDescriptor = descriptor.h(index)
                    elementDescriptor.c()
                }
                // The result is both stored on the view model and returned.
                r.lastRequiredNullable = cond
                return cond
            }
            
            else -> {
                val previous = p1 as FocusState
                val current = p2 as FocusState
                val r = this.`receiver` as SettingsFragment
                // Only an attached fragment reacts, and only when focus differs between the
                // previous and current state, so equal consecutive states do nothing.
                if (r.isAttached) {
                    val cond = current.isFocused()
                    if (cond != previous.isFocused()) {
                        val listener = r.onFocusChange
                        // The optional listener receives the new focus value before any other
                        // work.
                        listener?.invoke(cond)
                        val key = FocusableKeys.focusKey
                        if (cond) {
                            GestureHandler.launch(r.scope(), null, ActionFunction(21, null, r), 3)
                            val pinRef = kotlin.jvm.internal.v_2(0)
                            // On gaining focus, the descendant visit fills pinRef; a Job found
                            // there is acquired and kept in pinHandle so the release on focus loss
                            // can undo it.
                            ScopeHolder.visitDescendants(r, ActionDispatcher(6, pinRef, r))
                            var pin = pinRef.l as Job?
                            if (pin != null) {
                                pin.acquire()
                            } else {
                                pin = null
                            }
                            r.pinHandle = pin
                            val coordinator = r.coordinator
                            // On gain, the key is notified only when the coordinator's node and
                            // the fragment are both attached.
                            if (coordinator != null && coordinator.node().isAttached && r.isAttached) {
                                ScopeHolder.notifyKey(r, key)
                            }
                        } else {
                            val pin = r.pinHandle
                            if (pin != null) {
                                // On losing focus the stored pin is released and forgotten, so the
                                // next gain starts from a null handle.
                                pin.release()
                            }
                            r.pinHandle = null
                            if (r.isAttached) {
                                ScopeHolder.notifyKey(r, key)
                            }
                        }
                        // Invalidation runs in both directions, after the pin and key steps.
                        ScopeHolder.invalidate(r)
                        val source = r.interactionSource
                        if (source != null) {
                            val interaction = r.focusInteraction
                            if (cond) {
                                // An earlier interaction still open is ended with a
                                // ReaderStateChange before the new ReaderState is emitted, so
                                // focusInteraction never holds more than one.
                                if (interaction != null) {
                                    r.emit(source, ReaderStateChange(interaction))
                                    r.focusInteraction = null
                                }
                                val started = ReaderState()
                                r.emit(source, started)
                                r.focusInteraction = started
                            } else if (interaction != null) {
                                // On loss, the open interaction is ended and cleared; with none
                                // open, nothing is emitted.
                                r.emit(source, ReaderStateChange(interaction))
                                r.focusInteraction = null
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
