/*
 * Bundles many unrelated two-argument callbacks into one function class. Each instance keeps one
 * captured value and an index, and invoke dispatches on that index to a branch that casts the
 * captured value and both arguments to the types that branch expects. Many branches emit UI
 * through the composer object passed as the first argument: update, chat, library, audio error,
 * navigation and themed main content, plus text labels. Several branches take a set of changed
 * objects, scan hash tables in groups of eight control bytes under a lock, and signal waiters or
 * resume a continuation only after the lock is released. The rest compute alignment offsets,
 * compare rectangles, forward download progress, check that flow emissions come from the
 * collecting coroutine, and merge change notifications with a compare-and-set loop.
 */
package b0

import android.app.RemoteAction
import android.content.res.Configuration
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.audio.AudioError
import audioerror.AudioErrorScreenKt
import app.brand.ThemeDefaults
import app.chat.AccountWithRole
import app.chat2.ChatDrawerCallbacks
import app.chat2.ChatDrawerState
import app.chat2.ChatScreensKt
import app.chat2.LoadedState
import app.chat.state.StatusPillMapping
import app.recording3.LibraryCallbacks
import app.recording3.LibraryScreenKt
import app.recording3.LibrarySelection
import app.navigation.AppNavigationKt
import app.navigation.AppViewModel
import ru.valvitro.recorder.MainActivity
import ru.valvitro.recorder.R
import app.update.Downloading
import update.UpdateUiState
import updater.UpdateViewModel
import updateui.UpdateScreenKt
import z0.i6_2
import z0.x6_2
import z0.y6_2

/**
 * Two-argument lambda whose behaviour is selected by [index]; [captured] is the value it closes over.
 */
class j2_2(@JvmField val captured: Any?, @JvmField val index: Int) : (Any?, Any?) -> Any? {

    /**
     * The scope argument is not stored, and instances built this way always run branch 3, which
     * draws the captured content only when the composer check passes.
     */
    constructor(scope: d1.z0_2, captured: Any?) : this(captured, 3)

    /**
     * The extra integer is discarded, so only captured and index affect behaviour.
     */
    constructor(captured: Any?, extra: Int, index: Int) : this(captured, index)

    /**
     * Each branch casts with as, so arguments of other types throw ClassCastException instead of
     * returning a value. Most branches return Unit. Branch 8 returns a Boolean, 9 an Int count and
     * 16 to 18 a String. Branch 25 returns null when it finds an unexpected pending value.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (index) {
            0 -> {
                val alignment = captured as u1.h_2
                val size = first as p3.l_2
                // The upper 32 bits are always zero and the lower 32 bits hold the Int from
                // alignment.a, called with 0 and the low half of size.a. For a result of 5 the
                // packed value is 5, and a result of -1 becomes 0xffffffff rather than a
                // sign-extended long.
                val packed = (0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                return p3.j(packed)
            }
            1 -> {
                val alignment = captured as u1.i_2
                val size = first as p3.l_2
                val direction = second as p3.m_2
                // The offset that alignment.a computes from a zero start, the size and the
                // direction is wrapped by p3.j unchanged.
                val offset = alignment.a(0L, size.a, direction)
                return p3.j(offset)
            }
            2 -> {
                val state = captured as n1.l_2
                // The three type checks are separate ifs, not an else chain, so a value that
                // matches several types is handled by each matching block in order.
                if (second is d1.h_2) {
                    // The owners collection on state is created on first use and stored back, so
                    // later calls reuse the same instance.
                    var owners: q.h0_2? = state.h
                    if (owners == null) {
                        owners = q.h0_2()
                        state.h = owners
                    }
                    owners.j(second)
                    state.f.b(second)
                }
                if (second is d1.p0_2) {
                    state.e(second)
                }
                if (second is d1.a2_2) {
                    second.c()
                }
                return Unit
            }
            3 -> {
                val content = captured
                val composer = first as d1.k0_2
                val changed = second as Int
                // R receives the low bit of changed and whether its low two bits differ from 2.
                // For changed = 2 the call is R(0, false), and for changed = 3 it is R(1, true).
                // When R returns false, U is called and the content is not drawn.
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    v7.a_2.a.b(content, composer, 0)
                } else {
                    composer.U()
                }
                return Unit
            }
            4 -> {
                val registry = captured as d1.g1_2
                val changedSet = first as Set<*>
                // Both table scans and the final d.b() run while registry.a is held, so no other
                // thread holding that lock sees the entries half processed.
                synchronized(registry.a) {
                    val entries = registry.b
                    // One action object, built from the changed set and the registry, is invoked
                    // for every filled key instead of being created per key.
                    val action = a1.h0_2(11, changedSet, registry)
                    val keys = entries.b
                    val metadata = entries.a
                    // lastGroup is the index of the last control word scanned. With a metadata
                    // array of 3 longs it is 1, and an array shorter than 2 longs makes it
                    // negative, so no scan happens.
                    val lastGroup = metadata.size - 2
                    // Scan the control bytes 8 at a time; a byte below 0x80 marks a filled slot.
                    if (lastGroup >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var group = metadata[groupIndex]
                            // For a byte b, bit 7 of (b and (inv(b) shl 7)) is set exactly when b
                            // has its top bit set and its lowest bit clear. If that holds for all
                            // eight bytes, none is below 0x80, so the group has no filled slot and
                            // is skipped.
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // For every group before the last, groupIndex - lastGroup is
                                // negative, its inverse is non-negative and the shift gives 0, so
                                // 8 slots are read. On the last group the difference is 0, its
                                // inverse is -1 and the shift gives 1, so only 7 slots are read.
                                val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((group and 0xffL) < 128L) {
                                        // The slot position in keys is groupIndex times 8 plus the
                                        // slot, matching the byte just tested. The shift by 8
                                        // below moves the next byte into the low position.
                                        action.invoke(keys[(groupIndex shl 3) + slot])
                                    }
                                    group = group shr 8
                                }
                                // A short slot count only occurs on the last group, so this ends
                                // the scan once that group has been read.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastGroup) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // The waiters table is scanned the same way, and each filled element is cast
                    // to bb.u_2 and given Unit through o.
                    val waiters = registry.d
                    val waiterElements = waiters.b
                    val waiterMetadata = waiters.a
                    val lastWaiterGroup = waiterMetadata.size - 2
                    if (lastWaiterGroup >= 0) {
                        var groupIndex = 0
                        while (true) {
                            var group = waiterMetadata[groupIndex]
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val slotCount = 8 - ((groupIndex - lastWaiterGroup).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((group and 0xffL) < 128L) {
                                        (waiterElements[(groupIndex shl 3) + slot] as bb.u_2).o(Unit)
                                    }
                                    group = group shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastWaiterGroup) {
                                break
                            }
                            groupIndex++
                        }
                    }
                    // b is called on the waiters table only after every waiter has been signalled,
                    // still inside the lock.
                    registry.d.b()
                }
                return Unit
            }
            5 -> {
                val recomposer = captured as d1.i2_2
                val changedSet = first as Set<*>
                var continuation: Any? = null
                synchronized(recomposer.c) {
                    // Changes are recorded only when the state value compares at or after Idle in
                    // declaration order. Otherwise the set is ignored and nothing is resumed.
                    if ((recomposer.u.value as d1.e2_2).compareTo(d1.e2_2.Idle) >= 0) {
                        val pending = recomposer.h
                        // When the set is an e1.h_2, its backing table is scanned directly by
                        // control bytes. Any other set goes to the plain iteration below, which
                        // applies the same filter.
                        if (changedSet is e1.h_2) {
                            val elements = changedSet.l
                            val keys = elements.b
                            val metadata = elements.a
                            val lastGroup = metadata.size - 2
                            if (lastGroup >= 0) {
                                var groupIndex = 0
                                while (true) {
                                    var group = metadata[groupIndex]
                                    if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                        for (slot in 0 until slotCount) {
                                            if ((group and 0xffL) < 128L) {
                                                val element = keys[(groupIndex shl 3) + slot]
                                                // An s1.z_2 element is added to pending only when
                                                // e(1) returns true, and every other element is
                                                // added unconditionally.
                                                if (element !is s1.z_2 || element.e(1)) {
                                                    pending.a(element)
                                                }
                                            }
                                            group = group shr 8
                                        }
                                        if (slotCount != 8) {
                                            break
                                        }
                                    }
                                    if (groupIndex == lastGroup) {
                                        break
                                    }
                                    groupIndex++
                                }
                            }
                        } else {
                            for (element in changedSet) {
                                if (element is s1.z_2 && !element.e(1)) {
                                    continue
                                }
                                pending.a(element)
                            }
                        }
                        // C is called under the lock after pending is updated, and a non-null
                        // result is kept for resumption.
                        continuation = recomposer.C()
                    }
                }
                // The continuation is resumed after the synchronized block exits, so code that
                // runs on resumption does not run with recomposer.c held.
                if (continuation != null) {
                    @Suppress("UNCHECKED_CAST")
                    (continuation as za.g_2<Unit>).resumeWith(Result.success(Unit))
                }
                return Unit
            }
            6 -> {
                val tracker = captured as d1.p2_2
                val changedSet = first as Set<*>
                var signal: bb.u_2? = null
                synchronized(tracker.a) {
                    val observed = tracker.d
                    // With no observed table, the decision rests on ca.l_2.Y applied to the
                    // changed set and tracker.b.
                    if (observed == null) {
                        if (ca.l_2.Y(changedSet, tracker.b)) {
                            signal = tracker.f
                        }
                    } else {
                        val keys = observed.b
                        val metadata = observed.a
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var groupIndex = 0
                            scan@ while (true) {
                                var group = metadata[groupIndex]
                                if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val slotCount = 8 - ((groupIndex - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // The scan stops at the first filled key that the changed
                                        // set contains, so one match is enough and the rest of the
                                        // table is not read.
                                        if ((group and 0xffL) < 128L && changedSet.contains(keys[(groupIndex shl 3) + slot])) {
                                            signal = tracker.f
                                            break@scan
                                        }
                                        group = group shr 8
                                    }
                                    if (slotCount != 8) {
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
                }
                // The signal is sent after the lock on tracker.a is released, and at most once per
                // call.
                signal?.o(Unit)
                return Unit
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val action = captured as (Any?) -> Any?
                action.invoke(first)
                return Unit
            }
            8 -> {
                val mode = captured as d_2
                val firstRect = b2.z_2.B(first as RectF)
                val secondRect = b2.z_2.B(second as RectF)
                // Only mode.l equal to 25 uses g on the two converted rectangles. Every other
                // value calls a on the second rectangle with b of the first, so the argument order
                // differs between the two cases.
                val matches: Boolean = when (mode.l) {
                    25 -> firstRect.g(secondRect)
                    else -> secondRect.a(firstRect.b())
                }
                return matches
            }
            9 -> {
                val collector = captured as db.v_2
                // This branch folds over coroutine context elements, carrying a count in first. A
                // mismatching element sets the count to Int.MIN_VALUE, and later increments leave
                // it negative. For elements that match, match, differ the result is Int.MIN_VALUE,
                // and for differ, match, match it is Int.MIN_VALUE + 2.
                var count = first as Int
                val element = second as fa.e_2
                val key = element.key
                val collected = collector.m.get(key)
                // The element whose key is za.q_2.m is checked by walking its parent chain instead
                // of being compared directly.
                if (key == za.q_2.m) {
                    val collectJob = collected as za.u0?
                    var job: za.u0? = element as za.u0?
                    var emissionParent: za.u0? = null
                    // Walk up through scope coroutines until the collector's job or a foreign job is reached.
                    while (job != null) {
                        // The walk stops at the collector's own job or at the first job that is
                        // not an eb.q_2, and records that job as the emission parent.
                        if (job === collectJob || job !is eb.q_2) {
                            emissionParent = job
                            break
                        }
                        // Parents of eb.q_2 jobs are found through the handle stored in za.b1_2.m.
                        // A job with no handle ends the walk with a null parent.
                        val handle = za.b1_2.m.get(job) as za.j?
                        if (handle != null) {
                            job = handle.parent
                            continue
                        }
                        job = null
                    }
                    // Emitting from a job whose chain does not lead to the collector's job throws.
                    // When both are null, the check passes.
                    if (emissionParent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $emissionParent, expected child of $collectJob.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collector job adds nothing to the count, even though the check
                    // passed.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collected) {
                    // Any other element that is not the same instance as the collector's element
                    // makes the whole fold fail through the negative count.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            10 -> {
                val state = captured as UpdateUiState
                val composer = first as d1.k0_2
                // B(1) is passed as the changed flags of the nested UpdateScreen call, as the
                // other screen-forwarding branches do with their own values.
                UpdateScreenKt.UpdateScreen(state, composer, d1.r_2.B(1))
                return Unit
            }
            11 -> {
                val viewModel = captured as UpdateViewModel
                val downloaded = first as Long
                val total = second as Long
                // Each callback stores a new Downloading built from the downloaded and total
                // values exactly as received.
                viewModel.progress.i(null, Downloading(downloaded, total))
                return Unit
            }
            12 -> {
                val content = captured as t0.t0_2
                val composer = first as d1.k0_2
                i0.s_2.i(content, composer, d1.r_2.B(1))
                return Unit
            }
            13 -> {
                val dragHandler = captured as i0.d1_2
                // Only the a field of the second argument is forwarded to the drag handler, and
                // the first argument is ignored.
                dragHandler.e((second as a2.b_2).a)
                return Unit
            }
            14 -> {
                val content = captured as i0.y1_2
                val composer = first as d1.k0_2
                content.a(d1.r_2.B(1), composer)
                return Unit
            }
            15 -> {
                val activity = captured as MainActivity
                val composer = first as d1.k0_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val configuration = composer.j(AndroidCompositionLocals_androidKt.a) as Configuration
                    // 0x30 is the Android night-mode mask of uiMode and 32 its night-yes value, so
                    // dark theme is on only when the system reports night mode. A uiMode of 0x21
                    // gives 0x20 and turns it on, while 0x11 gives 0x10 and leaves it off.
                    val darkTheme = (configuration.uiMode and 0x30) == 32
                    val invalid = composer.h(activity) or composer.g(darkTheme)
                    var callback = composer.M()
                    // The remembered callback is rebuilt and stored with j0 only when h on the
                    // activity or g on the flag returns true, or when M returns the d1.l_2.a
                    // marker. Otherwise the stored callback is reused.
                    if (invalid || callback === d1.l_2.a) {
                        callback = c.d_2(1, activity, darkTheme)
                        composer.j0(callback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    d1.r_2.d(darkTheme, callback as (Any?) -> Any?, composer)
                    ThemeDefaults.AppContent(48, composer, false)
                } else {
                    composer.U()
                }
                return Unit
            }
            16 -> {
                val item = captured as l0.d_2
                val composer = first as d1.k0_2
                // The label read is wrapped between a0 with a fixed key and q(false), the same
                // bracketing that branches 17 and 18 use. The string itself is returned as the
                // branch result.
                composer.a0(666084174)
                val label = item.b_3
                composer.q(false)
                return label
            }
            17 -> {
                val classification = captured as TextClassification
                val composer = first as d1.k0_2
                composer.a0(950061013)
                val label = classification.label.toString()
                composer.q(false)
                return label
            }
            18 -> {
                val action = captured as RemoteAction
                val composer = first as d1.k0_2
                composer.a0(-1376593684)
                val title = action.title.toString()
                composer.q(false)
                return title
            }
            19 -> {
                val viewModel = captured as AppViewModel
                val composer = first as d1.k0_2
                AppNavigationKt.AppNavigation(viewModel, composer, d1.r_2.B(9))
                return Unit
            }
            20 -> {
                val account = captured as AccountWithRole
                val composer = first as d1.k0_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val modifier = u1.n_2.a
                    val rowModifier = f_2.t(v1_2.b(modifier, 1.0f), 16f, 14f)
                    val verticalAlignment = u1.b_2.v
                    // The row's measure policy, key hash, locals and materialized modifier are all
                    // computed before d0 starts the node, because the setters below apply them to
                    // that node.
                    val rowPolicy = p1_2.a(l_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    val nodeFactory = s2.f_2.b
                    composer.d0()
                    // S selects between k with the node factory and m0. In both cases, the setters
                    // that follow apply the policy, locals, key hash and modifier.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    val setMeasurePolicy = s2.f_2.f
                    d1.r_2.z(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = s2.f_2.e
                    d1.r_2.z(composer, rowLocals, setLocals)
                    val setKeyHash = s2.f_2.g
                    d1.r_2.z(composer, rowKeyHash, setKeyHash)
                    val setKeyHashIfChanged = s2.f_2.h
                    d1.r_2.v(composer, setKeyHashIfChanged)
                    val setModifier = s2.f_2.d
                    d1.r_2.z(composer, rowMaterialized, setModifier)
                    // With the constant weight 1.0 this check never reports, and the message is
                    // reached only for a non-positive weight.
                    if (!(1.0f > 0.0)) {
                        c0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = x0(1.0f, true)
                    val columnPolicy = y_2.a(l_2.c, u1.b_2.x, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = u1.a_2.c(composer, weight)
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, columnPolicy, setMeasurePolicy)
                    d1.r_2.z(composer, columnLocals, setLocals)
                    // q5.d_2.s applies the column's key hash with the same setKeyHash and
                    // setKeyHashIfChanged that the row used through two separate calls.
                    q5.d_2.s(columnKeyHash, composer, setKeyHash, composer, setKeyHashIfChanged)
                    d1.r_2.z(composer, columnMaterialized, setModifier)
                    val name = account.name
                    val nameSize = yb.l_2.f0(16)
                    val nameLineHeight = yb.l_2.f0(20)
                    val fontWeight = h3.k_2.p
                    val colorSchemeLocal = z0.d0_2.a
                    // The name text uses colour q of the colour-scheme local, size f0(16), line
                    // height f0(20) and the shared font weight. The role below uses colour s,
                    // f0(13), f0(16) and a top offset of 2.
                    i6_2.b(name, null, (composer.j(colorSchemeLocal) as z0.c0_2).q, nameSize, null, fontWeight, null, 0L, null, null, nameLineHeight, 0, false, 0,
                            0, null, composer, 1597440, 48, 260010)
                    val role = account.role
                    val roleModifier = f_2.w(modifier, 0.0f, 2f, 0.0f, 0.0f, 13)
                    val roleSize = yb.l_2.f0(13)
                    val roleLineHeight = yb.l_2.f0(16)
                    i6_2.b(role, roleModifier, (composer.j(colorSchemeLocal) as z0.c0_2).s, roleSize, null, null, null, 0L, null, null, roleLineHeight, 0, false,
                            0, 0, null, composer, 24624, 48, 260072)
                    // The two q(true) calls close the column and then the row, in reverse order of
                    // opening. Dropping one leaves the row node unclosed.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.U()
                }
                return Unit
            }
            21 -> {
                val callbacks = captured as ChatDrawerCallbacks
                val composer = first as d1.k0_2
                ChatScreensKt.ChatDrawer(callbacks, composer, d1.r_2.B(1))
                return Unit
            }
            22 -> {
                val state = captured as ChatDrawerState
                val composer = first as d1.k0_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val loaded = state as? LoadedState
                    // A chat without an id is new; one with an id but a blank title is untitled.
                    val fallbackLabel = if (loaded?.id == null) R.string.chat_new else R.string.chat_untitled
                    composer.a0(1637165371)
                    // A null title becomes an empty string, so a0 tests a null title the same way
                    // as an empty one.
                    var title: String? = loaded?.title
                    if (title == null) {
                        title = ""
                    }
                    // The fallback lookup happens between a0 and q(false), so the resource read is
                    // grouped under that key.
                    if (wa.f_2.a0(title)) {
                        title = qb.m_2.q(fallbackLabel, composer)
                    }
                    composer.q(false)
                    val titleSize = yb.l_2.f0(20)
                    val titleLineHeight = yb.l_2.f0(20)
                    val fontWeight = h3.k_2.p
                    i6_2.b(title, null, (composer.j(z0.d0_2.a) as z0.c0_2).q, titleSize, null, fontWeight, null, 0L, null, null, titleLineHeight, 2,
                            false, 1, 0, null, composer, 1597440, 25008, 239530)
                } else {
                    composer.U()
                }
                return Unit
            }
            23 -> {
                val pill = captured as StatusPillMapping
                val composer = first as d1.k0_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    val label = pill.label
                    // The pill text takes its style from the o field of the y6_2.a local and its
                    // colour from the pill's content colour, with padding 8 and 3 applied through
                    // f_2.t.
                    val textStyle = (composer.j(y6_2.a) as x6_2).o
                    val color = pill.colors.content
                    i6_2.b(label, f_2.t(u1.n_2.a, 8f, 3f), color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            textStyle, composer, 48, 0, 131064)
                } else {
                    composer.U()
                }
                return Unit
            }
            24 -> {
                val error = captured as AudioError
                val composer = first as d1.k0_2
                AudioErrorScreenKt.AudioErrorContent(error, composer, d1.r_2.B(1))
                return Unit
            }
            25 -> {
                val observer = captured as s1.u_2
                val changedSet = first as Set<*>
                val pending = observer.b
                // pending is updated without a lock: each attempt builds a new value from the one
                // just read, and compareAndSet installs it only if no other thread replaced it in
                // between.
                outer@ while (true) {
                    val current = pending.get()
                    val updated: Collection<*>
                    // A null value takes the changed set as it is. A Set value is combined with
                    // the new set through yb.d_2.y, and a List value through ca.l_2.i0 with the
                    // new set converted by yb.d_2.x.
                    if (current == null) {
                        updated = changedSet
                    } else if (current is Set<*>) {
                        updated = yb.d_2.y(arrayOf<Set<*>>(current, changedSet))
                    } else {
                        if (current !is List<*>) {
                            // Any other kind of pending value is reported through d1.m_2.b, and
                            // the branch returns null without storing anything.
                            d1.m_2.b("Unexpected notification")
                            return null
                        }
                        updated = ca.l_2.i0(yb.d_2.x(changedSet), current)
                    }
                    // A failed compareAndSet is retried while the value is still the one read.
                    // Once another thread has changed it, the whole merge restarts from a fresh
                    // read, so no notification is dropped.
                    while (!pending.compareAndSet(current, updated)) {
                        if (pending.get() !== current) {
                            continue@outer
                        }
                    }
                    // Only when c returns true is a new n0_2 task passed to observer.a. Otherwise
                    // the merged value stays in pending for a later call.
                    if (observer.c()) {
                        observer.a.invoke(androidx.lifecycle.n0_2(observer, 28))
                    }
                    return Unit
                }
            }
            26 -> {
                val selection = captured as LibrarySelection
                val composer = first as d1.k0_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // The selection count is the single format argument of the library selection
                    // title, so selecting 3 items formats the string with 3.
                    val title = qb.m_2.r(R.string.library_selection_title, arrayOf<Any?>(selection.selected.size), composer)
                    val titleSize = yb.l_2.f0(20)
                    val titleLineHeight = yb.l_2.f0(20)
                    val fontWeight = h3.k_2.p
                    i6_2.b(title, null, (composer.j(z0.d0_2.a) as z0.c0_2).q, titleSize, null, fontWeight, null, 0L, null, null, titleLineHeight, 0,
                            false, 0, 0, null, composer, 1597440, 48, 260010)
                } else {
                    composer.U()
                }
                return Unit
            }
            27 -> {
                val callbacks = captured as LibraryCallbacks
                val composer = first as d1.k0_2
                val changed = second as Int
                if (composer.R(changed and 1, (changed and 3) != 2)) {
                    // The cancel control calls onCancelSelection, carries the string
                    // "library-selection-cancel" attached through t2.i0_2.s, and shows
                    // LibraryScreenKt.cancelLabel.
                    z0.r_2.f(callbacks.onCancelSelection, t2.i0_2.s(u1.n_2.a, "library-selection-cancel"), false, null, null, LibraryScreenKt.cancelLabel, composer,
                            1572912, 60)
                } else {
                    composer.U()
                }
                return Unit
            }
            28 -> {
                val content = captured as t.g0_2
                val composer = first as d1.k0_2
                content.a(d1.r_2.B(1), composer)
                return Unit
            }
            else -> {
                // Every index outside 0 through 28, including negative ones, reaches this branch.
                // a is called on the change before the a field of the offset is stored into
                // offsetRef.l.
                val offsetRef = captured as kotlin.jvm.internal.u_2
                val change = first as n2.u_2
                val offset = second as a2.b_2
                change.a()
                offsetRef.l = offset.a
                return Unit
            }
        }
    }
}
