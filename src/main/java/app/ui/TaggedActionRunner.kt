/*
 * Bundles many small no-argument actions into one class: kind chooses the branch of invoke, and
 * first and second carry that branch's two inputs, cast to the types it expects. Branches launch
 * coroutines, forward entries or keys to stored callbacks, write mutable state holders, open links
 * or classification intents, and build serialization descriptors or name maps. Kinds 0, 8, 10, 13,
 * 14, 16 and 19 return a computed value, and every other kind returns Unit. If kind and argument
 * types do not match, the cast throws a ClassCastException.
 */
package app.ui

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import androidx.lifecycle.viewModelScope
import app.controller.PendingState
import app.editor.EditorActions
import app.editor.EditorState
import app.editor.EntryType
import app.editor.TypeToggleActions
import app.feature.FlagCallbacks
import app.feature.FlagEntry
import app.lifecycle.AppLifecycleObserver
import app.list.ListActions
import app.list.ListEntry
import app.list.ListState
import app.list.PanelState
import app.model.EntryModel
import app.progress.FailedProgress
import app.progress.IdleProgress
import app.progress.ProgressTracker
import app.rows.RowItem
import app.screen.ScreenActions
import app.screen.ScreenState
import app.navigation.AppViewModel
import app.viewmodel.RetryLaunchBlock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor
import z0.s6_2

class TaggedActionRunner(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Ignores holder and builds a kind 11 runner, the link-opening branch, from the event and the
     * handler.
     */
    constructor(holder: i0.y1_2?, event: d3.e_2, handler: t2.r0_2) : this(11, event, handler)

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val scope = this.first as CoroutineScope
                val state = this.second as s6_2
                // The coroutine is launched without being awaited, so true is returned at once,
                // before its work runs.
                scope.launch(block = StateLaunchBlock(state, null, 0))
                return true
            }
            1 -> {
                // Calls onFlagged or onUnflagged depending on entry.flagged, and passes the entry
                // key to whichever runs.
                val entry = this.first as FlagEntry
                val callbacks = this.second as FlagCallbacks
                (if (entry.flagged) callbacks.onFlagged else callbacks.onUnflagged).invoke(entry.key)
                return Unit
            }
            2 -> {
                (this.first as c.h_2).c = this.second as () -> Unit
                return Unit
            }
            3 -> {
                val target = this.first as d1.k0_2
                val record = this.second as d1.c1_2
                target.D(record.a, record.g, record.b, true)
                return Unit
            }
            4 -> {
                val owner = this.first as a6.n_2
                val action = this.second as d1.c2_2
                // The action runs only when get() returns zero; any other count skips it.
                if ((owner.m as n1.a_2).get() == 0) {
                    action.a()
                }
                return Unit
            }
            5 -> {
                val set = this.first as q.h0_2
                val listener = this.second as d1.q_2
                val elements = set.b
                val metadata = set.a
                val lastIndex = metadata.size - 2
                // Walks the metadata groups and visits every occupied slot.
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // The mask -9187201950435737472L is 0x8080808080808080, the top bit of
                        // each of the eight control bytes in the word. The test fails only when no
                        // byte in the group has a clear top bit, so such a group is skipped whole.
                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                            // For a group before lastIndex, group - lastIndex is negative, so
                            // inv() is non-negative, the shift gives 0 and count is 8. At group ==
                            // lastIndex, 0.inv() is -1, the shift gives 1 and count is 7. For
                            // example, with lastIndex 2, groups 0 and 1 scan 8 slots and group 2
                            // scans 7.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A control byte below 128 marks an occupied slot, whose element
                                // sits at group * 8 + slot; group 1, slot 3 is element 11.
                                if ((slots and 0xffL) < 128L) {
                                    listener.z(elements[(group shl 3) + slot])
                                }
                                // Moves the next slot's control byte into the low 8 bits.
                                slots = slots shr 8
                            }
                            // Only the last group has a count below 8, so this exits after it is
                            // scanned.
                            if (count != 8) {
                                break
                            }
                        }
                        // Needed for the case where the last group had no occupied slot and was
                        // skipped by the test above.
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                return Unit
            }
            6 -> {
                val state = this.first as ScreenState
                val action = this.second as () -> Any?
                if (!state.busy && !state.isLocked()) {
                    action.invoke()
                }
                return Unit
            }
            7 -> {
                val actions = this.first as ScreenActions
                val selection = ((this.second as d1.h1_2).value as ScreenState).selection
                val controller = actions.controller
                // The pending state is set before the launch, so it is visible before the
                // coroutine runs. A null selection passes a null id.
                controller.state.value = PendingState
                val id = selection?.id
                controller.scope.launch(block = ControllerLaunchBlock(controller, id, null, 10))
                return Unit
            }
            8 -> {
                val source = this.first as q1.f_2
                val options = this.second as q1.d_2
                return e0.t0_2(source, emptyMap(), options)
            }
            9 -> {
                val value = this.first as i3.w_2
                val state = this.second as d1.h1_2
                // The state is written only when d3.m0_2.b returns false for the two b fields or
                // the c fields differ. Otherwise the held value stays the same object.
                if (!d3.m0_2.b(value.b, (state.value as i3.w_2).b) || value.c != (state.value as i3.w_2).c) {
                    state.value = value
                }
                return Unit
            }
            10 -> {
                val holder = this.first as i0.y1_2?
                var result = this.second as d3.g_2?
                if (holder != null) {
                    val transforms = holder.c
                    var current = holder.b
                    // Each transform runs in list order on a builder seeded with holder.b, and the
                    // builder's b is stored back afterwards. With no transforms, holder.b keeps
                    // its value.
                    if (!transforms.isEmpty()) {
                        val builder = i0.a1_2(current)
                        val size = transforms.size
                        for (i in 0 until size) {
                            (transforms[i] as (Any?) -> Any?).invoke(builder)
                        }
                        current = builder.b
                    }
                    holder.b = current
                    // A null value after the transforms, or a null holder, returns the fallback
                    // passed as second.
                    if (current != null) {
                        result = current
                    }
                }
                return result
            }
            11 -> {
                val event = this.first as d3.e_2
                val handler = this.second as t2.r0_2
                val target = event.a as d3.m_2
                // Only d3.l_2 targets open a link; any other target returns Unit with no side
                // effect.
                if (target is d3.l_2) {
                    // A link that cannot be opened is ignored.
                    try {
                        val uri = target.a
                        try {
                            handler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(uri)))
                        } catch (e: ActivityNotFoundException) {
                            // The outer catch also takes this wrapped exception, along with any
                            // IllegalArgumentException thrown while parsing or starting, so
                            // neither case reaches the caller.
                            throw IllegalArgumentException(b.m_2.d('.', "Can't open ", uri), e)
                        }
                    } catch (ignored: IllegalArgumentException) {
                    }
                }
                return Unit
            }
            12 -> {
                (this.first as androidx.lifecycle.y_2).f(this.second as AppLifecycleObserver)
                return Unit
            }
            13 -> {
                val serializer = this.first as e8.a_2
                val serialName = this.second as String
                // The serializer's descriptor c is used when set. Otherwise a new one named
                // serialName gets one element per enum constant, each added with false. The new
                // descriptor is returned but not written back to c, so each call with an unset c
                // builds a fresh one.
                var descriptor: mb.t0_2? = serializer.c as mb.u_2?
                if (descriptor == null) {
                    val values = serializer.b_3 as Array<Enum<*>>
                    descriptor = mb.u_2(serialName, values.size)
                    for (value in values) {
                        descriptor.j(value.name, false)
                    }
                }
                return descriptor
            }
            14 -> {
                val serialName = this.first as String
                val serializer = this.second as e8.a_2
                return a.a_2.C(serialName, kb.h_2.f, arrayOf<SerialDescriptor>(), DescriptorBuilderLambda(serializer, 25))
            }
            15 -> {
                (this.first as Ref.ObjectRef<Any?>).element = (this.second as () -> Any?).invoke()
                return Unit
            }
            16 -> {
                val packed = o5.b_2.I((this.first as p0.d_2).W((this.second as () -> Any?).invoke() as q2.u_2))
                return p3.j(packed)
            }
            17 -> {
                val target = this.first as l0.d_2
                val argument = this.second as l0.g_2
                target.d.invoke(argument)
                return Unit
            }
            18 -> {
                val context = this.first as Context
                val classification = this.second as TextClassification
                val text = classification.getText()
                var requestCode: Int
                if (text != null) {
                    // The request code is the text's hash, so different texts usually get separate
                    // PendingIntents. Null text uses 0.
                    requestCode = text.hashCode()
                } else {
                    requestCode = 0
                }
                val pendingIntentActivity = PendingIntent.getActivity(context, requestCode, classification.getIntent(), 201326592)
                // On API 34 and later, the intent is sent with options built from
                // ActivityOptions.makeBasic() through b2.v_2.f, and a cancelled intent is only
                // logged. Earlier versions send without options, and a CanceledException
                // propagates to the caller.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pendingIntentActivity.send(b2.v_2.f(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: " + pendingIntentActivity + " error: " + e)
                    }
                } else {
                    pendingIntentActivity.send()
                }
                return Unit
            }
            19 -> {
                val descriptor = this.first as SerialDescriptor
                val json = this.second as nb.c_2
                val names = LinkedHashMap<String, Int>()
                ob.p.o(descriptor, json)
                val count = descriptor.elementsCount
                // Collects every alternative name of each element and rejects duplicates.
                for (i in 0 until count) {
                    val matches = ArrayList<Any?>()
                    for (annotation in descriptor.getElementAnnotations(i)) {
                        if (annotation is nb.u_2) {
                            matches.add(annotation)
                        }
                    }
                    // Aliases are read only when exactly one nb.u_2 annotation is present on the
                    // element; zero or several leave the element without aliases.
                    val jsonNames = (if (matches.size == 1) matches[0] else null) as nb.u_2?
                    if (jsonNames != null) {
                        val aliases = jsonNames.names()
                        if (aliases != null) {
                            for (alias in aliases) {
                                val entity = if (descriptor.kind == kb.g_2.c) "enum value" else "property"
                                // The map is shared across all elements, so a second use of an
                                // alias throws. This holds even when the repeat is inside the same
                                // element's list. For example, if element 0 and element 2 both
                                // list "id", the error names element 2 against element 0.
                                if (names.containsKey(alias)) {
                                    throw ib.h_2("The suggested name '" + alias + "' for " + entity + " " + descriptor.getElementName(i) + " is already one of the names for " + entity + " " + descriptor.getElementName((ca.a0_2.z0(alias, names) as Number).toInt()) + " in " + descriptor)
                                }
                                names[alias] = i
                            }
                        }
                    }
                }
                // If no element has aliases, the empty LinkedHashMap is dropped and emptyMap is
                // returned instead.
                return if (names.isEmpty()) emptyMap<String, Int>() else names
            }
            20 -> {
                val tracker = this.first as ProgressTracker
                val viewModel = this.second as AppViewModel
                val progress = tracker.progress
                // Only a failed progress is reset to idle, but the retry coroutine launches in
                // viewModelScope whatever the previous state was.
                if (progress.value is FailedProgress) {
                    Log.i("AppViewModel", "retry requested, progress=Idle")
                    progress.value = IdleProgress
                }
                viewModel.viewModelScope.launch(block = RetryLaunchBlock(viewModel, null, 1))
                return Unit
            }
            21 -> {
                (this.first as (Any?) -> Any?).invoke((this.second as RowItem).key)
                return Unit
            }
            22 -> {
                val actions = this.first as EditorActions
                (this.second as d1.h1_2).value = false
                // The visibility flag is cleared before onClose runs, so the callback already sees
                // the hidden state.
                actions.onClose.invoke()
                return Unit
            }
            23 -> {
                val actions = this.first as TypeToggleActions
                val state = this.second as EditorState
                val onTypeChange = actions.onTypeChange
                val type = state.type
                var next: EntryType
                // Any type other than NOTE switches to NOTE, so only NOTE ever becomes QUESTION.
                if (type == EntryType.NOTE) {
                    next = EntryType.QUESTION
                } else {
                    next = EntryType.NOTE
                }
                onTypeChange.invoke(next)
                return Unit
            }
            24 -> {
                val visible = this.first as d1.h1_2
                val offset = this.second as d1.n1_2
                // Shows the element and resets its offset to 0 in one step.
                visible.value = true
                offset.h(0.0f)
                return Unit
            }
            25 -> {
                (this.first as (Any?) -> Any?).invoke((this.second as PanelState).current)
                return Unit
            }
            26 -> {
                val actions = this.first as ListActions
                (this.second as d1.h1_2).value = false
                // The flag is cleared before onDismiss runs, as in kind 22.
                actions.onDismiss.invoke()
                return Unit
            }
            27 -> {
                val actions = this.first as ListActions
                val state = this.second as ListState
                val onSelect = actions.onSelect
                val entries = state.entries
                // Picks the entry at index size - 2, the second to last; with five entries that is
                // index 3. If c0 yields no entry, onSelect receives a null id.
                val previous = ca.l_2.c0(entries.size - 2, entries) as ListEntry?
                onSelect.invoke(previous?.id)
                return Unit
            }
            28 -> {
                val actions = this.first as ListActions
                val entry = this.second as EntryModel
                // Forwards the entry model unchanged to onEntryClick.
                actions.onEntryClick.invoke(entry)
                return Unit
            }
            else -> {
                (this.first as (Any?) -> Any?).invoke((this.second as ListEntry).id)
                return Unit
            }
        }
    }
}
