/*
 * Packs many small two-argument bodies into one function class, and the kind fixed at construction
 * picks the body on every call. Most kinds are composer bodies that take a composer and an Int of
 * change flags. When the check R passes, they emit text, icons or a layout; otherwise they call U.
 * Kinds 5 and 6 are text searches that return a start index and match length, or null. Kinds 8 and
 * 9 take floats. Kind 16 returns sheet anchors and a target value. Each body casts captured, p1
 * and p2 to its own types, so a mismatched kind and captured value fails with a
 * ClassCastException.
 */
package app.note.ui

import app.ui.i1_2
import app.chat.ServicePlan
import app.chat.SummaryTemplate
import app.document.sectionTitle
import app.document2.DetailMode
import app.document2.DocumentSectionState
import app.document2.PlaybackState
import app.document2.RecordingDetailCallbacks
import app.document2.RecordingDetailComposables
import app.permission.ui.PermissionViewModel
import app.permission.ui.PermissionsScreen
import app.settings2.planCard
import app.compose.v1_2
import app.ui2.k0_2
import kotlin.jvm.internal.Ref
import kotlin.math.max
import ru.valvitro.recorder.R
import t2.i0_2
import app.coroutines.v2
import app.coroutines.w2
import z0.c0_2
import z0.d0_2
import z0.i6_2
import z0.l1_2
import z0.n4_2
import z0.o4_2
import z0.p1_2
import z0.y1_2

/** Several small two-argument lambdas; [kind] selects the body and [captured] is the value it closes over. */
class UiLambda(
    val captured: Any?,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    /**
     * The marker is dropped; only captured and kind are kept.
     */
    constructor(captured: Any?, marker: Int, kind: Int) : this(captured, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Shows the loaded note's name, or the note_detail_title string while captured is
            // null. Each branch is wrapped in its own keyed a0 call closed by q(false), so both
            // paths emit the same shape of calls.
            0 -> {
                val loaded = captured as LoadedState?
                val composer = p1 as k0_2
                val changed = p2 as Int
                // R receives bit 0 of changed and whether the low two bits differ from 2. For
                // example, changed = 2 passes 0 and false. The other composer kinds repeat this
                // check, and each calls U when R returns false.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    var title = loaded?.name
                    if (title == null) {
                        composer.a0(313748890)
                        title = qb.m_2.q(R.string.note_detail_title, composer)
                        composer.q(false)
                    } else {
                        composer.a0(313748394)
                        composer.q(false)
                    }
                    i6_2.b(
                        title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null, composer, 0,
                        24960, 241662,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            1 -> {
                // Indents with two non-breaking spaces per depth level, so depth 2 puts four
                // before the name and depth 0 puts none.
                val folder = captured as FolderOption
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    i6_2.b(
                        "\u00A0".repeat(folder.depth * 2) + folder.name, null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            // Delegates to holder.b's a with 0 as its flags.
            2 -> {
                val holder = captured as v7.i_2
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    holder.b.a(0, composer)
                } else {
                    composer.U()
                }
                return Unit
            }

            3 -> {
                // No R check here: PermissionsScreen is always called, and p2 is never read.
                val permissionViewModel = captured as PermissionViewModel
                val composer = p1 as k0_2
                PermissionsScreen(permissionViewModel, composer, d1.r_2.B(1))
                return Unit
            }

            4 -> {
                // Invokes the captured content with this composer and 0 as its flags.
                val holder = captured as v7.c_2
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    holder.content.invoke(composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }

            // Returns the start index and the length of the earliest delimiter match at or after
            // startIndex, or null when there is none. All comparisons are case-sensitive.
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val delimiters = captured as List<String>
                val input = p1 as CharSequence
                var startIndex = p2 as Int
                var match: Pair<Int, String>? = null
                // A single delimiter takes the plain indexOf path, without the clamping below.
                if (delimiters.size == 1) {
                    val delimiter = delimiters.single()
                    val index = input.indexOf(delimiter, startIndex, false)
                    if (index >= 0) {
                        match = Pair(index, delimiter)
                    }
                } else {
                    // A negative start on the multi-delimiter path is clamped to 0 before the
                    // scan.
                    if (startIndex < 0) {
                        startIndex = 0
                    }
                    // The range includes input.length, so an empty delimiter can still match at
                    // the very end.
                    val indices = IntRange(startIndex, input.length)
                    if (input is String) {
                        for (index in indices) {
                            // At each index the first delimiter in list order wins. With ["a",
                            // "ab"] and input "xab", index 1 yields "a" with length 1, not "ab".
                            // Put longer delimiters first if they must take precedence.
                            val found = delimiters.firstOrNull { it.regionMatches(0, input, index, it.length) }
                            if (found != null) {
                                match = Pair(index, found)
                                break
                            }
                        }
                    } else {
                        // Non-String inputs use the CharSequence overload of regionMatches with
                        // the same case-sensitive check.
                        for (index in indices) {
                            val found = delimiters.firstOrNull { it.regionMatches(0, input, index, it.length, false) }
                            if (found != null) {
                                match = Pair(index, found)
                                break
                            }
                        }
                    }
                }
                // Converts the matched delimiter to its length. For example, "ab" found at 1
                // becomes Pair(1, 2).
                return match?.let { Pair(it.first, it.second.length) }
            }

            6 -> {
                val chars = captured as CharArray
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                // Searches for any of the captured chars from startIndex. In "x,y" with [','] from
                // 0, it returns Pair(1, 1), since each match is one char long.
                val index = input.indexOfAny(chars, startIndex, false)
                return if (index < 0) null else Pair(index, 1)
            }

            7 -> {
                val callbacks = captured as RecordingDetailCallbacks
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Emits the back control with the callbacks' onBack handler and
                    // RecordingDetailComposables.backIcon, tagged "recording-detail-back" through
                    // i0_2.s.
                    z0.r_2.f(
                        callbacks.appBar.onBack,
                        i0_2.s(u1.n_2.a, "recording-detail-back"),
                        false,
                        null,
                        null,
                        RecordingDetailComposables.backIcon,
                        composer,
                        1572912,
                        60,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            8 -> {
                val ref = captured as Ref.FloatRef
                val scope = p1 as n2.u_2
                val value = p2 as Float
                // scope.a() runs before the store, then the shared FloatRef keeps the latest float
                // for whoever holds that ref.
                scope.a()
                ref.element = value
                return Unit
            }

            9 -> {
                val controller = captured as w2
                val first = p1 as Float
                val second = p2 as Float
                // Passes controller.C0() and a v2 built from the controller and both floats to
                // za.u_2.u. The body then returns true no matter what.
                za.u_2.u(controller.C0(), null, v2(controller, first, second, null), 3)
                return true
            }

            10 -> {
                val colors = captured as c0_2
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Hands the captured c0_2 value to p1_2.b as its first argument.
                    p1_2.b(colors, null, null, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }

            11 -> {
                val mode = captured as DetailMode
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val labelRes =
                        when (mode) {
                            DetailMode.SUMMARY -> R.string.detail_tab_summary
                            DetailMode.TRANSCRIPT -> R.string.detail_tab_transcript
                            DetailMode.CHAT -> R.string.detail_tab_chat
                        }
                    val label = qb.m_2.q(labelRes, composer)
                    val fontSize = yb.l_2.f0(13)
                    val lineHeight = yb.l_2.f0(20)
                    i6_2.b(
                        label, null, 0L, fontSize, null, h3.k_2.p, null, 0L, null, null, lineHeight, 0, false, 1, 0,
                        null, composer, 1597440, 24624, 243630,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            12 -> {
                val state = captured as PlaybackState
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Shows the pause icon and label while playing, and the play pair otherwise.
                    // v1_2.i sizes the icon with 20.
                    l1_2.b(
                        if (state.isPlaying) qb.o_2.B() else q9.c_2.x(),
                        qb.m_2.q(if (state.isPlaying) R.string.detail_pause else R.string.detail_play, composer),
                        v1_2.i(u1.n_2.a, 20),
                        0L,
                        composer,
                        384,
                        8,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            13 -> {
                val section = captured as DocumentSectionState
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // The text comes from sectionTitle for the captured section.
                    i6_2.b(
                        sectionTitle(section, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, composer, 0, 0, 262142,
                    )
                } else {
                    composer.U()
                }
                return Unit
            }

            14 -> {
                val template = captured as SummaryTemplate
                val composer = p1 as k0_2
                val changed = p2 as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // Before the texts, this sets up a node from a measure policy, the composer's
                    // hash, the local map and a modifier. d1.r_2.z stores these in a fixed order,
                    // and composer.S chooses between k(factory) and m0.
                    val measurePolicy = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer, 0)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = u1.a_2.c(composer, u1.n_2.a)
                    val factory = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, measurePolicy, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, compoundKeyHash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, modifier, s2.f_2.d)
                    // The title uses size 14 with line height 18. The description below uses 12
                    // and 16 and takes its color from the s field of the c0_2 read through
                    // composer.j.
                    i6_2.b(
                        template.title, null, 0L, yb.l_2.f0(14), null, null, null, 0L, null, null, yb.l_2.f0(18), 0,
                        false, 0, 0, null, composer, 24576, 48, 260078,
                    )
                    // A blank description such as "  " adds no second text. Both branches still
                    // wrap themselves in a keyed a0 call closed by q(false).
                    if (!template.description.isBlank()) {
                        composer.a0(-1045810625)
                        val description = template.description
                        val fontSize = yb.l_2.f0(12)
                        val lineHeight = yb.l_2.f0(16)
                        i6_2.b(
                            description, null, (composer.j(d0_2.a) as c0_2).s, fontSize, null, null, null, 0L, null,
                            null, lineHeight, 0, false, 0, 0, null, composer, 24576, 48, 260074,
                        )
                        composer.q(false)
                    } else {
                        composer.a0(-1045467455)
                        composer.q(false)
                    }
                    // q(true) comes after both texts and closes this kind's layout body.
                    composer.q(true)
                } else {
                    composer.U()
                }
                return Unit
            }

            15 -> {
                val content = captured as y1_2
                val composer = p1 as k0_2
                // Calls content.a with the composer and without an R check; p2 is never read.
                content.a(d1.r_2.B(1), composer)
                return Unit
            }

            16 -> {
                val sheetState = captured as n4_2
                val sheetSize = p1 as p3.l_2
                // fullHeight comes from p3.a_2.h applied to p2's packed value, and each anchor
                // below is an offset measured against it.
                val fullHeight = p3.a_2.h((p2 as p3.a_2).a).toFloat()
                val anchors: MutableMap<o4_2, Float> = LinkedHashMap()
                anchors[o4_2.Hidden] = fullHeight
                // The low 32 bits of sheetSize.a are read as the sheet height. PartiallyExpanded
                // exists only when that height exceeds half of fullHeight: with full 1000, a
                // height of 700 adds the anchor at 500 and a height of 400 does not.
                if ((sheetSize.a and 0xffffffffL).toInt().toFloat() > fullHeight / 2) {
                    anchors[o4_2.PartiallyExpanded] = fullHeight / 2.0f
                }
                val sheetHeight = (0xffffffffL and sheetSize.a).toInt()
                // A zero height adds no Expanded anchor. Otherwise the offset is fullHeight minus
                // the height, floored at 0: with full 1000 and height 700 it is 300, and with
                // height 1200 it is 0.
                if (sheetHeight != 0) {
                    anchors[o4_2.Expanded] = max(0.0f, fullHeight - sheetHeight)
                }
                val draggableAnchors = i1_2(anchors)
                var target = o4_2.Hidden
                // The target follows the current value's ordinal. Ordinal 0 keeps Hidden, and
                // ordinal 1 moves to Expanded only if that anchor exists. Ordinal 2 prefers
                // PartiallyExpanded, then Expanded, and falls back to Hidden when neither exists.
                when ((sheetState.c.e.value as o4_2).ordinal) {
                    0 -> {}
                    1 -> {
                        if (anchors.containsKey(o4_2.Expanded)) {
                            target = o4_2.Expanded
                        }
                    }
                    2 -> {
                        if (anchors.containsKey(o4_2.PartiallyExpanded)) {
                            target = o4_2.PartiallyExpanded
                        } else if (anchors.containsKey(o4_2.Expanded)) {
                            target = o4_2.Expanded
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Pair(draggableAnchors, target)
            }

            else -> {
                // Any kind outside 0 to 16 lands here and renders the captured ServicePlan through
                // planCard.
                val plan = captured as ServicePlan
                val composer = p1 as k0_2
                planCard(plan, composer, d1.r_2.B(1))
                return Unit
            }
        }
    }
}
