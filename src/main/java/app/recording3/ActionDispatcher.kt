/*
 * Runs one of thirteen small UI actions in invoke, chosen by the integer kind given at
 * construction, with any kind outside 0 to 12 falling through to the last branch. Kind, target and
 * input never change, so each instance always runs the same branch, casting target and input to
 * the types that branch expects; a mismatched pairing fails with a ClassCastException when
 * invoked. Most branches return Unit, kind 10 returns true, kind 11 returns a Float, and kinds 3
 * and 4 return whatever a2.b_2 and t1.a_2 build.
 */
package app.recording3

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.collectors.ResumableTask
import app.model.Entry
import app.model.Option
import app.navigation.MultiLambda
import app.screens.DialogState
import app.screens.OptionCallbacks
import app.screens.ScreenAction
import app.settings2.LinkOpenFailed
import app.settings2.SyncViewModel
import z0.w4
import s2.k_2
import q2.d1_2
import kotlin.jvm.internal.Intrinsics

// Dispatches to one of several small actions, selected by kind.
internal class ActionDispatcher(
    private val kind: Int,
    private val target: Any?,
    private val input: Any?,
) : () -> Any? {

    /**
     * Fixes kind to 2 and casts the function to ha.j up front, so a wrong function type fails here
     * rather than later inside invoke.
     */
    constructor(
        scope: za.s_2,
        scrollable: Function1<*, *>
    ) : this(kind = 2, target = scope, input = scrollable as ha.j)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val callbacks = target as EntryCallbacks
                val entry = input as Entry
                callbacks.onEntryClick.invoke(entry)
                Unit
            }

            1 -> {
                (target as bb.i_2).o(input)
                Unit
            }

            2 -> {
                val scope = target as za.s_2
                // The ha.j function is wrapped in a ResumableTask with a null second argument and
                // handed to za.u_2.u together with the scope.
                val scopeTask = ResumableTask(input as ha.j as (Any?) -> Any?, null)
                za.u_2.u(scope, null, scopeTask, 1)
                Unit
            }

            3 -> {
                // Position of the selection handle being dragged, or unspecified.
                val manager = target as t0.t0_2
                val size = ((input as d1.h1_2).value as p3.l_2).a
                val position = manager.i()
                // Both coordinates NaN (unspecified position)
                var offset = 9205357640488583168L
                if (position != null) {
                    val rawPosition = position.a
                    val text = manager.m()
                    if (text != null && text.m.length != 0) {
                        val handle = manager.r.value as i0.i0_2?
                        val index = if (handle == null) {
                            -1
                        } else {
                            t0.v0.`$SwitchMap$i0$i0_2`[handle.ordinal]
                        }
                        if (index != -1) {
                            val raw: Long
                            // Handle indexes 1 and 2 read the upper 32 bits of manager.n().b,
                            // index 3 reads the lower 32 bits, and any other non-negative index
                            // calls b0.d_2.c() and returns null from invoke instead of an offset.
                            if (index != 1 && index != 2) {
                                if (index != 3) {
                                    b0.d_2.c()
                                    return null
                                }
                                raw = manager.n().b and 0xffffffffL
                            } else {
                                raw = manager.n().b shr 32
                            }
                            val offsetInText = raw.toInt()
                            val state = manager.d
                            if (state != null) {
                                val layout = state.d()
                                if (layout != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val annotated = currentState.a.a
                                        if (annotated != null) {
                                            // The offset is mapped through manager.b.w, then
                                            // passed to qb.m_2.d with 0 and the annotated text
                                            // length before it is used to find a line.
                                            val transformed = qb.m_2.d(manager.b.w(offsetInText), 0, annotated.m.length)
                                            val x = Float.fromBits((layout.d(rawPosition) shr 32).toInt())
                                            val result = layout.a
                                            val paragraph = result.b_3
                                            val line = paragraph.d(transformed)
                                            val left = result.d(line)
                                            val right = result.e(line)
                                            // Taking the min and max of the line's left and right
                                            // edges keeps the bounds ordered whichever edge is
                                            // larger.
                                            val clamped = qb.m_2.c(x, Math.min(left, right), Math.max(left, right))
                                            // The position is kept when size compares with 0L, or
                                            // when x lies within half the upper-32-bit width of
                                            // clamped; for a width of 41 the limit is 20 (integer
                                            // division), so x = 130 with clamped = 100 misses by
                                            // 30 and offset stays unspecified.
                                            if (p3.l_2.a(size, 0L)
                                                || !(Math.abs(x - clamped) > ((size shr 32).toInt() / 2).toFloat())
                                            ) {
                                                val top = paragraph.f(line)
                                                val centerY = (paragraph.b(line) - top) / 2 + top
                                                // Packs the clamped x bits into the upper 32 bits
                                                // and the vertical midpoint between
                                                // paragraph.f(line) and paragraph.b(line) into the
                                                // lower 32 bits.
                                                offset = (clamped.toRawBits().toLong() shl 32) or
                                                    (centerY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                a2.b_2(offset)
            }

            4 -> {
                // Finds the group and slot holding the given value, then builds its path.
                val composition = (target as t1.d_2).l
                val table = composition.c
                val reader = table.f()
                var location: t1.i_2? = null
                try {
                    var group = 0
                    // Groups are scanned in order; within a group the node is checked before the
                    // slots, and the first match ends the whole search.
                    search@ while (group < table.m) {
                        if (reader.l(group)) {
                            val node = reader.n(group)
                            // A match is either the same instance as input or a d1.p0_2 whose a
                            // field is that instance.
                            if (node === input || (node as? d1.p0_2)?.a === input) {
                                location = t1.i_2(group, null)
                                break@search
                            }
                        }
                        val groups = reader.b_3
                        val slotStart = g1.j.b(groups, group)
                        val next = group + 1
                        // The slot range ends at the value read at index next * 5 + 4 of groups,
                        // or at reader.e for the last group; with slotStart 12 and an end of 15
                        // the group has 3 slots.
                        val slotCount = (if (next < reader.c) groups[next * 5 + 4] else reader.e) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.h(group, slot)
                            if (value === input || (value as? d1.p0_2)?.a === input) {
                                location = t1.i_2(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group = next
                    }
                } finally {
                    // Closing in finally releases the reader even when a lookup throws; the path
                    // lookup below opens and closes its own reader the same way.
                    reader.c()
                }
                val list: List<*> = if (location != null) {
                    val group = location.a
                    val slot = location.b
                    val pathReader = table.f()
                    val path = try {
                        qb.c_2.G(pathReader, group, slot)
                    } finally {
                        pathReader.c()
                    }
                    ca.l_2.i0(composition.F(), path)
                } else {
                    // When input is in no group or slot, ca.u_2.l is used in place of a path.
                    ca.u_2.l
                }
                t1.a_2(list, composition.C)
            }

            5 -> {
                val node = target as v.n_2
                val scope = input as s2.g0_2
                // The result is stored in node.H, so the scope's measurements are read at the
                // moment invoke runs.
                node.H = node.C.a(scope.l.e(), scope.getLayoutDirection(), scope)
                Unit
            }

            6 -> {
                val thisGestureState = target as kotlin.jvm.internal.v_2
                // Stores the k_2.h result in the target's l field for the caller to read after
                // invoke returns.
                val gestureType = k_2.h(input as v.i0_2, d1_2.a)
                thisGestureState.l = gestureType
                Unit
            }

            7 -> {
                val dialog = target as DialogState
                (input as d1.h1_2).value = false
                dialog.actions.onDismiss.invoke()
                Unit
            }

            8 -> {
                (target as (ScreenAction) -> Unit).invoke(input as ScreenAction)
                Unit
            }

            9 -> {
                val callbacks = target as OptionCallbacks
                val option = input as Option
                // Only option.value is passed on, not the Option itself.
                callbacks.onOptionSelected.invoke(option.value)
                Unit
            }

            10 -> {
                val expandableState = target as z0.n4_2
                val coroutineScope2 = input as za.s_2
                // The launch happens only when the check for PartiallyExpanded returns true; the
                // branch returns true either way.
                val needExpand = expandableState.c.b.invoke(z0.o4_2.PartiallyExpanded) as Boolean
                if (needExpand) {
                    za.u_2.u(
                        coroutineScope2, null, z0.h2_2(expandableState, null, 7), 3
                    )
                }
                true
            }

            11 -> {
                val progressSeekConfig = target as z0.e1_2
                val valueRange = (input as d1.n1_2).g()
                val value = progressSeekConfig.b.i()
                // Maps value to a fraction of valueRange, then bounds it to 0..1; for valueRange
                // 10 and value 5, (5 - 10) / (0 - 10) = 0.5.
                val progress = (value - valueRange) / (0.0f - valueRange)
                qb.m_2.c(progress, 0.0f, 1.0f)
            }

            12 -> {
                val item = target as w4
                val configState = input as z0.h1_2
                // Intrinsics.areEqual is a null-safe equals, so nothing is updated or resolved
                // again when item equals configState.a.
                if (!Intrinsics.areEqual(item, configState.a)) {
                    ca.q_2.W(configState.b, MultiLambda(item, 29))
                    val modifierConfig = configState.c
                    if (modifierConfig != null) {
                        val resolverCacheEntry = modifierConfig.a
                        resolverCacheEntry?.E(modifierConfig, null)
                    }
                }
                Unit
            }

            else -> {
                val context = target as Context
                val viewModel = input as SyncViewModel
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/ExampleHelpBot"))
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a Context that
                // is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val result = runCatching {
                    context.startActivity(intent)
                }
                val throwable = result.exceptionOrNull()
                // runCatching catches every exception, but only ActivityNotFoundException posts
                // LinkOpenFailed; any other failure is dropped without an event.
                if (throwable != null && throwable is ActivityNotFoundException) {
                    viewModel.events.o(LinkOpenFailed)
                }
                Unit
            }
        }
    }
}
