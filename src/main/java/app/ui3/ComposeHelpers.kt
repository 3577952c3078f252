/*
 * Gathers static helpers for a Compose-based UI: host-name canonicalization over an IPv6 literal
 * parser, navigation composables, selection-handle offset math, autofill structure filling, cached
 * vector icons and small encoders. In navigation, BackstackContent turns keys into entries through
 * entryProvider, mapEntries wraps them and records their keys, NavDisplayContent derives the
 * current and previous scenes plus back handling, and SceneContent drives the animated switch
 * between scenes. Each composable builds a dirty word from changed and its own argument checks,
 * runs its body only when composer.R returns true, and normally ends by giving the composer's
 * scope a holder of its arguments. Icon getters fill companion fields on first use.
 */
package app.ui3

import app.ui.e0_2
import app.handlers.b0_2
import app.handlers.o_2
import app.handlers.u_2
import app.handlers.x_2
import app.handlers.y_2
import android.os.Build
import android.view.DragEvent
import android.view.View
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import android.window.BackEvent
import app.compose.v1_2
import b2.o0_2
import ca.m_2
import ca.w_2
import app.ui2.a1_2
import app.ui2.a2_2
import app.ui2.f0_2
import app.ui2.k0_2
import app.ui2.l_2
import app.ui2.r_2
import g2.f_2
import h1.m0_2
import java.net.IDN
import java.net.InetAddress
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject
import q.a0_2
import s1.s_2
import app.animation.q1_2
import app.animation.x1_2
import app.animation.z0_2
import t0.t0_2
import t0.t_2
import t2.i0_2
import u1.n_2
import u1.q_2
import app.slider.h_2
import z0.c0_2
import z0.d0_2
import z0.i6_2
import z0.k5_2
import z0.l1_2
import z2.g_2

/**
 * Subclasses provide only decodeBytes; decode is the one instance entry point, and every other
 * member is a companion static that needs no instance.
 */
abstract class ComposeHelpers {
    /**
     * Receives the source together with its buffer p, which decode has already tested, so an
     * implementation can index the backing array from 0.
     */
    abstract fun decodeBytes(buffer: s6.a_2, buffer1: ByteBuffer): n5.c0_2

    fun decode(src: s6.a_2): n5.c0_2 {
        val data = src.p
        // The condition passed to q5.a_2.c holds only when p is at position 0, exposes a backing
        // array and starts that array at offset 0, so array index 0 is the buffer's first byte; a
        // sliced buffer or one whose position has advanced fails it.
        q5.a_2.c(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeBytes(src, data)
    }

    companion object {
        /**
         * Filled by getAutoMirroredArrowBackIcon on its first call and returned as-is afterwards;
         * null means the icon has not been built yet, and resetting it to null makes the next call
         * build it again.
         */
        @JvmField
        var _autoMirroredArrowBackIcon: f_2? = null

        /**
         * Cache behind getFilledAddIcon, filled the same way on first use.
         */
        @JvmField
        var _filledAddIcon: f_2? = null

        /**
         * Cache behind getFilledEditNoteIcon, filled on first use.
         */
        @JvmField
        var _filledEditNoteIcon: f_2? = null

        @JvmField
        var spareIconCacheD: f_2? = null

        @JvmField
        var spareIconCacheE: f_2? = null

        /**
         * Cache behind getOutlinedDriveFileMoveIcon, filled on first use.
         */
        @JvmField
        var _outlinedDriveFileMoveIcon: f_2? = null

        @JvmField
        var spareIconCacheG: f_2? = null

        @JvmField
        var spareIconCacheH: f_2? = null

        /**
         * Wraps every entry through toSemanticsEntry, then hands the wrapped list to
         * recordEntryKeys and returns it in input order. Two sets are shared by all entries and by
         * recordEntryKeys: savedStateKeys, to which recordEntryKeys adds every key, and
         * failedSaveKeys, which is only passed through to the t7.a_2 and c.b_2 objects. Only bits
         * 4 to 6 of changed reach the callees, the slot of their second parameter, which receives
         * currentKeys in both.
         */
        @JvmStatic
        fun mapEntries(entries: List<*>, currentKeys: List<*>, composer: k0_2, changed: Int): ArrayList<t7.f_2> {
            val empty = l_2.a
            var remembered = composer.M()
            // The set is created only when the value read from the composer is the l_2.a object
            // itself; it is then given to j0, and any other value read here is cast and used as
            // the set.
            if (remembered === empty) {
                remembered = LinkedHashSet<Any?>()
                composer.j0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val savedStateKeys = remembered as MutableSet<Any?>
            var remembered1 = composer.M()
            if (remembered1 === empty) {
                // Built the same way as the set above but as a separate object, so keys added to
                // one never appear in the other.
                remembered1 = LinkedHashSet<Any?>()
                composer.j0(remembered1)
            }
            @Suppress("UNCHECKED_CAST")
            val failedSaveKeys = remembered1 as MutableSet<Any?>
            // Opens a group that the q(false) after the loop closes; recordEntryKeys runs after
            // that close, outside the group, so the pair must stay balanced.
            composer.a0(110758886)
            val mapped: ArrayList<t7.f_2>
            // Both branches yield one wrapped entry per input element in the same order; one
            // indexes the RandomAccess list, the other iterates and sizes its list with
            // m_2.T(entries, 10). Each element is cast to t7.f_2, so any other element type throws
            // ClassCastException.
            if (entries is RandomAccess) {
                mapped = ArrayList(entries.size)
                for (index in 0 until entries.size) {
                    mapped.add(
                        toSemanticsEntry(entries[index] as t7.f_2, currentKeys, savedStateKeys, failedSaveKeys, composer, changed and 0x70),
                    )
                }
            } else {
                mapped = ArrayList(m_2.T(entries, 10))
                for (entry in entries) {
                    mapped.add(
                        toSemanticsEntry(entry as t7.f_2, currentKeys, savedStateKeys, failedSaveKeys, composer, changed and 0x70),
                    )
                }
            }
            composer.q(false)
            // Runs only after every entry has been wrapped, so it sees the whole new list, and it
            // receives the wrapped entries rather than the inputs.
            recordEntryKeys(mapped, currentKeys, savedStateKeys, failedSaveKeys, composer, changed and 0x70)
            return mapped
        }

        /**
         * Returns a normalized host or null. Input containing a colon is read as an IPv6 literal,
         * with one pair of surrounding square brackets removed first; anything else is treated as
         * a domain name. Example: "[::1]" parses to fifteen zero bytes and a final 1, the zero run
         * covers bytes 0 to 13, so the output is one ':' for the run, a second ':' before the last
         * group, and that group's value written through L.
         */
        @JvmStatic
        fun canonicalizeHost(input: String): String? {
            if (input.contains(":")) {
                val address = (if (input.startsWith("[") && input.endsWith("]")) {
                    // Brackets are stripped only when both are present; otherwise the whole
                    // string, brackets included, goes to parseIpv6.
                    parseIpv6(input, start = 1, limit = input.length - 1)
                } else {
                    parseIpv6(input, start = 0, limit = input.length)
                }) ?: return null
                val bytes = address.address

                // A 16-byte result is printed in compressed form: first the longest run of zero
                // groups is found, then the groups are written with that run replaced by a pair of
                // colons.
                if (bytes.size == 16) {
                    // Byte offset and byte length of the run to collapse; an offset of -1 means no
                    // run qualifies and every group is printed.
                    var longestRunOffset = -1
                    var longestRunLength = 0
                    var i = 0
                    while (i < bytes.size) {
                        var j = i
                        // Advances over whole zero groups only; j starts even and grows by 2, so j
                        // + 1 stays inside the 16 bytes.
                        while (j < 16 && bytes[j].toInt() == 0 && bytes[j + 1].toInt() == 0) j += 2
                        val runLength = j - i
                        // A run must span at least 4 bytes, so a single zero group is printed as a
                        // group, not collapsed. The strict > keeps the first of two equal runs: in
                        // 1:0:0:2:0:0:3:4 the run at bytes 2 to 5 wins over bytes 8 to 11.
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = i
                            longestRunLength = runLength
                        }
                        // Skips the run plus the nonzero group that ended it, which cannot start a
                        // later run; with no run, this simply moves to the next group.
                        i = j + 2
                    }

                    val result = ec.j()
                    var index = 0
                    while (index < bytes.size) {
                        // Reaching the run writes one ':' and jumps over it; the separator written
                        // before the next group supplies the second ':'.
                        if (index == longestRunOffset) {
                            result.J(':'.code)
                            index += longestRunLength
                            // A run that reaches the end has no following group to supply the
                            // second ':', so it is written here; an all-zero address therefore
                            // comes out as "::".
                            if (index == 16) result.J(':'.code)
                        } else {
                            // Each printed group after index 0 is preceded by ':'.
                            if (index > 0) result.J(':'.code)
                            // Joins two bytes big-endian after masking off sign extension: bytes
                            // 0x20 and 0x01 give the value 0x2001.
                            result.L(
                                (((bytes[index].toInt() and 0xff) shl 8) or (bytes[index + 1].toInt() and 0xff)).toLong(),
                            )
                            index += 2
                        }
                    }
                    return result.y()
                }
                // IPv4 mapped address
                if (bytes.size == 4) return address.hostAddress
                // Reached only for an address of neither 16 nor 4 bytes; null is returned after
                // d7.m_2.g runs.
                d7.m_2.g("Invalid IPv6 address: '$input'")
                return null
            } else {
                try {
                    // IDN.toASCII converts Unicode labels to their ASCII form and throws
                    // IllegalArgumentException for labels it cannot convert, which the catch below
                    // turns into null; Locale.US keeps the lowercasing independent of the device
                    // locale.
                    val domainName = IDN.toASCII(input).lowercase(Locale.US)
                    // Empty input, or input that converts to an empty string, is rejected here.
                    if (domainName.isEmpty()) return null
                    // Reject forbidden characters.
                    if (domainName.any { it.code <= 0x1f || it.code >= 0x7f || " #%/:?@[\\]".indexOf(it) != -1 }) {
                        // The test runs after conversion and lowercasing, so "Ex Ample.com"
                        // becomes "ex ample.com" and is rejected for its space.
                        return null
                    }
                    return domainName
                } catch (e: IllegalArgumentException) {
                    return null
                }
            }
        }

        /**
         * Always throws IllegalArgumentException naming the expected text, the index and the
         * character found there; for data "ab", offset 1 and expected "digit" the message is:
         * Expected digit at index 1, but was 'b'. An offset outside data throws from data[offset]
         * before that exception is built.
         */
        @JvmStatic
        fun throwExpectedCharAt(data: String, offset: Int, expected: String): Nothing {
            throw IllegalArgumentException("Expected $expected at index $offset, but was '${data[offset]}'")
        }

        // Visits every visible, scrollable semantics node below root, depth-first.
        @JvmStatic
        fun traverseSemanticsTree(root: u_2, depth: Int, visitor: z2.f_2) {
            // Pending nodes sit on this stack and each pass takes the last one, so the walk is
            // depth-first; the method returns once the stack is empty.
            val stack = e1.e_2(arrayOfNulls<u_2>(16))
            // Only root's children are pushed at the start; root itself is never tested or
            // reported.
            var children = root.i(false, false)
            while (true) {
                // Appends the current children list at the end of the stack, whether it came from
                // root or from the node just accepted below.
                stack.d(stack.n, children)
                while (true) {
                    val count = stack.n
                    if (count == 0) return
                    val node = stack.k(count - 1) as u_2
                    // A node for which x_2.g is true, or that carries y_2.j, is dropped with its
                    // whole subtree, because its children are never pushed.
                    val hidden = x_2.g(node)
                    val config = node.d
                    val properties = config.l
                    if (!hidden && !properties.c(y_2.j)) {
                        // A node that passes those tests but has no coordinator throws instead of
                        // being skipped.
                        val coordinator = node.d()
                            ?: throw q5.d_2.i("Expected semantics node to have a coordinator.")
                        val bounds = qa.a_2.L(q2.x_2.e(coordinator, true))
                        // Bounds with zero or negative width or height also prune the node and its
                        // subtree.
                        if (bounds.a < bounds.c && bounds.b_3 < bounds.d) {
                            // A node is reported only when it has the o_2.e action, the y_2.w
                            // property, and that property's b.a() value above 0; a value of
                            // exactly 0 counts as not reportable.
                            val scrollAction = config.l.g(o_2.e) as oa.p?
                            val scrollRange = properties.g(y_2.w) as a3.l_2?
                            if (scrollAction != null && scrollRange != null &&
                                (scrollRange.b.a() as Number).toFloat() > 0.0f
                            ) {
                                // Depth grows only at reported nodes: below root at depth 0, a
                                // reported child gets 1 and a reported node under it gets 2,
                                // however many unreported nodes lie between.
                                val childDepth = 1 + depth
                                visitor.invoke(g_2(node, childDepth, bounds, coordinator))
                                // The reported node's subtree is walked by a recursive call at the
                                // new depth instead of through this stack, then the loop continues
                                // with the next pending node.
                                traverseSemanticsTree(node, childDepth, visitor)
                                continue
                            }
                            // An unreported node with usable bounds has its children pushed by the
                            // outer loop, at the current depth.
                            children = node.i(false, false)
                            break
                        }
                    }
                }
            }
        }

        /**
         * Lays out a column holding a 64-size box given color h and shape h0.e_2.a, with a 28-size
         * icon from state tinted with color i inside it; then title text from viewfConfig at size
         * 18, body text from screenA at size 13, and a z0.r_2.b element given screenMin with
         * content built from screenB. Colors come from the c0_2 value read through
         * composer.j(d0_2.a); the line heights 21.6 and 18.85 are 1.2 and 1.45 times the font
         * sizes.
         */
        @JvmStatic
        fun ScreenTitleContent(
            state: f_2,
            viewfConfig: String,
            screenA: String,
            screenB: String,
            screenMin: oa.a_2,
            parentOnBack: q_2,
            composer: k0_2,
            changed: Int,
        ) {
            composer.b0(952131586)
            // Each argument owns a three-bit slot: state bits 1 to 3, viewfConfig 4 to 6, screenA
            // 7 to 9, screenB 10 to 12, screenMin 13 to 15. A slot gets its higher value (4, 32,
            // 256, 2048, 16384) when the composer's check reports a change and its lower value
            // otherwise, and these checks run even when changed already carries slot bits.
            val dirty = changed or (if (composer.f(state)) 4 else 2) or (if (composer.f(viewfConfig)) 32 else 16) or
                (if (composer.f(screenA)) 256 else 128) or (if (composer.f(screenB)) 2048 else 1024) or
                (if (composer.h(screenMin)) 16384 else 8192)
            // The body is skipped only when bit 0 is clear and bits 1, 4, 7, 10, 13 and 16 are all
            // set; a check's lower branch sets its slot's bit and a higher branch does not, while
            // bit 16 can come only from changed.
            if (composer.R(dirty and 1, (0x12493 and dirty) != 74898)) {
                // The column's modifier is built on parentOnBack, not on a fresh modifier.
                val columnModifier = b0.f_2.u(parentOnBack.d(v1_2.c), 32f, 0.0f, 2)
                val horizontalAlignment = u1.b_2.y
                val columnPolicy = b0.y_2.a(b0.l_2.e, horizontalAlignment, composer, 54)
                val keyHash = composer.T.hashCode()
                val locals = composer.l()
                val materialized = u1.a_2.c(composer, columnModifier)
                val factory = s2.f_2.b
                // Node emission: d0, then k(factory) when composer.S is set or m0 otherwise, then
                // the r_2 calls that attach policy, locals, key hash, the onAttach step and the
                // modifier; the box below repeats the same sequence.
                composer.d0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                val setPolicy = s2.f_2.f
                r_2.z(composer, columnPolicy, setPolicy)
                val setLocals = s2.f_2.e
                r_2.z(composer, locals, setLocals)
                val setKeyHash = s2.f_2.g
                r_2.z(composer, keyHash, setKeyHash)
                val onAttach = s2.f_2.h
                r_2.v(composer, onAttach)
                val setModifier = s2.f_2.d
                r_2.z(composer, materialized, setModifier)
                val baseModifier = n_2.a
                val iconBoxSize = v1_2.i(baseModifier, 64f)
                val colorsLocal = d0_2.a
                // The box takes color h from the theme value while the icon inside takes color i,
                // so the two can differ.
                val iconBoxModifier = v.m_2.e(iconBoxSize, (composer.j(colorsLocal) as c0_2).h, h0.e_2.a)
                val boxPolicy = b0.q_2.d(u1.b_2.p, false)
                val boxKeyHash = composer.T.hashCode()
                val boxLocals = composer.l()
                val boxMaterialized = u1.a_2.c(composer, iconBoxModifier)
                composer.d0()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.m0()
                }
                r_2.z(composer, boxPolicy, setPolicy)
                r_2.z(composer, boxLocals, setLocals)
                // Where the column used separate r_2.z and r_2.v calls for the key hash and
                // onAttach, the box passes both to q5.d_2.s in one call.
                q5.d_2.s(boxKeyHash, composer, setKeyHash, composer, onAttach)
                r_2.z(composer, boxMaterialized, setModifier)
                val iconTint = (composer.j(colorsLocal) as c0_2).i
                // The icon's state argument comes first, so state's slot bits 1 to 3 pass through
                // unchanged with mask 0xe.
                l1_2.b(state, null, v1_2.i(baseModifier, 28f), iconTint, composer, (dirty and 0xe) or 0x1b0, 0)
                // Closes the box; the texts below go into the column, and the q(true) after them
                // closes the column, so the two closes must stay in this order.
                composer.q(true)
                val titleSize = yb.l_2.f0(18)
                val titleLineHeight = yb.l_2.k0(21.6f, 4294967296L)
                val titleWeight = h3.k_2.p
                val titleColor = (composer.j(colorsLocal) as c0_2).q
                // One 14-unit top offset is shared by the title and the z0.r_2.b element.
                val topPadding = 14f
                // Shifting dirty right by 3 moves viewfConfig's slot from bits 4 to 6 into bits 1
                // to 3, the slot of the first argument of i6_2.b: a changed viewfConfig, 32,
                // becomes 4.
                i6_2.b(
                    viewfConfig, b0.f_2.w(baseModifier, 0.0f, topPadding, 0.0f, 0.0f, 13), titleColor, titleSize, null,
                    titleWeight, null, 0L, null, o3.k_2(3), titleLineHeight, 0, false, 0, 0, null, composer,
                    (dirty shr 3 and 0xe) or 0x186030, 48, 258984,
                )
                val bodySize = yb.l_2.f0(13)
                val bodyLineHeight = yb.l_2.k0(18.85f, 4294967296L)
                val bodyColor = (composer.j(colorsLocal) as c0_2).s
                // screenA's slot at bits 7 to 9 is shifted right by 6 into the first-argument
                // slot, so 256 becomes 4.
                i6_2.b(
                    screenA, v1_2.n(b0.f_2.w(baseModifier, 0.0f, 6f, 0.0f, 0.0f, 13), 0.0f, 280f, 1), bodyColor,
                    bodySize, null, null, null, 0L, null, o3.k_2(3), bodyLineHeight, 0, false, 0, 0, null, composer,
                    (dirty shr 6 and 0xe) or 0x6030, 48, 259048,
                )
                // screenMin's slot moves from bits 13 to 15 down by 12, so 16384 becomes 4;
                // screenB's slot is never passed on, since screenB is only captured in the ae.c_2
                // content.
                z0.r_2.b(
                    screenMin, b0.f_2.w(baseModifier, 0.0f, topPadding, 0.0f, 0.0f, 13), false, null, null, null, null,
                    null, n1.k_2.d(-669920804, ae.c_2(screenB, 6), composer), composer,
                    (dirty shr 12 and 0xe) or 0x30000030, 508,
                )
                composer.q(true)
            } else {
                composer.U()
            }
            // When the composer returns a scope, its d receives an h_2 built from the original
            // arguments and the caller's changed, not dirty.
            val scope: a2_2? = composer.s()
            if (scope != null) {
                scope.d = h_2(state, viewfConfig, screenA, screenB, screenMin, parentOnBack, changed)
            }
        }

        /**
         * Shows a list of entries as scenes. It rejects an empty list, wraps the entries with a
         * remembered saved-state decorator and a wrapper built over the latest entries, derives
         * the current scene, overlay scenes and the chain of previous scenes, keeps a navigation
         * state in step with them, wires back handling to onBack when the current scene has
         * entries to return to, and passes everything to SceneContent.
         */
        @JvmStatic
        fun NavDisplayContent(
            entries: ArrayList<*>,
            modifier: q_2,
            alignment: u1.d_2,
            sceneStrategies: List<*>,
            sceneDecorators: List<*>,
            transitionSpec: oa.l_2,
            popTransitionSpec: oa.l_2,
            predictivePopTransitionSpec: oa.p,
            onBack: oa.a_2,
            composer: k0_2,
            changed: Int,
            changed1: Int,
        ) {
            composer.b0(-1914095277)
            // A slot is computed only when the caller left its two bits, such as changed and 6, at
            // zero; a caller that already knows the state passes it through untouched. Slots 5 and
            // 6, bits 16 to 21, belong to no parameter here and are filled from checks on null.
            var dirty = if ((changed and 6) == 0) (if (composer.h(entries)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.f(alignment)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.h(sceneStrategies)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.h(sceneDecorators)) 16384 else 8192)
            if ((0x30000 and changed) == 0) dirty = dirty or (if (composer.f(null)) 131072 else 65536)
            if ((0x180000 and changed) == 0) dirty = dirty or (if (composer.h(null)) 1048576 else 524288)
            if ((0xc00000 and changed) == 0) dirty = dirty or (if (composer.h(transitionSpec)) 8388608 else 4194304)
            if ((0x6000000 and changed) == 0) dirty = dirty or (if (composer.h(popTransitionSpec)) 67108864 else 33554432)
            if ((0x30000000 and changed) == 0) {
                dirty = dirty or (if (composer.h(predictivePopTransitionSpec)) 536870912 else 268435456)
            }
            // onBack is slot 0 of the second word, so its change flag is the value 4 in dirty1.
            val dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(onBack)) 4 else 2) else changed1
            // Mask 0x12492493 keeps bit 0 and the lower bit of all ten slots; the body is skipped
            // only when every slot shows its lower value, bit 0 is clear and dirty1 and 3 equals
            // 2.
            if (composer.R(dirty and 1, (dirty and 0x12492493) != 306783378 || (dirty1 and 3) != 2)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.U()
                }
                composer.r()
                // An empty list calls d7.m_2.j and returns, and this return also skips the scope
                // update at the end.
                if (entries.isEmpty()) {
                    d7.m_2.j("NavDisplay entries cannot be empty")
                    return
                }
                // Repacks slots: entries stays in bits 1 to 3, sceneStrategies moves from 10 to 12
                // down to 4 to 6, sceneDecorators from 13 to 15 to 7 to 9, slot 5 to 10 to 12, and
                // onBack from dirty1's bits 1 to 3 up to 13 to 15. Only the entries slot is used,
                // through mappedChanged and 0xe.
                val shifted = dirty shr 6
                val mappedChanged = (shifted and 0x380) or ((dirty and 0xe) or (shifted and 0x70)) or
                    (shifted and 0x1c00) or (dirty1 shl 12 and 0xe000)
                r_2.x(onBack, composer)
                composer.a0(-984503628)
                composer.q(false)
                val empty = l_2.a
                var remembered = composer.M()
                // Built once: a single new s_2 map is shared by the nd.z_2 key provider and the
                // a1_2 holder content, so both refer to the same map for as long as this decorator
                // is kept.
                if (remembered === empty) {
                    val stateMap = s_2()
                    val keyProvider = nd.z_2(stateMap, 18)
                    val holderContent = a1_2(stateMap, 15)
                    val decoratorContent = n1.f_2(-1714993007, holderContent, true)
                    remembered = v7.e_2(keyProvider, decoratorContent)
                    composer.j0(remembered)
                }
                val savedStateDecorator = remembered as v7.e_2
                val entriesState = r_2.x(entries, composer)
                // The wrapper content is built over the value r_2.x returns for entries, not over
                // the entries list itself.
                val wrapperContent = n1.k_2.d(1077673004, a1_2(entriesState, 14), composer)
                val wrapperKey = x1_2(17)
                // mapEntries receives the decorator list made by ca.k_2.m0 from null, the
                // saved-state decorator and a t7.g_2 wrapper in the position of its currentKeys
                // parameter. Its changed is mappedChanged and 0xe, and because mapEntries forwards
                // only bits 4 to 6, its callees receive 0 from this call.
                val decorated = mapEntries(
                    entries,
                    ca.k_2.m0(null, savedStateDecorator, t7.g_2(wrapperKey, wrapperContent)),
                    composer,
                    mappedChanged and 0xe,
                )
                // Scenes are rebuilt on the first pass, or when the list copy of sceneStrategies
                // or the decorated list fails the f check.
                val scenesChanged = composer.f(ca.l_2.o0(sceneStrategies)) or composer.f(decorated)
                var sceneStateHolder = composer.M()
                var index = 0
                if (scenesChanged || sceneStateHolder === empty) {
                    val scenes = yb.d_2.z(v7.a_2.a(decorated, sceneStrategies, sceneDecorators))
                    ca.l_2.g0(scenes)
                    // ca.l_2.Z selects the overlays, ca.l_2.g0 the current scene and ca.l_2.a0 the
                    // scene that seeds previousScenes; each overlay must be a v7.b_2 or the cast
                    // throws.
                    val overlays = ca.l_2.Z(scenes)
                    val overlayScenes = ArrayList<v7.b_2>(overlays.size)
                    for (k in 0 until overlays.size) {
                        overlayScenes.add(overlays[k] as v7.b_2)
                    }
                    val currentScene = ca.l_2.g0(scenes) as v7.c_2
                    val previousScenes = yb.d_2.z(ca.l_2.a0(scenes) as v7.c_2)
                    // Walks backward from the seed: each pass reads b() of the element ca.l_2.b0
                    // returns and, while that list is non-empty, builds a scene from it and
                    // inserts it at index 0, so the next pass starts from that new scene. The loop
                    // stops only at the first scene whose b() is null or empty.
                    while (true) {
                        val scene = ca.l_2.b0(previousScenes) as v7.c_2?
                        val previousEntries = scene?.b()
                        if (previousEntries != null && !previousEntries.isEmpty()) {
                            val previousScene = v7.a_2.a(previousEntries, sceneStrategies, sceneDecorators)
                            previousScenes.add(0, previousScene)
                        }
                        if (previousEntries == null || previousEntries.isEmpty()) {
                            // One occurrence of currentScene is removed before the v7.g_2 is
                            // stored, so a seed that was the current scene does not stay in the
                            // previous list.
                            previousScenes.remove(currentScene)
                            sceneStateHolder = v7.g_2(decorated, overlayScenes, currentScene, previousScenes)
                            composer.j0(sceneStateHolder)
                            break
                        }
                    }
                }
                // sceneState.c is the current scene and d the previous scenes, as stored in the
                // v7.g_2 built above.
                val sceneState = sceneStateHolder as v7.g_2
                val currentScene = sceneState.c
                val currentSceneInfo = v7.d_2(currentScene)
                val previousScenes = sceneState.d
                // One v7.d_2 per previous scene, in the same order.
                val previousInfos = ArrayList<v7.d_2>(m_2.T(previousScenes, 10))
                val size = previousScenes.size
                while (index < size) {
                    val item = previousScenes[index]
                    index++
                    previousInfos.add(v7.d_2(item as v7.c_2))
                }
                var remembered2 = composer.M()
                val noOverlays = ca.u_2.l
                // navigationState is created once from the first pass's values; later values reach
                // it only through the f0_2 effect below, which is rebuilt when any of its three
                // inputs fails the h check.
                if (remembered2 === empty) {
                    remembered2 = y7.e_2(currentSceneInfo, previousInfos, noOverlays)
                    composer.j0(remembered2)
                }
                val navigationState = remembered2 as y7.e_2
                val infoChanged = composer.h(currentSceneInfo) or composer.h(previousInfos) or composer.h(noOverlays)
                var updateEffect = composer.M()
                if (infoChanged || updateEffect === empty) {
                    updateEffect = f0_2(navigationState, currentSceneInfo, previousInfos, noOverlays, 6)
                    composer.j0(updateEffect)
                }
                r_2.i(updateEffect as oa.a_2, composer)
                // Back handling is enabled only when the current scene's b() list is non-empty,
                // the same list that starts the previous-scene chain.
                val backEnabled = !currentScene.b().isEmpty()
                // dirty1 and 0xe equal to 4 means onBack's slot already carries the changed value,
                // so the callback is rebuilt without another check.
                val backChanged = composer.h(entries) or composer.f(currentScene) or ((dirty1 and 0xe) == 4)
                var backCallback = composer.M()
                if (backChanged || backCallback === empty) {
                    // e0_2 captures entries, the current scene and onBack, and is rebuilt whenever
                    // any of them changes.
                    backCallback = e0_2(entries, currentScene, onBack, 11)
                    composer.j0(backCallback)
                }
                qb.o_2.d(navigationState, backEnabled, null, backCallback as oa.a_2, composer, 0)
                // SceneContent's changed is rebuilt slot by slot: modifier and alignment move up
                // by 3 bits into its slots 2 and 3, slot 6 moves down by 6 into its slot 4, and
                // the three transition specs move down by 6 from bits 22 to 30 into 16 to 24.
                // Slots 0 and 1 stay 0, so SceneContent checks sceneState and navigationState
                // itself.
                SceneContent(
                    sceneState, navigationState, modifier, alignment, transitionSpec, popTransitionSpec,
                    predictivePopTransitionSpec, composer,
                    (dirty shl 3 and 0x1f80) or (shifted and 0xe000) or (0x70000 and shifted) or
                        (0x380000 and shifted) or (shifted and 0x1c00000),
                )
            } else {
                composer.U()
            }
            val scope: a2_2? = composer.s()
            if (scope != null) {
                // The scope holder receives both original changed words, not the dirty words
                // computed here.
                scope.d = w7.e_2(
                    entries, modifier, alignment, sceneStrategies, sceneDecorators, transitionSpec,
                    popTransitionSpec, predictivePopTransitionSpec, onBack, changed, changed1,
                )
            }
        }

        /**
         * Turns a backstack of keys into entries with entryProvider and shows them through
         * NavDisplayContent. The entry list is rebuilt only when the list copy of backstack fails
         * the f check, and the entries are wrapped by mapEntries with entryDecorators before being
         * passed on.
         */
        @JvmStatic
        fun BackstackContent(
            backstack: List<*>,
            modifier: q_2,
            alignment: u1.d_2,
            onBack: oa.a_2,
            entryDecorators: List<*>,
            sceneStrategies: List<*>,
            sceneDecorators: List<*>,
            transitionSpec: oa.l_2,
            popTransitionSpec: oa.l_2,
            predictivePopTransitionSpec: oa.p,
            entryProvider: oa.l_2,
            composer: k0_2,
            changed: Int,
        ) {
            composer.b0(1398581072)
            // Only backstack and entryDecorators are checked here; the other slots are ORed in as
            // fixed bits, and dirty1 checks only entryProvider, in bits 7 to 9.
            val dirty = changed or (if (composer.h(backstack)) 4 else 2) or 0x5b0 or
                (if (composer.h(entryDecorators)) 16384 else 8192) or 0x16d90000
            val dirty1 = (if (composer.h(entryProvider)) 256 else 128) or 0x12
            var index = 0
            val modifier1: q_2
            val alignment1: u1.d_2
            val sceneStrategies1: List<*>
            val sceneDecorators1: List<*>
            val transitionSpec1: oa.l_2
            val popTransitionSpec1: oa.l_2
            val predictivePopTransitionSpec1: oa.p
            val onBack1: oa.a_2
            // Same skip rule as NavDisplayContent, with dirty1 compared over mask 0x93 against
            // 146.
            if (composer.R(dirty and 1, (0x12492493 and dirty) != 306783378 || (dirty1 and 0x93) != 146)) {
                composer.W()
                val empty = l_2.a
                val maskedDirty: Int
                val maskedDirty1: Int
                // With bit 0 of changed set and composer.z() false, the given arguments are kept;
                // in every other case modifier, alignment, onBack, strategies, decorators and the
                // three specs are all replaced with fixed values, whatever the caller passed.
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.U()
                    maskedDirty = dirty and 0x8ff8e3ff.toInt()
                    maskedDirty1 = dirty1 and 0x7e.inv()
                    modifier1 = modifier
                    alignment1 = alignment
                    onBack1 = onBack
                    sceneStrategies1 = sceneStrategies
                    sceneDecorators1 = sceneDecorators
                    transitionSpec1 = transitionSpec
                    popTransitionSpec1 = popTransitionSpec
                    predictivePopTransitionSpec1 = predictivePopTransitionSpec
                } else {
                    val topStart = u1.b_2.l
                    val backstackChanged = composer.h(backstack)
                    var remembered = composer.M()
                    if (backstackChanged || remembered === empty) {
                        // The replacement onBack is ca.r_2(1, backstack), rebuilt whenever
                        // backstack fails the h check.
                        remembered = ca.r_2(1, backstack)
                        composer.j0(remembered)
                    }
                    onBack1 = remembered as oa.a_2
                    sceneStrategies1 = yb.d_2.x(v7.j())
                    maskedDirty = dirty and 0x8ff8e3ff.toInt()
                    maskedDirty1 = dirty1 and 0x7e.inv()
                    popTransitionSpec1 = w7.k_2(0)
                    transitionSpec1 = x1_2(29)
                    predictivePopTransitionSpec1 = ud.a_2(8)
                    modifier1 = n_2.a
                    sceneDecorators1 = ca.u_2.l
                    alignment1 = topStart
                }
                composer.r()
                // Tested after the replacement values are chosen; an empty backstack returns early
                // and skips the scope update.
                if (backstack.isEmpty()) {
                    d7.m_2.j("NavDisplay backstack cannot be empty")
                    return
                }
                // Shifting right by 9 moves entryDecorators' slot from bits 13 to 15 down to 4 to
                // 6, which mapEntries reads as the slot of its second parameter, here
                // entryDecorators.
                val mappedChanged = (maskedDirty shr 9 and 0x70) or (maskedDirty and 0xe) or (maskedDirty1 and 0x380)
                val keysChanged = composer.f(ca.l_2.o0(backstack))
                var remembered = composer.M()
                // entryProvider is called once per key in backstack order, each result must be a
                // t7.f_2 or the cast throws, and the list is reused until the keys change.
                if (keysChanged || remembered === empty) {
                    val entries: ArrayList<t7.f_2>
                    if (backstack is RandomAccess) {
                        entries = ArrayList(backstack.size)
                        val size = backstack.size
                        // index starts at 0 from its declaration above and is used only by this
                        // loop.
                        while (index < size) {
                            entries.add(entryProvider.invoke(backstack[index]) as t7.f_2)
                            index++
                        }
                    } else {
                        entries = ArrayList(m_2.T(backstack, 10))
                        for (key in backstack) {
                            entries.add(entryProvider.invoke(key) as t7.f_2)
                        }
                    }
                    remembered = entries
                    composer.j0(remembered)
                }
                // The wrapped entries go to NavDisplayContent with a fixed changed word and a
                // changed1 of 0, so onBack's slot is checked there.
                NavDisplayContent(
                    mapEntries(remembered as List<*>, entryDecorators, composer, mappedChanged and 0x70),
                    modifier1, alignment1, sceneStrategies1, sceneDecorators1, transitionSpec1, popTransitionSpec1,
                    predictivePopTransitionSpec1, onBack1, composer, 1794480, 0,
                )
            } else {
                composer.U()
                // When skipped, the caller's arguments are kept as-is for the scope below.
                modifier1 = modifier
                alignment1 = alignment
                onBack1 = onBack
                sceneStrategies1 = sceneStrategies
                sceneDecorators1 = sceneDecorators
                transitionSpec1 = transitionSpec
                popTransitionSpec1 = popTransitionSpec
                predictivePopTransitionSpec1 = predictivePopTransitionSpec
            }
            // The scope holder gets the values actually used, including any replacements chosen
            // above, plus the original changed.
            val scope: a2_2? = composer.s()
            if (scope != null) {
                scope.d = w7.d_2(
                    backstack, modifier1, alignment1, onBack1, entryDecorators, sceneStrategies1, sceneDecorators1,
                    transitionSpec1, popTransitionSpec1, predictivePopTransitionSpec1, entryProvider, changed,
                )
            }
        }

        /**
         * Animates from the shown scene to the current scene of sceneState. It keeps remembered
         * maps of scenes and z values by scene key, decides whether the change is a pop or a
         * predictive back gesture, picks the top scene, builds a content transform, and hands the
         * transition to s.i_2.a with content that receives the overlays and a map of entry keys
         * per scene.
         */
        @JvmStatic
        fun SceneContent(
            sceneState: v7.g_2,
            navigationState: y7.e_2,
            modifier: q_2,
            alignment: u1.d_2,
            transitionSpec: oa.l_2,
            popTransitionSpec: oa.l_2,
            predictivePopTransitionSpec: oa.p,
            composer: k0_2,
            changed: Int,
        ) {
            composer.b0(-303833701)
            // Slot layout: sceneState 0, navigationState 1, modifier 2, alignment 3, a check on
            // null in slot 4, then transitionSpec, popTransitionSpec and
            // predictivePopTransitionSpec in slots 5 to 7.
            var dirty = if ((changed and 6) == 0) (if (composer.f(sceneState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.f(navigationState)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.f(alignment)) 2048 else 1024)
            if ((changed and 0x6000) == 0) dirty = dirty or (if (composer.h(null)) 16384 else 8192)
            if ((changed and 0x30000) == 0) dirty = dirty or (if (composer.h(transitionSpec)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composer.h(popTransitionSpec)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.h(predictivePopTransitionSpec)) 8388608 else 4194304)
            }
            // Skipped only when bit 0 is clear and bits 1, 4, 7, 10, 13, 16, 19 and 22 are all
            // set, the lower value of every slot.
            if (composer.R(dirty and 1, (0x492493 and dirty) != 4793490)) {
                composer.W()
                if ((changed and 1) != 0 && !composer.z()) {
                    composer.U()
                }
                composer.r()
                val currentScene = sceneState.c
                val allEntries = sceneState.a
                val empty = l_2.a
                var remembered = composer.M()
                if (remembered === empty) {
                    // The transition state is created once from the first current scene; later
                    // changes reach it only through the effect in the non-predictive branch.
                    remembered = z0_2(currentScene)
                    composer.j0(remembered)
                }
                val transitionState = remembered as z0_2
                val transition = t.d_2.s(transitionState, "scene", composer, 56)
                val targetState = transition.a
                val currentState = transition.d
                val targetChanged = composer.f(targetState.g() as v7.c_2)
                var remembered1 = composer.M()
                // The copy of allEntries is refreshed only when the target scene fails the f
                // check, so between target changes it keeps an older list for the pop test to
                // compare against.
                if (targetChanged || remembered1 === empty) {
                    remembered1 = ca.l_2.o0(allEntries)
                    composer.j0(remembered1)
                }
                val previousEntries = remembered1 as List<*>
                val previousScene = ca.l_2.h0(sceneState.d) as v7.c_2?
                val backProgress = navigationState.a.value as x7.l_2
                // isPredictive also needs a previous scene; a gesture with no previous scene is
                // handled like an ordinary change.
                val inPredictiveBack = backProgress is x7.k_2
                val isPredictive = inPredictiveBack && previousScene != null
                val isIdle = backProgress is x7.j
                val progress: Float
                // progress and swipeEdge come from the gesture only in the x7.k_2 state and are 0
                // and 2 when idle; any other state calls b0.d_2.c() and returns at once, skipping
                // the rest, the scope update included.
                if (isIdle) {
                    progress = 0.0f
                } else {
                    if (!inPredictiveBack) {
                        b0.d_2.c()
                        return
                    }
                    progress = (backProgress as x7.k_2).a.b
                }
                val swipeEdge: Int
                if (isIdle) {
                    swipeEdge = 2
                } else {
                    if (!inPredictiveBack) {
                        b0.d_2.c()
                        return
                    }
                    swipeEdge = (backProgress as x7.k_2).a.a
                }
                // Keys are read from each entry's field b, in list order.
                val previousKeys = ArrayList<Any?>(m_2.T(previousEntries, 10))
                for (entry in previousEntries) {
                    previousKeys.add((entry as t7.f_2).b)
                }
                val currentKeys = ArrayList<Any?>(m_2.T(allEntries, 10))
                val entryCount = allEntries.size
                var position = 0
                while (position < entryCount) {
                    val item = allEntries[position]
                    position++
                    currentKeys.add((item as t7.f_2).b)
                }
                // A pop: the current keys are a strict prefix of the previous keys.
                var isPop = false
                // Worked examples: previous A,B,C and current A,B share the ca.l_2.a0 key, match
                // at every current index and differ in size, so isPop is true; current A,C stops
                // at the mismatch at index 1; an identical list matches everywhere but has the
                // same size, so it is not a pop either.
                if (ca.l_2.a0(previousKeys) == ca.l_2.a0(currentKeys) && currentKeys.size <= previousKeys.size) {
                    val iterator = yb.d_2.o(currentKeys).iterator()
                    while (true) {
                        val rangeIterator = iterator as ta.c_2
                        var mismatch: Any?
                        if (rangeIterator.n) {
                            mismatch = rangeIterator.next()
                            val keyIndex = (mismatch as Number).toInt()
                            if (currentKeys[keyIndex] == previousKeys[keyIndex]) {
                                continue
                            }
                        } else {
                            mismatch = null
                        }
                        // mismatch is null only when the iterator ran out without finding a
                        // differing key.
                        if (mismatch as Int? == null && currentKeys.size != previousKeys.size) {
                            isPop = true
                        }
                        break
                    }
                }
                var remembered2 = composer.M()
                if (remembered2 === empty) {
                    remembered2 = s_2()
                    composer.j0(remembered2)
                }
                // Both maps are created once and keyed by w7.a_2 of a scene; a non-negative result
                // of zIndices.b is used as an index into zIndices.c.
                val scenesByKey = remembered2 as s_2
                var remembered3 = composer.M()
                if (remembered3 === empty) {
                    remembered3 = a0_2(6)
                    composer.j0(remembered3)
                }
                val zIndices = remembered3 as a0_2
                val targetKey = w7.a_2(targetState.g() as v7.c_2)
                val currentKey = w7.a_2(currentState.value as v7.c_2)
                val targetSlot = zIndices.b(targetKey)
                val targetZIndex: Float
                // A target scene seen for the first time gets z 0, which is recorded at once.
                if (targetSlot >= 0) {
                    targetZIndex = zIndices.c[targetSlot]
                } else {
                    targetZIndex = 0.0f
                    zIndices.e(targetKey, 0.0f)
                }
                // Cases in order: a shown scene that is no longer current and already has a z
                // keeps it, unless a gesture is predictive; the same key as the target shares its
                // z; otherwise the shown scene goes one above the target when neither pop nor
                // predictive, and one below otherwise. With the target at 0 that gives 1 or -1.
                val currentZIndex: Float = if (!isPredictive && currentState.value != currentScene &&
                    zIndices.b(currentKey) >= 0
                ) {
                    zIndices.c(currentKey)
                } else if (targetKey == currentKey) {
                    targetZIndex
                } else if (!isPop && !isPredictive) {
                    targetZIndex + 1.0f
                } else {
                    targetZIndex - 1.0f
                }
                // scenesByKey.m is read right after the put, so it already includes the shown
                // scene, and the shown scene's z is stored every pass.
                scenesByKey.put(currentKey, currentState.value)
                val sceneEntries = scenesByKey.m
                zIndices.e(currentKey, currentZIndex)
                val overlayScenes = sceneState.b
                var remembered4 = composer.M()
                if (remembered4 === empty) {
                    remembered4 = s1.p()
                    composer.j0(remembered4)
                }
                val overlayList = remembered4 as s1.p
                // h5.h_2 is given overlayList, the remembered s1.p, and is rebuilt when
                // overlayScenes fails the h check; r_2.f runs it keyed on overlayScenes.
                val overlaysChanged = composer.h(overlayScenes)
                var overlayEffect = composer.M()
                if (overlaysChanged || overlayEffect === empty) {
                    overlayEffect = h5.h_2(overlayScenes, overlayList, null, 9)
                    composer.j0(overlayEffect)
                }
                r_2.f(composer, overlayScenes, overlayEffect as oa.p)
                val sceneEntryList = ca.l_2.o0(sceneEntries)
                val overlayRecords = s1.q_2.f(overlayList).c
                // zIndices is the same remembered object on every pass and is changed in place, so
                // its string form is what gets compared.
                val zIndexText = zIndices.toString()
                val scenesChanged = composer.f(sceneEntryList) or composer.f(overlayRecords) or composer.f(zIndexText)
                var remembered5 = composer.M()
                // Builds, for each scene key, the set of entry keys recorded in sharedKeyMap:
                // scenes are sorted by z through a3.e0_2(zIndices, 6), duplicates dropped,
                // overlays appended, and keys gathered in seenKeys as the list is walked.
                if (scenesChanged || remembered5 === empty) {
                    val sharedKeys = da.f_2(8)
                    val orderedScenes = ArrayList<v7.c_2>()
                    val sortedEntries = ca.l_2.l0(sceneEntries, a3.e0_2(zIndices, 6)) as Iterable<*>
                    val sortedScenes = ArrayList<v7.c_2>(m_2.T(sortedEntries, 10))
                    for (entry in sortedEntries) {
                        sortedScenes.add((entry as Map.Entry<*, *>).value as v7.c_2)
                    }
                    for (scene in sortedScenes) {
                        // A scene stored under two keys appears once, at its first position.
                        if (!orderedScenes.contains(scene)) {
                            orderedScenes.add(scene)
                        }
                    }
                    val allScenes = ca.l_2.i0(orderedScenes, overlayList)
                    val seenKeys = LinkedHashSet<Any?>()
                    val topIsCurrent = currentState.value == ca.l_2.a0(orderedScenes)
                    for (k in 0 until allScenes.size) {
                        val scene = allScenes[k] as v7.c_2
                        val entries = scene.c() as Iterable<*>
                        val keys = ArrayList<Any?>(m_2.T(entries, 10))
                        for (entry in entries) {
                            keys.add((entry as t7.f_2).b)
                        }
                        val newKeys = ArrayList<Any?>()
                        for (key in keys) {
                            if (!seenKeys.contains(key)) {
                                newKeys.add(key)
                            }
                        }
                        val newKeySet = ca.l_2.q0(newKeys)
                        // When the scene chosen by ca.l_2.a0 is not the shown scene, every other
                        // scene maps to the shown scene's entry keys; otherwise each scene maps to
                        // a copy of the keys seen so far.
                        if (!topIsCurrent && currentState.value != scene) {
                            val sceneKey = w7.a_2(scene)
                            val currentEntries = (currentState.value as v7.c_2).c() as Iterable<*>
                            val currentSceneKeys = ArrayList<Any?>(m_2.T(currentEntries, 10))
                            for (entry in currentEntries) {
                                currentSceneKeys.add((entry as t7.f_2).b)
                            }
                            sharedKeys.put(sceneKey, ca.l_2.q0(currentSceneKeys))
                        } else {
                            // The copy is taken before this scene's keys are added: with the shown
                            // scene on top, scenes S1 with A,B and S2 with B,C map to an empty set
                            // and to A,B.
                            sharedKeys.put(w7.a_2(scene), LinkedHashSet(seenKeys))
                        }
                        seenKeys.addAll(newKeySet as Collection<Any?>)
                    }
                    if (!topIsCurrent) {
                        // The shown scene itself is then mapped to w_2.l, replacing whatever the
                        // loop stored for it.
                        sharedKeys.put(w7.a_2(currentState.value as v7.c_2), w_2.l)
                    }
                    remembered5 = ca.a0_2.y0(sharedKeys)
                    composer.j0(remembered5)
                }
                val sharedKeyMap = remembered5 as Map<*, *>
                // Ties go to the target: equal z makes the target the top scene.
                val topScene: v7.c_2 = if (targetZIndex >= currentZIndex) {
                    targetState.g() as v7.c_2
                } else {
                    currentState.value as v7.c_2
                }
                // Predictive: the t.r1 seek effect receives the progress and previous scene, is
                // rebuilt as they change and runs through r_2.g, but is left out when the target
                // already is the previous scene. Otherwise the androidx.lifecycle.k_2 effect takes
                // transitionState toward currentScene, keyed on currentScene through r_2.f. Each
                // branch opens and closes its own a0 group.
                if (isPredictive) {
                    composer.a0(-2006245323)
                    if (targetState.g() != previousScene) {
                        composer.a0(-2006191693)
                        val seekChanged = composer.h(transitionState) or composer.c(progress) or composer.f(previousScene)
                        var seekEffect = composer.M()
                        if (seekChanged || seekEffect === empty) {
                            seekEffect = t.r1(transitionState, progress, previousScene, null, 1)
                            composer.j0(seekEffect)
                        }
                        r_2.g(previousScene, progress, seekEffect as oa.p, composer)
                        composer.q(false)
                    } else {
                        composer.a0(-2005987961)
                        composer.q(false)
                    }
                    composer.q(false)
                } else {
                    composer.a0(-2005910120)
                    val animateChanged = composer.h(transitionState) or composer.f(currentScene) or composer.f(transition)
                    var animateEffect = composer.M()
                    if (animateChanged || animateEffect === empty) {
                        animateEffect = androidx.lifecycle.k_2(transitionState, currentScene, transition, null, 16)
                        composer.j0(animateEffect)
                    }
                    r_2.f(composer, currentScene, animateEffect as oa.p)
                    composer.q(false)
                }
                // Each spec uses the same test: the first clause asks f only when the slot holds
                // neither of its two values, the second accepts the changed value directly. For
                // predictivePopTransitionSpec, 8388608 passes the second clause, while 4194304
                // xors to 8388608, which is not greater, so it fails both and causes no rebuild.
                val specChanged = composer.g(isPredictive) or composer.f(topScene) or composer.d(swipeEdge) or
                    ((dirty and 0x1c00000 xor 0xc00000) > 8388608 && composer.f(predictivePopTransitionSpec) ||
                        (dirty and 0xc00000) == 8388608) or
                    composer.g(isPop) or
                    ((dirty and 0x380000 xor 0x180000) > 1048576 && composer.f(popTransitionSpec) ||
                        (dirty and 0x180000) == 1048576) or
                    ((dirty and 0x70000 xor 0x30000) > 131072 && composer.f(transitionSpec) ||
                        (dirty and 0x30000) == 131072)
                var specHolder = composer.M()
                if (specChanged || specHolder === empty) {
                    specHolder = w7.f_2(
                        isPredictive, topScene, swipeEdge, predictivePopTransitionSpec, isPop, popTransitionSpec,
                        transitionSpec,
                    )
                    composer.j0(specHolder)
                }
                val contentTransform = specHolder as oa.l_2
                // A new counter starting at 0 is made on every pass, not remembered, and is
                // captured by the content lambda.
                val counter = kotlin.jvm.internal.v_2(0)
                val zChanged = composer.f(contentTransform) or composer.c(currentZIndex) or composer.h(null)
                var zHolder = composer.M()
                if (zChanged || zHolder === empty) {
                    // q1_2 pairs the transform with currentZIndex and is rebuilt when either
                    // changes.
                    zHolder = q1_2(contentTransform, currentZIndex, 1)
                    composer.j0(zHolder)
                }
                val transformWithZIndex = zHolder as oa.l_2
                var keySelector = composer.M()
                if (keySelector === empty) {
                    // x1_2(28) is the key selector, created once and reused.
                    keySelector = x1_2(28)
                    composer.j0(keySelector)
                }
                // s.i_2.a gets modifier's slot moved from bits 7 to 9 down to 4 to 6, its second
                // argument, and alignment's slot kept at 10 to 12, its fourth.
                s.i_2.a(
                    transition, modifier, transformWithZIndex, alignment, keySelector as oa.l_2,
                    n1.k_2.d(-1167420988, w7.g_2(transition, overlayList, counter, sharedKeyMap, 0), composer),
                    composer, (dirty shr 3 and 0x70) or 0x36000 or (dirty and 0x1c00),
                )
                val cleanupChanged = composer.f(transition) or composer.h(zIndices)
                var cleanupEffect = composer.M()
                if (cleanupChanged || cleanupEffect === empty) {
                    // a1.r_2 is given the transition with both maps and runs through r_2.f keyed
                    // on the transition, rebuilt when the transition or zIndices fails its check.
                    cleanupEffect = a1.r_2(transition, scenesByKey, zIndices, null, 22)
                    composer.j0(cleanupEffect)
                }
                r_2.f(composer, transition, cleanupEffect as oa.p)
                val lastOverlay = overlayList.size - 1
                if (lastOverlay >= 0) {
                    if (overlayList[lastOverlay] == null) {
                        var coroutineScope = composer.M()
                        if (coroutineScope === empty) {
                            coroutineScope = r_2.m(composer)
                            composer.j0(coroutineScope)
                        }
                        composer.Y(43488072, null)
                        qa.a_2.I(
                            if (ca.l_2.b0(overlayScenes) == null) {
                                androidx.lifecycle.r_2.RESUMED
                            } else {
                                androidx.lifecycle.r_2.STARTED
                            },
                            composer,
                        )
                        throw NullPointerException()
                    }
                    k8.l_2.f()
                    return
                }
            } else {
                composer.U()
            }
            val scope: a2_2? = composer.s()
            if (scope != null) {
                scope.d = w7.h_2(
                    sceneState, navigationState, modifier, alignment, transitionSpec, popTransitionSpec,
                    predictivePopTransitionSpec, changed,
                )
            }
        }

        /**
         * Copies a platform BackEvent into x7.b_2: swipe edge, progress and touch position; the
         * frame time needs API level 36 and is 0 below it.
         */
        @JvmStatic
        fun toBackEventData(event: BackEvent): x7.b_2 = x7.b_2(
            event.swipeEdge,
            event.progress,
            event.touchX,
            event.touchY,
            if (Build.VERSION.SDK_INT >= 36) event.getFrameTimeMillis() else 0L,
        )

        /**
         * Adds every entry's key to savedStateKeys and, per entry, passes that key, a fresh copy
         * of the list and a c.b_2 object to r_2.c. A duplicate key leaves the set unchanged but
         * still produces one r_2.c call per position.
         */
        @JvmStatic
        fun recordEntryKeys(
            entries: ArrayList<*>,
            currentKeys: List<*>,
            savedStateKeys: MutableSet<Any?>,
            failedSaveKeys: MutableSet<Any?>,
            composer: k0_2,
            changed: Int,
        ) {
            composer.b0(-720826424)
            var dirty = if ((changed and 6) == 0) (if (composer.h(entries)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composer.h(currentKeys)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composer.h(savedStateKeys)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composer.h(failedSaveKeys)) 2048 else 1024)
            // Skipped only when bit 0 is clear and bits 1, 4, 7 and 10 are set, the lower value of
            // all four slots.
            if (composer.R(dirty and 1, (dirty and 0x493) != 1170)) {
                // The r_2.x values for both lists are read once before the loop and shared by
                // every entry's c.b_2.
                val entriesState = r_2.x(entries, composer)
                val keysState = r_2.x(currentKeys, composer)
                for (index in 0 until entries.size) {
                    val key = (entries[index] as t7.f_2).b
                    // The key is added before the effect is built, so the set already holds it
                    // when c.b_2 captures the set.
                    savedStateKeys.add(key)
                    // A new copy of entries is taken for each entry, so each r_2.c call gets its
                    // own list.
                    val snapshot = ca.l_2.o0(entries)
                    val keyChanged = composer.f(entriesState) or composer.h(key) or composer.h(savedStateKeys) or
                        composer.h(failedSaveKeys) or composer.f(keysState)
                    var disposeEffect = composer.M()
                    // The c.b_2 object is rebuilt on the first pass or when the key, either set or
                    // either r_2.x value fails its check.
                    if (keyChanged || disposeEffect === l_2.a) {
                        disposeEffect = c.b_2(key, savedStateKeys, failedSaveKeys, entriesState, keysState, 3)
                        composer.j0(disposeEffect)
                    }
                    r_2.c(key, snapshot, disposeEffect as oa.l_2, composer)
                }
            } else {
                composer.U()
            }
            val scope: a2_2? = composer.s()
            if (scope != null) {
                scope.d = a1.d0_2(entries, currentKeys, savedStateKeys, failedSaveKeys, changed, 5)
            }
        }

        /**
         * Fills modifier with v1_2.c and draws a k5_2.a surface in color b2.s_2.b(0.5f,
         * b2.s_2.b_3) with content built from fallbackLabel; the interaction source and the
         * b1.m_2(3) lambda handed to v.m_2.i are each created once.
         */
        @JvmStatic
        fun SurfaceLabel(fallbackLabel: String, modifier: q_2, composer: k0_2, changed: Int) {
            composer.b0(553008286)
            val dirty = (if (composer.f(fallbackLabel)) 4 else 2) or changed
            // Skipped only when bit 0 is clear and bits 1 and 4 are set; fallbackLabel's lower
            // value supplies bit 1, while bit 4, modifier's slot, can come only from changed.
            if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
                val scrimColor = b2.s_2.b(0.5f, b2.s_2.b_3)
                val fillModifier = modifier.d(v1_2.c)
                val empty = l_2.a
                var remembered = composer.M()
                if (remembered === empty) {
                    remembered = z.i_2()
                    composer.j0(remembered)
                }
                val interactionSource = remembered as z.i_2
                var remembered1 = composer.M()
                if (remembered1 === empty) {
                    remembered1 = b1.m_2(3)
                    composer.j0(remembered1)
                }
                k5_2.a(
                    v.m_2.i(fillModifier, interactionSource, null, false, null, remembered1 as oa.a_2, 28), null,
                    scrimColor, 0L, 0.0f, 0.0f, null, n1.k_2.d(971031139, ae.d_2(fallbackLabel, 12), composer),
                    composer, 12583296, 122,
                )
            } else {
                composer.U()
            }
            val scope: a2_2? = composer.s()
            if (scope != null) {
                scope.d = ae.i_2(fallbackLabel, modifier, changed, 3)
            }
        }

        /**
         * Builds a JSON object with name from a, a nested data object from the map b and time from
         * c, then prints it with toString(0). Every key and value of b must be a String or the
         * cast throws ClassCastException; an empty map gives an empty data object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonString(event: te.b_2): String = JSONObject().apply {
            put("name", event.a)
            put("data", JSONObject().apply {
                (event.b as Map<*, *>).forEach { (key, value) -> put(key as String, value as String) }
            })
            put("time", event.c)
        }.toString(0)

        /**
         * Computes both handle positions from the same m0_2 and crossed flag, start first, and
         * returns them with the flag; crossed holds only for the CROSSED status, so COLLAPSED
         * counts as not crossed.
         */
        @JvmStatic
        fun createCursorHandles(startHandle: t0.k0_2, endHandle: t0.v_2): t_2 {
            val crossStatus = startHandle.a()
            val info = startHandle.d as m0_2
            val crossed = crossStatus == t0.i_2.CROSSED
            return t_2(
                getOffsetForHandle(info, crossed, true, endHandle),
                getOffsetForHandle(info, crossed, false, endHandle),
                crossed,
            )
        }

        /**
         * Picks the selection position for the dragged handle, start or end per textFieldValue.b,
         * from conversion.b(offset), the adjusted value built through t0.x_2 from the current word
         * value, or highlightRect unchanged. The tests run in order: highlightRect.c other than 1
         * returns adjusted; an offset equal to previousOffset returns highlightRect; a current
         * word value that differs from the line of previousOffset returns adjusted.
         */
        @JvmStatic
        fun adjustSelection(textFieldValue: t0.k0_2, conversion: m0_2, highlightRect: t0.s_2): t0.s_2 {
            val end = conversion.c
            val start = conversion.b_3
            val isStartHandle = textFieldValue.b
            val offset = if (isStartHandle) start else end
            val textLayout = conversion.e as d3.k0_2
            val previousOffset = conversion.d
            val wordBoundary = t0.w_2(conversion, offset)
            val mode = ba.h_2.NONE
            val currentWord = ba.a_2.c(mode, wordBoundary)
            val otherOffset = if (isStartHandle) end else start
            val adjusted = ba.a_2.c(mode, t0.x_2(conversion, offset, otherOffset, textFieldValue, currentWord))
            if (1L != highlightRect.c) {
                return adjusted.value as t0.s_2
            }
            if (offset == previousOffset) {
                return highlightRect
            }
            val previousLine = textLayout.b_3.d(previousOffset)
            if ((currentWord.value as Number).toInt() != previousLine) {
                return adjusted.value as t0.s_2
            }
            val anchorOffset = highlightRect.b
            val wordRange = textLayout.i(anchorOffset)
            // previousOffset of -1 skips the direction test. Otherwise status follows start and
            // end: start 5 and end 20 is NOT_CROSSED, so moving the start handle from 3 to 5
            // satisfies offset >= previousOffset and conversion.b(5) is returned.
            if (previousOffset != -1) {
                if (offset == previousOffset) {
                    return conversion.b(offset)
                }
                val crossed = t0.i_2.CROSSED
                val status = if (start < end) t0.i_2.NOT_CROSSED else if (start > end) crossed else t0.i_2.COLLAPSED
                if (if ((status == crossed) xor isStartHandle) offset >= previousOffset else offset <= previousOffset) {
                    return conversion.b(offset)
                }
            }
            // wordRange packs two offsets, one in the upper and one in the lower 32 bits; an
            // anchor at neither of them returns the raw position, an anchor at either returns
            // adjusted.
            if (anchorOffset != (wordRange shr 32).toInt() && anchorOffset != (0xffffffffL and wordRange).toInt()) {
                return conversion.b(offset)
            }
            return adjusted.value as t0.s_2
        }

        /**
         * Snaps a handle to one end of a range around its offset: when adjustment.a is 0 the range
         * comes from the i0.s_2.q and p results on the text, otherwise from textLayout.i. The
         * upper 32 bits are used when crossed xor isStartHandle is true, the lower otherwise; for
         * a range packed as 3 shl 32 or 9, an uncrossed start handle takes 3 and an uncrossed end
         * handle takes 9.
         */
        @JvmStatic
        fun getOffsetForHandle(info: m0_2, crossed: Boolean, isStartHandle: Boolean, adjustment: t0.v_2): t0.s_2 {
            val offset = if (isStartHandle) info.b_3 else info.c
            val range: Long = when (adjustment.a) {
                0 -> {
                    val text = (info.e as d3.k0_2).a.a.m
                    d3.e0_2.b(i0.s_2.q(text, offset), i0.s_2.p(text, offset))
                }
                else -> (info.e as d3.k0_2).i(offset)
            }
            val handleOffset = if (crossed xor isStartHandle) range shr 32 else 0xffffffffL and range
            return info.b(handleOffset.toInt())
        }

        /**
         * Writes key between double quotes, replacing the quote, line feed and carriage return
         * with %22, %0A and %0D; every other character, backslash and % included, is copied
         * unchanged, so a"b becomes "a%22b".
         */
        @JvmStatic
        fun appendQuotedValue(data: StringBuilder, key: String) {
            data.append('"')
            for (c in key) {
                when (c) {
                    '\"' -> data.append("%22")
                    '\n' -> data.append("%0A")
                    '\r' -> data.append("%0D")
                    else -> data.append(c)
                }
            }
            data.append('"')
        }

        /**
         * Builds a t0.s_2 at offset highlight whose first field comes from the layout's
         * a(highlight) and whose id is copied from textContent.c.
         */
        @JvmStatic
        fun withTextRange(textContent: t0.s_2, textStyle: m0_2, highlight: Int): t0.s_2 {
            val direction = (textStyle.e as d3.k0_2).a(highlight)
            val selectableId = textContent.c
            return t0.s_2(direction, highlight, selectableId)
        }

        /**
         * value shr 8 is 0 only for 0 to 255, since the shift keeps the sign: 255 passes the
         * condition given to ne.l_2.v while 256 and -1 fail it. toByte then maps 200 to -56.
         */
        @JvmStatic
        fun toByteChecked(value: Long): Byte {
            ne.l_2.v(value, "out of range: %s", value shr 8 == 0L)
            return value.toByte()
        }

        // Decodes an IPv6 literal, which may end in an embedded IPv4 address.
        @JvmStatic
        fun parseIpv6(input: String, start: Int, limit: Int): InetAddress? {
            // Two bytes are filled per group; byteCount is the bytes written so far, pos the
            // byteCount just after a "::" or -1 before one, and groupOffset where the current
            // group's text starts.
            val address = ByteArray(16)
            var byteCount = 0
            var pos = -1
            var groupOffset = -1
            var newPos = start
            parse@ while (newPos < limit) {
                if (byteCount == address.size) return null // Too many address chunks.

                val afterColons = newPos + 2
                if (afterColons <= limit && input.regionMatches(newPos, "::", 0, 2)) {
                    // Full "::" characters mark a skipped section of zeroes. At most once.
                    if (pos != -1) return null
                    // The bytes at the "::" are counted as a zero group and pos marks what
                    // follows: for "::1" byteCount becomes 2 and pos 2, then the group 1 fills
                    // bytes 2 and 3.
                    byteCount += 2
                    pos = byteCount
                    // A trailing "::" ends the parse, so "1::" holds one group and then the zero
                    // run.
                    if (afterColons == limit) break

                    groupOffset = afterColons
                } else {
                    // After the first group each group must be preceded by ':'; a '.' instead
                    // means the group just read began a dotted IPv4 tail.
                    if (byteCount != 0) {
                        if (!input.regionMatches(newPos, ":", 0, 1)) {
                            if (input.regionMatches(newPos, ".", 0, 1)) {
                                // The last group was an IPv4 address: decode it over the last two chunks.
                                val addressOffset = byteCount - 2
                                var index = addressOffset
                                while (groupOffset < limit) {
                                    // Octets may not run past byte 16.
                                    if (index == 16) return null
                                    if (index != addressOffset) {
                                        // Every octet after the first must follow a '.'.
                                        if (input[groupOffset] != '.') return null
                                        groupOffset++
                                    }
                                    var octet = 0
                                    var digitPos = groupOffset
                                    while (digitPos < limit) {
                                        val c = input[digitPos]
                                        if (c < '0' || c > '9') break
                                        // A digit after a leading 0 is rejected, so "01" fails
                                        // while "0" alone is accepted.
                                        if (octet == 0 && groupOffset != digitPos) return null
                                        octet = octet * 10 + c.code - 48
                                        // The octet fails as soon as its running value passes 255,
                                        // as in "256".
                                        if (octet > 255) return null
                                        digitPos++
                                    }
                                    // An empty octet, as in "1..2", fails.
                                    if (digitPos - groupOffset == 0) return null
                                    address[index] = octet.toByte()
                                    index++
                                    groupOffset = digitPos
                                }
                                // Exactly four octets are required, ending two past byteCount;
                                // "1.2.3" ends one short and returns null.
                                if (index == byteCount + 2) {
                                    byteCount += 2
                                    break@parse
                                }
                            }
                            return null
                        }
                        newPos++
                    }
                    groupOffset = newPos
                }

                var group = 0
                newPos = groupOffset
                while (newPos < limit) {
                    // rb.b_2.r gives a digit value or -1, and -1 ends the group.
                    val digit = rb.b_2.r(input[newPos])
                    if (digit == -1) break
                    group = (group shl 4) + digit
                    newPos++
                }
                val groupLength = newPos - groupOffset
                // A group needs one to four digits, so "12345" or an empty group fails; four
                // digits fit the 16 bits stored below.
                if (groupLength == 0 || groupLength > 4) return null

                // Stored big-endian: the group 0x2001 gives bytes 0x20 then 0x01.
                address[byteCount++] = (group ushr 8 and 0xff).toByte()
                address[byteCount++] = (group and 0xff).toByte()
            }
            if (byteCount != address.size) {
                if (pos == -1) return null
                val tail = byteCount - pos
                System.arraycopy(address, pos, address, 16 - tail, tail)
                Arrays.fill(address, pos, 16 - byteCount + pos, 0.toByte())
            }

            // InetAddress.getByAddress returns an Inet4Address for IPv4-mapped bytes, which is why
            // canonicalizeHost also handles a 4-byte result.
            return InetAddress.getByAddress(address)
        }

        /**
         * Wraps entry in a new t7.f_2 whose content is built by t7.a_2 over both key sets, the
         * entry's key, the r_2.x value for currentKeys, the list itself and the entry; changed is
         * never read.
         */
        @JvmStatic
        fun toSemanticsEntry(
            entry: t7.f_2,
            currentKeys: List<*>,
            savedStateKeys: MutableSet<Any?>,
            failedSaveKeys: MutableSet<Any?>,
            composer: k0_2,
            changed: Int,
        ): t7.f_2 {
            composer.a0(-1239021605)
            val keysState = r_2.x(currentKeys, composer)
            val key = entry.b
            // Groups under the entry's key b, tying the content to the key rather than to the
            // position; the first q(false) closes this keyed group and the second closes the a0
            // group.
            composer.Y(-993800456, key)
            val decorated = t7.f_2(
                entry,
                n1.k_2.d(
                    -1349345695,
                    t7.a_2(failedSaveKeys, key, savedStateKeys, keysState, currentKeys, entry),
                    composer,
                ),
            )
            composer.q(false)
            composer.q(false)
            return decorated
        }

        // Writes the bytes limit..end-1 of value (most significant first) as two hex digits each.
        @JvmStatic
        fun writeHexDigits(value: Long, out: ByteArray, start: Int, limit: Int, end: Int) {
            // shift counts bytes down from 7 at the most significant end: limit 0 and end 8 write
            // all eight bytes, while limit 6 and end 8 give shift 1 and last 0, writing bits 8 to
            // 15 and then 0 to 7 as four output bytes from start.
            var shift = 7 - limit
            val last = 8 - end
            var offset = start
            // When end is not past limit, last exceeds shift and nothing is written.
            if (last <= shift) {
                while (true) {
                    val byteValue = (value shr (shift shl 3) and 0xffL).toInt()
                    // Each table entry holds two output bytes, high byte first, and byteValue is
                    // masked to 0..255 before indexing.
                    val hex = wa.b_2.a[byteValue]
                    out[offset++] = (hex shr 8).toByte()
                    out[offset++] = hex.toByte()
                    // Returns after writing the byte whose shift equals last; out needs two bytes
                    // per value byte from start.
                    if (shift == last) return
                    shift--
                }
            }
        }

        /**
         * Builds the icon on the first call, stores it in _filledAddIcon and returns the stored
         * object on later calls. The builder takes the name and 24-unit sizes and viewport, and
         * the path is added with fill o0_2(b2.s_2.b_3).
         */
        @JvmStatic
        fun getFilledAddIcon(): f_2 {
            if (_filledAddIcon != null) {
                return _filledAddIcon!!
            }
            val builder = g2.e_2("Filled.Add", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = o0_2(b2.s_2.b_3)
            val path = b8.x0(3)
            path.s(19.0f, 13.0f)
            path.p(-6.0f)
            path.x(6.0f)
            path.p(-2.0f)
            path.x(-6.0f)
            path.o(5.0f)
            path.x(-2.0f)
            path.p(6.0f)
            path.w(5.0f)
            path.p(2.0f)
            path.x(6.0f)
            path.p(6.0f)
            path.x(2.0f)
            path.j()
            g2.e_2.a(builder, path.a, fill)
            _filledAddIcon = builder.b()
            return _filledAddIcon!!
        }

        /**
         * Cached like getFilledAddIcon; this builder alone passes true as its eighth argument,
         * where the other icon builders pass false.
         */
        @JvmStatic
        fun getAutoMirroredArrowBackIcon(): f_2 {
            if (_autoMirroredArrowBackIcon != null) {
                return _autoMirroredArrowBackIcon!!
            }
            val builder = g2.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
            val fill = o0_2(b2.s_2.b_3)
            val path = b8.x0(3)
            path.s(20.0f, 11.0f)
            path.o(7.83f)
            path.r(5.59f, -5.59f)
            path.q(12.0f, 4.0f)
            path.r(-8.0f, 8.0f)
            path.r(8.0f, 8.0f)
            path.r(1.41f, -1.41f)
            path.q(7.83f, 13.0f)
            path.o(20.0f)
            path.x(-2.0f)
            path.j()
            g2.e_2.a(builder, path.a, fill)
            _autoMirroredArrowBackIcon = builder.b()
            return _autoMirroredArrowBackIcon!!
        }

        /**
         * Cached like the other icons; its path is made of three sequences, each opening with s
         * and ending with j.
         */
        @JvmStatic
        fun getOutlinedDriveFileMoveIcon(): f_2 {
            if (_outlinedDriveFileMoveIcon != null) {
                return _outlinedDriveFileMoveIcon!!
            }
            val builder = g2.e_2("Outlined.DriveFileMove", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = o0_2(b2.s_2.b_3)
            val path = b8.x0(3)
            path.s(20.0f, 6.0f)
            path.p(-8.0f)
            path.r(-2.0f, -2.0f)
            path.o(4.0f)
            path.k(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
            path.x(12.0f)
            path.l(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.p(16.0f)
            path.l(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.w(8.0f)
            path.k(22.0f, 6.9f, 21.1f, 6.0f, 20.0f, 6.0f)
            path.j()
            path.s(20.0f, 18.0f)
            path.o(4.0f)
            path.w(6.0f)
            path.p(5.17f)
            path.r(1.41f, 1.41f)
            path.q(11.17f, 8.0f)
            path.o(20.0f)
            path.w(18.0f)
            path.j()
            path.s(12.16f, 12.0f)
            path.o(8.0f)
            path.x(2.0f)
            path.p(4.16f)
            path.r(-1.59f, 1.59f)
            path.q(11.99f, 17.0f)
            path.q(16.0f, 13.01f)
            path.q(11.99f, 9.0f)
            path.r(-1.41f, 1.41f)
            path.q(12.16f, 12.0f)
            path.j()
            g2.e_2.a(builder, path.a, fill)
            _outlinedDriveFileMoveIcon = builder.b()
            return _outlinedDriveFileMoveIcon!!
        }

        /**
         * Cached like the other icons; its path is made of five sequences, each opening with s and
         * ending with j.
         */
        @JvmStatic
        fun getFilledEditNoteIcon(): f_2 {
            if (_filledEditNoteIcon != null) {
                return _filledEditNoteIcon!!
            }
            val builder = g2.e_2("Filled.EditNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = o0_2(b2.s_2.b_3)
            val path = b8.x0(3)
            path.s(3.0f, 10.0f)
            path.p(11.0f)
            path.x(2.0f)
            path.o(3.0f)
            path.w(10.0f)
            path.j()
            path.s(3.0f, 8.0f)
            path.p(11.0f)
            path.w(6.0f)
            path.o(3.0f)
            path.w(8.0f)
            path.j()
            path.s(3.0f, 16.0f)
            path.p(7.0f)
            path.x(-2.0f)
            path.o(3.0f)
            path.w(16.0f)
            path.j()
            path.s(18.01f, 12.87f)
            path.r(0.71f, -0.71f)
            path.l(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
            path.r(0.71f, 0.71f)
            path.l(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
            path.r(-0.71f, 0.71f)
            path.q(18.01f, 12.87f)
            path.j()
            path.s(17.3f, 13.58f)
            path.r(-5.3f, 5.3f)
            path.w(21.0f)
            path.p(2.12f)
            path.r(5.3f, -5.3f)
            path.q(17.3f, 13.58f)
            path.j()
            g2.e_2.a(builder, path.a, fill)
            _filledEditNoteIcon = builder.b()
            return _filledEditNoteIcon!!
        }

        /**
         * Packs x's raw float bits into the upper 32 bits and y's into the lower 32. y is masked
         * because toLong sign-extends, and a negative pattern such as that of -1f would otherwise
         * set every upper bit and overwrite x. The event's m must be a DragEvent or the cast
         * throws.
         */
        @JvmStatic
        fun packDragPosition(event: t.r_2): Long {
            val dragEvent = event.m as DragEvent
            return (dragEvent.x
                .toRawBits()
                .toLong() shl Int.SIZE_BITS) or (dragEvent.y.toRawBits().toLong() and 0xFFFFFFFF)
        }

        /**
         * True only when the event has a text state with coordinates and the position from
         * event.l(captureBounds), read as x in the upper and y in the lower 32 bits, lies inside
         * the bounds with edges included; a missing state or coordinates gives false.
         */
        @JvmStatic
        fun isPositionWithinBounds(event: t0_2, captureBounds: Boolean): Boolean {
            val textState = event.d
            if (textState != null) {
                val coordinates = textState.c()
                if (coordinates != null) {
                    val bounds = qb.m_2.w(coordinates)
                    val position = event.l(captureBounds)
                    val x = Float.fromBits((position shr 32).toInt())
                    // x is tested before y is decoded, and a point on an edge, such as x equal to
                    // bounds.c, counts as inside.
                    if (bounds.a <= x && x <= bounds.c) {
                        val y = Float.fromBits((position and 0xffffffffL).toInt())
                        if (bounds.b <= y && y <= bounds.d) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Fills a ViewStructure for one semantics node in two passes: the node's own properties
         * give the content description, focus, click and editing flags and the values kept below,
         * then a configuration merged from descendants gives the enabled flag and the text. The
         * collected values then set ids, autofill type, values, hints, checked state, sensitivity,
         * visibility and class name, in that order.
         */
        @JvmStatic
        fun populateAutofillStructure(
            structure: ViewStructure,
            node: s2.e0_2,
            id: AutofillId,
            packageName: String,
            autofill: b3.d_2,
        ) {
            // Data counts as sensitive by default; only a y_2.o entry can change sensitiveData,
            // and a password marker still forces sensitivity.
            var sensitiveData = true
            var contentDataType: v1.d_2? = null
            var isEditable = false
            var toggleState: c3.a_2? = null
            var editableText: d3.g_2? = null
            var fillableValue: v1.f_2? = null
            var contentType: v1.m_2? = null
            var selected: Boolean? = null
            var role: a3.k_2? = null
            var isPassword = false
            var maxTextLength: Int? = null
            val config = node.x()
            val properties = config?.l
            if (properties != null) {
                val keys = properties.b
                val values = properties.c
                val metadata = properties.a
                // The property map is read slot by slot: each Long in metadata covers 8 one-byte
                // slots, and group times 8 plus slot indexes keys and values. lastGroup is
                // metadata.size minus 2, so fewer than 2 Longs means no scan.
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // A group is skipped when every slot byte has its top bit set and its
                        // lowest bit clear.
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // count is 8 for groups before lastGroup and 7 for lastGroup, where
                            // the inverted difference is negative; the loop breaks after that
                            // shorter group.
                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                // A slot byte below 128, top bit clear, holds a live entry; slots
                                // shifts right 8 after each slot so the next byte is tested.
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index] as b0_2
                                    val value = values[index]
                                    when (key) {
                                        y_2.s -> contentDataType = value as v1.d_2
                                        y_2.a -> {
                                            // Only the first string of the list is used, and a
                                            // null first item sets no description.
                                            val description = ca.l_2.b0(value as List<*>) as String?
                                            if (description != null) {
                                                structure.setContentDescription(description)
                                            }
                                        }
                                        y_2.r -> contentType = value as v1.m_2
                                        y_2.t -> fillableValue = value as v1.f_2
                                        y_2.G -> editableText = value as d3.g_2
                                        y_2.l -> structure.setFocused(value as Boolean)
                                        y_2.P -> maxTextLength = value as Int
                                        // Presence alone marks a password, whatever the value.
                                        y_2.L -> isPassword = true
                                        y_2.o -> sensitiveData = value as Boolean
                                        y_2.z -> role = value as a3.k_2
                                        y_2.J -> selected = value as Boolean
                                        y_2.K -> toggleState = value as c3.a_2
                                        // Click, long-click, focus and editing come from the
                                        // presence of these keys, not from their values.
                                        o_2.b -> structure.setClickable(true)
                                        o_2.c -> structure.setLongClickable(true)
                                        o_2.w -> structure.setFocusable(true)
                                        o_2.k -> isEditable = true
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) break
                        }
                        if (group == lastGroup) break
                        group++
                    }
                }
            }

            // Merge the configurations of descendants that do not form their own semantics boundary.
            var mergedConfig = node.x()
            // Children are taken from the end of the queue, so the walk is depth-first; a child
            // with a null configuration or with n set is neither merged nor entered, and one with
            // o set is merged but its children are not.
            if (mergedConfig != null && mergedConfig.n && !mergedConfig.o) {
                mergedConfig = mergedConfig.b()
                val queue = q.c0_2(((node.o() as e1.b_2).m as e1.e_2).n)
                queue.b(node.o())
                while (queue.i()) {
                    val child = queue.k(queue.b_3 - 1) as s2.e0_2
                    val childConfig = child.x()
                    if (childConfig != null && !childConfig.n) {
                        mergedConfig.e(childConfig)
                        if (!childConfig.o) {
                            queue.b(child.o())
                        }
                    }
                }
            }

            var textList: List<*>? = null
            val mergedProperties = mergedConfig?.l
            if (mergedProperties != null) {
                val keys = mergedProperties.b
                val values = mergedProperties.c
                val metadata = mergedProperties.a
                val lastGroup = metadata.size - 2
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until count) {
                                if ((slots and 0xffL) < 128L) {
                                    val index = (group shl 3) + slot
                                    val key = keys[index] as b0_2
                                    val value = values[index]
                                    when (key) {
                                        // y_2.j found in the merged configuration, from the node
                                        // or any merged child, disables the structure.
                                        y_2.j -> structure.setEnabled(false)
                                        y_2.C -> textList = value as List<*>
                                    }
                                }
                                slots = slots shr 8
                            }
                            if (count != 8) break
                        }
                        if (group == lastGroup) break
                        group++
                    }
                }
            }

            // The virtual id is the node's m, or -1 when node.v() is null, and the same id goes to
            // both setAutofillId and setId.
            var semanticsId: Int? = node.m
            if (node.v() == null) {
                semanticsId = null
            }
            val virtualId = semanticsId ?: -1
            structure.setAutofillId(id, virtualId)
            structure.setId(virtualId, packageName, null, null)
            val dataType = contentDataType
            // Type precedence: the content data type's a, then 1 for an editable node, then 2 for
            // a toggle; with none of them setAutofillType is not called.
            val autofillType: Number? = if (dataType != null) {
                dataType.a
            } else if (isEditable) {
                1
            } else if (toggleState != null) {
                2
            } else {
                null
            }
            if (autofillType != null) {
                structure.setAutofillType(autofillType.toInt())
            }
            val currentText = editableText
            if (currentText != null) {
                var text = currentText.m
                // Autofill values are limited to 5000 chars; avoid cutting a surrogate pair.
                if (text.length >= 5000) {
                    // With text 6000 chars long and a surrogate pair at 4999 and 5000, 4999 chars
                    // are kept, so the pair is dropped whole rather than split.
                    text = if (Character.isHighSurrogate(text[4999]) && Character.isLowSurrogate(text[5000])) {
                        text.take(4999)
                    } else {
                        text.take(5000)
                    }
                }
                structure.setAutofillValue(AutofillValue.forText(text))
            }
            val value = fillableValue
            if (value != null) {
                // Applied after any text value, so a node with both gets setAutofillValue twice,
                // the fillable value last.
                structure.setAutofillValue(value.a)
            }
            val hintsType = contentType
            if (hintsType != null) {
                // Hints are set only when q9.c_2.t yields a non-null array for the content type.
                val hints = q9.c_2.t(hintsType)
                if (hints != null) {
                    structure.setAutofillHints(hints)
                }
            }
            autofill.b.r(node.m, v1.n_2(structure))
            val isSelected = selected
            if (isSelected != null) {
                structure.setSelected(isSelected)
            }
            val toggle = toggleState
            val nodeRole = role
            // A toggle state wins: the node is checkable and checked only when the state equals
            // c3.a_2.On. Otherwise a selected flag makes it checkable unless its role's a is 4.
            if (toggle != null) {
                structure.setCheckable(true)
                structure.setChecked(toggle == c3.a_2.On)
            } else if (isSelected != null && (nodeRole == null || nodeRole.a != 4)) {
                structure.setCheckable(true)
                structure.setChecked(isSelected)
            }
            // A password is detected from y_2.L or from the content type's hints containing the
            // first hint produced for v1.l_2.b; either forces isSensitive, and setDataIsSensitive
            // is also true whenever sensitiveData keeps its default.
            val passwordHint = ca.k_2.n0(q9.c_2.t(v1.l_2.b)) as String
            val typeHints = if (hintsType != null) q9.c_2.t(hintsType) else null
            val hasPasswordHint = typeHints != null && ca.k_2.q0(typeHints, passwordHint) >= 0
            val isSensitive = isPassword || hasPasswordHint
            structure.setDataIsSensitive(isSensitive || sensitiveData)
            // Visible unless node.P.d.d1() returns true.
            structure.setVisibility(if (!node.P.d.d1()) View.VISIBLE else View.INVISIBLE)
            val lines = textList
            if (lines != null) {
                // Every line is followed by a line feed, the last included: lines a and b give
                // "a\nb\n". Text set here makes the class TextView, which the steps below may
                // replace.
                var text = ""
                for (index in 0 until lines.size) {
                    val line = lines[index] as d3.g_2
                    text = "$text${line.m}\n"
                }
                structure.setText(text)
                structure.setClassName("android.widget.TextView")
            }
            // A role-based class name applies only to a node with no children and a role, and only
            // when i0_2.t returns one.
            if ((node.o() as e1.b_2).isEmpty() && nodeRole != null) {
                val className = i0_2.t(nodeRole.a)
                if (className != null) {
                    structure.setClassName(className)
                }
            }
            // Editable is handled last, so EditText overrides any class set above; the max length
            // and the input type 129 apply only here, the latter only for sensitive fields.
            if (isEditable) {
                structure.setClassName("android.widget.EditText")
                val maxLength = maxTextLength
                if (maxLength != null) {
                    structure.setMaxTextLength(maxLength)
                }
                if (isSensitive) {
                    structure.setInputType(129)
                }
            }
        }
    }
}
