package app.ui3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.os.Build
import android.view.View
import android.widget.EdgeEffect
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.alerts.ConfirmDialogRestart
import app.bottomnav.NavItemRestart
import app.bottomnav.NavLabelRestart
import app.content.LabelActionRestart
import app.content.LabelModifierRestart
import app.content.TextContent
import app.dialog.DialogButtonContent
import app.navigation.BottomNavScaffoldRestart
import app.scaffold.ScaffoldBodyContent
import app.scaffold.ScaffoldBottomBarContent
import app.selection.SelectionHandleRestart
import app.state.ConnectionState
import app.compose.h2_2
import app.compose.v1_2
import app.compose.z0_2
import b2.o0_2
import b2.s_2
import app.layout.x0
import app.ui2.h1_2
import app.ui2.k0_2
import g2.h0_2
import g2.u_2
import g2.v_2
import app.recorder.tasks.d1_2
import java.io.File
import java.io.IOException
import java.net.ProtocolException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import n1.k_2
import org.json.JSONException
import org.json.JSONObject
import app.common.o_2
import app.common.t_2
import app.common.y_2
import ru.valvitro.recorder.R
import t0.u0
import t2.i0_2
import u1.n_2
import u1.q_2
import z0.c0_2
import z0.d0_2
import z0.d4_2
import z0.g4
import z0.h4
import z0.i6_2
import z0.k5_2
import z0.l1_2
import z0.x6_2
import z0.y6_2

/**
 * Holds only JVM-static functions and nullable fields. The icon getters read and write those
 * fields with no locking around the check-then-store.
 */
object UiHelpers {
    @JvmField
    var sharedGraphicsObject: b2.f_2? = null

    @JvmField
    var sharedGraphicsResource: b2.a_2? = null

    @JvmField
    var sharedDrawResource: d2.b_2? = null

    @JvmField
    var iconCache: g2.f_2? = null

    @JvmField
    var secondaryIconCache: g2.f_2? = null

    /**
     * Filled by getPlayArrowIcon on its first call. Stays null until then.
     */
    @JvmField
    var playArrowIconCache: g2.f_2? = null

    /**
     * Filled by getDeleteIcon on its first call. Stays null until then.
     */
    @JvmField
    var deleteIconCache: g2.f_2? = null

    /**
     * Filled by getFolderIcon on its first call. Stays null until then.
     */
    @JvmField
    var folderIconCache: g2.f_2? = null

    @JvmField
    var extraIconCache: g2.f_2? = null

    /** Scales the foreground's alpha by [alpha] and composites it over [background]. */
    @JvmStatic
    fun compositeWithAlpha(alpha: Float, background: Int, foreground: Int): Int {
        // The foreground's own alpha is multiplied, not replaced. Alpha 200 with alpha 0.5 becomes
        // round(100.0) = 100, and an opaque 255 becomes round(127.5) = 128.
        return f4.a_2.b(f4.a_2.d(foreground, Math.round(Color.alpha(foreground) * alpha)), background)
    }

    @JvmStatic
    fun onPullEdgeEffect(edgeEffect: EdgeEffect, delta: Float, displacement: Float): Float {
        // From API 31 the call is delegated and its return value is passed through. Below that,
        // onPull returns nothing, so delta is returned unchanged.
        if (Build.VERSION.SDK_INT >= 31) {
            return r4.b_2.c(edgeEffect, delta, displacement)
        }
        edgeEffect.onPull(delta, displacement)
        return delta
    }

    /** Parses an HTTP status line such as "HTTP/1.1 200 OK" or "ICY 200 OK". */
    @JvmStatic
    @Throws(ProtocolException::class)
    fun parseStatusLine(statusLine: String): b3.a_2 {
        // HTTP/1.0 is the default. Only a minor version digit of 1 upgrades it, and ICY lines
        // always keep it.
        var protocol = y_2.HTTP_1_0
        val codeStart: Int
        if (statusLine.startsWith("HTTP/1.")) {
            // "HTTP/1.x" is eight characters, so index 8 must be a space and the three-digit code
            // starts at index 9.
            codeStart = 9
            if (statusLine.length < 9 || statusLine[8] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // A minor digit of 0 keeps HTTP/1.0 and 1 selects HTTP/1.1. Any other character,
            // including a non-digit, is rejected.
            val minorVersion = statusLine[7] - '0'
            if (minorVersion != 0) {
                if (minorVersion != 1) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }
                protocol = y_2.HTTP_1_1
            }
        } else {
            if (!statusLine.startsWith("ICY ")) {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            // "ICY " is four characters, so the code begins at index 4.
            codeStart = 4
        }
        // The code is exactly three characters. For "HTTP/1.1 200 OK", substring(9, 12) gives
        // "200"; a line that stops before those three characters is rejected.
        val codeEnd = codeStart + 3
        if (statusLine.length < codeEnd) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // A non-numeric code is reported as ProtocolException rather than leaking
        // NumberFormatException to callers.
        val code = try {
            statusLine.substring(codeStart, codeEnd).toInt()
        } catch (e: NumberFormatException) {
            throw ProtocolException("Unexpected status line: $statusLine")
        }
        // Text after the code must start with one space, and the message is everything after that
        // space. "HTTP/1.1 200 OK" yields "OK", while "ICY 200" ends right after the code and
        // yields an empty message.
        val message = if (statusLine.length > codeEnd) {
            if (statusLine[codeEnd] != ' ') {
                throw ProtocolException("Unexpected status line: $statusLine")
            }
            statusLine.substring(codeStart + 4)
        } else {
            ""
        }
        return b3.a_2(protocol, code, message)
    }

    @JvmStatic
    fun BottomNavScaffold(
        selectedIndex: Int,
        onSelect: (Int) -> Unit,
        onRecord: () -> Unit,
        content: n1.f_2,
        composer: k0_2,
        changed: Int
    ) {
        composer.b0(1193416208)
        // Each compared argument ORs one pair onto changed: 4 or 2 for selectedIndex, 32 or 16 for
        // onSelect, 256 or 128 for onRecord. The higher bit is used when the composer reports that
        // argument as changed.
        val dirty = changed or (if (composer.d(selectedIndex)) 4 else 2) or
            (if (composer.h(onSelect)) 32 else 16) or (if (composer.h(onRecord)) 256 else 128)
        // 0x493 picks bit 0 and the low bit of four pairs (bits 1, 4, 7, 10). The comparison with
        // 1170 (0x492) is false only when bit 0 is clear and all four low bits are set.
        if (composer.R(dirty and 1, (dirty and 0x493) != 1170)) {
            val modifier = i0_2.s(n_2.a, "bottom-nav-scaffold")
            val insetsHolders = h2_2.w
            val systemBars = b0.e_2.e(composer).g
            val sides = 0x20 or b0.f_2.k
            val windowInsets = z0_2(systemBars, sides)
            // The bottom bar lambda captures selectedIndex, onSelect and onRecord, and the body
            // lambda captures content. Each is wrapped by k_2.d with its own fixed integer key.
            d4_2.a(
                modifier, null,
                k_2.d(-262593003, ScaffoldBottomBarContent(selectedIndex, onSelect, onRecord, 0), composer),
                null, null, 0, 0L, 0L, windowInsets,
                k_2.d(777838943, ScaffoldBodyContent(content, 0), composer),
                composer, 805306758, 250
            )
        } else {
            composer.U()
        }
        // The restart object captures changed, not dirty, so a later run recomputes the
        // comparisons from the caller's original flags.
        val scope = composer.s()
        if (scope != null) {
            scope.d = BottomNavScaffoldRestart(selectedIndex, onSelect, onRecord, content, changed)
        }
    }

    @JvmStatic
    fun ConfirmDialog(
        title: String,
        message: String,
        confirmLabel: String,
        dismissLabel: String,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
        modifier: q_2?,
        composer: k0_2,
        changed: Int,
        defaults: Int
    ) {
        composer.b0(947847347)
        // Pairs are laid out as 4/2 for title, 32/16 for message, 256/128 for confirmLabel,
        // 2048/1024 for dismissLabel and 16384/8192 for onConfirm.
        var dirty = changed or (if (composer.f(title)) 4 else 2) or (if (composer.f(message)) 32 else 16) or
            (if (composer.f(confirmLabel)) 256 else 128) or (if (composer.f(dismissLabel)) 2048 else 1024) or
            (if (composer.h(onConfirm)) 16384 else 8192)
        // onDismiss is compared only when the caller left bits 0x30000 clear. Otherwise the
        // caller's own bits for it are kept.
        if ((changed and 0x30000) == 0) {
            dirty = dirty or (if (composer.h(onDismiss)) 131072 else 65536)
        }
        // Bit 0x40 of defaults marks the modifier as not supplied. Both modifier bits 0x180000 are
        // then set without comparing, and n_2.a replaces the modifier inside the content branch.
        val modifierDefault = defaults and 0x40
        var actualModifier = modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x180000
        } else if ((changed and 0x180000) == 0) {
            dirty = dirty or (if (composer.f(modifier)) 1048576 else 524288)
        }
        // 0x92493 selects bit 0 plus the low bit of all seven pairs. 599186 (0x92492) is the same
        // set without bit 0.
        if (composer.R(dirty and 1, (0x92493 and dirty) != 599186)) {
            if (modifierDefault != 0) {
                actualModifier = n_2.a
            }
            // Both buttons use DialogButtonContent, with selector 0 for confirm and 1 for dismiss,
            // and the texts use TextContent with 9 and 10. The final flags move the onDismiss pair
            // down by 15 bits into the first slot and the modifier pair down by 12 bits into bits
            // 7 to 9.
            z0.r_2.a(
                onDismiss,
                k_2.d(-1695890069, DialogButtonContent(0, confirmLabel, onConfirm), composer),
                actualModifier,
                k_2.d(524844073, DialogButtonContent(1, dismissLabel, onDismiss), composer),
                k_2.d(-1549389081, TextContent(title, 9), composer),
                k_2.d(1708461638, TextContent(message, 10), composer),
                null, 0L, 0L, 0L, 0L, 0.0f, null, composer,
                (dirty shr 15 and 0xe) or 0x1b0c30 or (dirty shr 12 and 0x380)
            )
        } else {
            composer.U()
        }
        val scope = composer.s()
        if (scope != null) {
            // actualModifier holds n_2.a only when the content branch ran with a defaulted
            // modifier. On the skip path it is the argument as passed, possibly null.
            scope.d = ConfirmDialogRestart(
                title, message, confirmLabel, dismissLabel, onConfirm, onDismiss, actualModifier, changed, defaults
            )
        }
    }

    @JvmStatic
    fun toStringCollectionValue(value: String): v1.e_2 {
        // toStringArray expects exactly this shape: it casts to v1.e_2 and reads its b field as a
        // Collection<String>.
        return v1.e_2(a.a_2.l0(value))
    }

    @JvmStatic
    fun BottomNavRecordButton(label: String, onClick: () -> Unit, modifier: q_2, composer: k0_2, changed: Int) {
        composer.b0(219997913)
        // Pairs are laid out as 4/2 for label, 32/16 for onClick and 256/128 for modifier.
        val dirty = changed or (if (composer.f(label)) 4 else 2) or (if (composer.h(onClick)) 32 else 16) or
            (if (composer.f(modifier)) 256 else 128)
        // 0x93 covers bit 0 and bits 1, 4 and 7, and 146 is that set without bit 0.
        if (composer.R(dirty and 1, (dirty and 0x93) != 146)) {
            // The caller's modifier is made clickable with onClick first, then given padding 6.0f
            // and the fixed tag "bottom-nav-record".
            val columnModifier = i0_2.s(
                b0.f_2.u(v.m_2.j(modifier, false, null, onClick, 15), 0.0f, 6.0f, 1),
                "bottom-nav-record"
            )
            val horizontalAlignment = u1.b_2.y
            // Uses the same 4.0f arrangement and u1.b_2.y alignment as BottomNavItem, so the
            // record button lines up with the other items.
            val measurePolicy = b0.y_2.a(b0.l_2.g(4.0f), horizontalAlignment, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, columnModifier)
            val constructor = s2.f_2.b
            // Node emission: composer.k with the constructor when composer.S is true, otherwise
            // composer.m0. Then measure policy, local map, key hash and modifier are written
            // through the s2.f_2 setters in that order, and composer.q(true) later closes the
            // column.
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            d1.r_2.z(composer, measurePolicy, s2.f_2.f)
            d1.r_2.z(composer, localMap, s2.f_2.e)
            d1.r_2.z(composer, compositeKeyHash, s2.f_2.g)
            d1.r_2.v(composer, s2.f_2.h)
            d1.r_2.z(composer, materialized, s2.f_2.d)
            val circleShape = h0.e_2.a
            // The circle takes its color from the a field of the scheme provided under d0_2.a.
            val primary = (composer.j(d0_2.a) as c0_2).a
            // The circle is 44.0f in size, and its content is the label text through TextContent
            // selector 7.
            k5_2.a(
                v1_2.i(n_2.a, 44.0f), circleShape, primary, 0L, 0.0f, 3.0f, null,
                k_2.d(1928028266, TextContent(label, 7), composer), composer, 12779526, 88
            )
            // The label is always drawn as selected. Passing the label's bits plus 0x30 makes both
            // checks in BottomNavLabel see caller-set bits, so it compares neither argument again.
            BottomNavLabel(label, true, composer, (dirty and 0xe) or 0x30)
            composer.q(true)
        } else {
            composer.U()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = LabelActionRestart(label, onClick, modifier, changed, 10)
        }
    }

    @JvmStatic
    fun BottomNavItem(
        selected: Boolean,
        icon: g2.f_2,
        label: String,
        testTag: String,
        onClick: () -> Unit,
        modifier: q_2,
        composer: k0_2,
        changed: Int
    ) {
        composer.b0(1876957148)
        // Pairs are laid out as 4/2 for selected, 32/16 for icon, 256/128 for label, 16384/8192
        // for onClick and 131072/65536 for modifier. testTag is never compared, so the bits of its
        // slot come only from changed.
        val dirty = changed or (if (composer.g(selected)) 4 else 2) or (if (composer.f(icon)) 32 else 16) or
            (if (composer.f(label)) 256 else 128) or (if (composer.h(onClick)) 16384 else 8192) or
            (if (composer.f(modifier)) 131072 else 65536)
        // 0x12493 selects bit 0 plus the low bits of seven pairs, including testTag's slot at bit
        // 10. 74898 (0x12492) is that set without bit 0.
        if (composer.R(dirty and 1, (0x12493 and dirty) != 74898)) {
            // The caller-chosen testTag is attached after clickable and 12.0f padding, so each
            // item carries its own tag.
            val columnModifier = i0_2.s(
                b0.f_2.u(v.m_2.j(modifier, false, null, onClick, 15), 0.0f, 12.0f, 1),
                testTag
            )
            val horizontalAlignment = u1.b_2.y
            val measurePolicy = b0.y_2.a(b0.l_2.g(4.0f), horizontalAlignment, composer, 54)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, columnModifier)
            val constructor = s2.f_2.b
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = s2.f_2.f
            d1.r_2.z(composer, measurePolicy, setMeasurePolicy)
            val setLocalMap = s2.f_2.e
            d1.r_2.z(composer, localMap, setLocalMap)
            val setCompositeKeyHash = s2.f_2.g
            d1.r_2.z(composer, compositeKeyHash, setCompositeKeyHash)
            val applyKeyHash = s2.f_2.h
            d1.r_2.v(composer, applyKeyHash)
            val setModifier = s2.f_2.d
            d1.r_2.z(composer, materialized, setModifier)
            val companion = n_2.a
            // The indicator is 64.0f by 32.0f and is clipped with a shape whose four corners all
            // use c_2(50.0f).
            val indicatorSize = v1_2.j(companion, 64.0f, 32.0f)
            val circleShape = h0.e_2.a
            val cornerSize = h0.c_2(50.0f)
            val clipped = y1.g_2.b(indicatorSize, h0.d_2(cornerSize, cornerSize, cornerSize, cornerSize))
            val indicatorColor: Long
            // A selected item fills the indicator with the scheme's c field, and an unselected one
            // uses s_2.f. Each branch uses its own a0 key followed by q(false).
            if (selected) {
                composer.a0(-1389553342)
                indicatorColor = (composer.j(d0_2.a) as c0_2).c
                composer.q(false)
            } else {
                composer.a0(-1389552451)
                composer.q(false)
                indicatorColor = s_2.f
            }
            val indicator = v.m_2.e(clipped, indicatorColor, b2.z_2.b)
            val boxPolicy = b0.q_2.d(u1.b_2.p, false)
            val boxKeyHash = composer.T.hashCode()
            val boxLocalMap = composer.l()
            val boxModifier = u1.a_2.c(composer, indicator)
            composer.d0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.m0()
            }
            d1.r_2.z(composer, boxPolicy, setMeasurePolicy)
            d1.r_2.z(composer, boxLocalMap, setLocalMap)
            // The box passes its key hash and both setters to q5.d_2.s instead of the two separate
            // d1.r_2 calls the column uses.
            q5.d_2.s(boxKeyHash, composer, setCompositeKeyHash, composer, applyKeyHash)
            d1.r_2.z(composer, boxModifier, setModifier)
            val iconModifier = v1_2.i(companion, 24.0f)
            val iconTint: Long
            // A selected icon is tinted with the scheme's d field, and an unselected one with s.
            // BottomNavLabel uses the same s field for unselected text.
            if (selected) {
                composer.a0(-1768801610)
                iconTint = (composer.j(d0_2.a) as c0_2).d
                composer.q(false)
            } else {
                composer.a0(-1768712392)
                iconTint = (composer.j(d0_2.a) as c0_2).s
                composer.q(false)
            }
            // Shifting right by 3 moves icon's 32/16 pair down to 4/2, the first slot of l1_2.b.
            l1_2.b(icon, null, iconModifier, iconTint, composer, (dirty shr 3 and 0xe) or 0x1b0, 0)
            composer.q(true)
            // label's 256/128 pair shifts down to 4/2, and selected's 4/2 pair shifts up to 32/16,
            // matching BottomNavLabel's two slots.
            BottomNavLabel(label, selected, composer, (dirty shr 6 and 0xe) or (dirty shl 3 and 0x70))
            composer.q(true)
        } else {
            composer.U()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = NavItemRestart(selected, icon, label, testTag, onClick, modifier, changed, 3)
        }
    }

    @JvmStatic
    fun BottomNavLabel(label: String, selected: Boolean, composer: k0_2, changed: Int) {
        composer.b0(-1988655098)
        // The label is compared only when the caller left bits 6 clear, and selected only when
        // bits 0x30 are clear. Callers passing known bits skip both checks.
        var dirty = if ((changed and 6) == 0) {
            changed or (if (composer.f(label)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.g(selected)) 32 else 16)
        }
        // 0x13 covers bit 0 and the low bits 1 and 4 of the two pairs. 18 is that set without bit
        // 0.
        if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
            // The text style is the n field of the typography provided under y6_2.a.
            val style = (composer.j(y6_2.a) as x6_2).n
            val color: Long
            // Selected text uses the scheme's q field, and unselected text uses s.
            if (selected) {
                composer.a0(755020033)
                color = (composer.j(d0_2.a) as c0_2).q
                composer.q(false)
            } else {
                composer.a0(755084730)
                color = (composer.j(d0_2.a) as c0_2).s
                composer.q(false)
            }
            i6_2.b(
                label, null, color, 0L, null, null, null, 0L, null, o3.k_2(3), 0L, 0, false, 1, 0, style,
                composer, dirty and 0xe, 24576, 113658
            )
        } else {
            composer.U()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = NavLabelRestart(label, changed, selected)
        }
    }

    @JvmStatic
    fun LabelSurface(text: String, modifier: q_2, composer: k0_2, changed: Int) {
        composer.b0(1122248054)
        // Only text is compared, so the bits for modifier's slot come solely from changed.
        val dirty = (if (composer.f(text)) 4 else 2) or changed
        if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
            val color = (composer.j(d0_2.a) as c0_2).r
            // The surface color is the scheme's r field and the shape is the c field of the value
            // under h4.a. The text goes through TextContent selector 11.
            k5_2.a(
                modifier, (composer.j(h4.a) as g4).c, color, 0L, 0.0f, 0.0f, null,
                k_2.d(-700284037, TextContent(text, 11), composer), composer, 12582918, 120
            )
        } else {
            composer.U()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = LabelModifierRestart(text, modifier, changed, 2)
        }
    }

    @JvmStatic
    fun TextFieldSelectionHandle(isStartHandle: Boolean, direction: o3.j, manager: t0.t0_2, composer: k0_2, changed: Int) {
        composer.b0(-1344558920)
        // isStartHandle (4/2), direction by its ordinal (32/16) and manager (256/128) are each
        // compared only when the caller left that slot's bits clear.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.g(isStartHandle)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.d(direction.ordinal)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.h(manager)) 256 else 128)
        }
        if (composer.R(dirty and 1, (dirty and 0x93) != 146)) {
            // startBits equal to 4 means isStartHandle was marked changed, by the caller or by the
            // comparison above.
            val startBits = dirty and 0xe
            // The observer is rebuilt when isStartHandle changed, when manager is reported
            // changed, or when the slot still holds the sentinel on the first run. It is stored
            // with j0 so later runs reuse the same instance.
            val observerInvalid = (startBits == 4) or composer.f(manager)
            var observer = composer.M()
            val empty = d1.l_2.a
            if (observerInvalid || observer === empty) {
                observer = t0.q0_2(manager, isStartHandle)
                composer.j0(observer)
            }
            val dragObserver = observer as d1_2
            // The position provider follows the same rebuild rule as the observer, but checks
            // manager with composer.h instead of composer.f.
            val providerInvalid = (startBits == 4) or composer.h(manager)
            var provider = composer.M()
            if (providerInvalid || provider === empty) {
                provider = u0(manager, isStartHandle)
                composer.j0(provider)
            }
            val positionProvider = provider as t0.m_2
            val collapsed = d3.m0_2.g(manager.n().b)
            // The packed selection value keeps one offset in the high 32 bits and one in the low
            // 32 bits. The start handle reads the high half and the end handle the low half, so (5
            // shl 32) or 12 gives 5 and 12 respectively.
            val offset = (if (isStartHandle) manager.n().b shr 32 else manager.n().b and 0xffffffffL).toInt()
            val textFieldState = manager.d
            // lineHeight stays 0.0f unless the state, the layout result, a non-negative offset and
            // non-empty text are all present.
            var lineHeight = 0.0f
            if (textFieldState != null) {
                val layoutResultProxy = textFieldState.d()
                if (layoutResultProxy != null) {
                    val layoutResult = layoutResultProxy.a
                    if (offset >= 0) {
                        val layoutInput = layoutResult.a
                        val multiParagraph = layoutResult.b_3
                        if (layoutInput.a.m.length != 0) {
                            // The line index is clamped to the smaller of b_3 - 1 and f - 1, so an
                            // offset past the end still maps to a line that exists.
                            val line = Math.min(
                                multiParagraph.d(offset),
                                Math.min(multiParagraph.b_3 - 1, multiParagraph.f - 1)
                            )
                            // The height is computed only when offset is at or before the value
                            // c(line, false) returns for that line.
                            if (offset <= multiParagraph.c(line, false)) {
                                multiParagraph.m(line)
                                val paragraphInfos = multiParagraph.h
                                // d3.e0_2.e finds the paragraph holding the global line, and
                                // subtracting info.d turns it into a line within that paragraph.
                                // The height is textLayout.e minus textLayout.g for that line.
                                val info = paragraphInfos.get(d3.e0_2.e(line, paragraphInfos)) as d3.q_2
                                val paragraph = info.a
                                val localLine = line - info.d
                                val textLayout = paragraph.d
                                lineHeight = textLayout.e(localLine) - textLayout.g(localLine)
                            }
                        }
                    }
                }
            }
            // The pointer handler is rebuilt only when dragObserver changes or on first run, and
            // otherwise reused from the slot.
            val observerChanged = composer.h(dragObserver)
            var handlerObject = composer.M()
            if (observerChanged || handlerObject === empty) {
                handlerObject = i0.k1_2(dragObserver, 4)
                composer.j0(handlerObject)
            }
            val handler = handlerObject as PointerInputEventHandler
            // Shifting left by 3 moves the isStartHandle and direction pairs from bits 1-2 and 4-5
            // to bits 4-5 and 7-8. Those are the second and third slots, matching their positions
            // in the o_2.g call.
            o_2.g(
                positionProvider, isStartHandle, direction, collapsed, 0L, lineHeight,
                n2.e0_2.a(n_2.a, dragObserver, handler), composer, dirty shl 3 and 0x3f0
            )
        } else {
            composer.U()
        }
        val scope = composer.s()
        if (scope != null) {
            scope.d = SelectionHandleRestart(isStartHandle, direction, manager, changed, 2)
        }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun parseNamedMap(name: String, body: String): ConnectionState {
        // Throws JSONException when body is not an object, or lacks a string "name" or an object
        // "data".
        val json = JSONObject(body)
        val eventName = json.getString("name")
        val data = json.getJSONObject("data")
        val list = mutableListOf<Pair<String, String>>()

        val iterator = data.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // Each value is stringified with toString, so numbers become their digits and nested
            // objects their JSON text. JSONObject keys are unique, so toMap drops nothing.
            list.add(Pair(key, data.get(key).toString()))
        }

        // The caller's name comes first and the JSON "name" second.
        return ConnectionState(name, eventName, list.toMap())
    }

    /** Whether [offset], in root coordinates, lies within the bounds of the attached [node]. */
    @JvmStatic
    fun containsOffset(node: x1.f_2, offset: Long): Boolean {
        // Returns false unless both node.l.y and coordinator.c0.y are true.
        if (node.l.y) {
            val coordinator = s2.k_2.x(node).P.c
            if (coordinator.c0.y) {
                // The point from N(0L) and offset both pack two floats, x in the high 32 bits and
                // y in the low 32 bits. node.B packs integer width high and height low.
                val coords = coordinator.N(0L)
                val cooX = kotlin.Float.fromBits((coords shr 32).toInt())
                val cooY = kotlin.Float.fromBits((coords and 0xFFFFFFFFL).toInt())

                val intSize = node.B
                val intHeight = (intSize and 0xFFFFFFFFL).toInt().toFloat()
                // xPos holds cooY plus the height, the lower y bound of the node.
                val xPos = cooY + intHeight

                val offsetX = kotlin.Float.fromBits((offset shr 32).toInt())

                // Both edges are inclusive. With origin (10, 20) and size 30 by 40, the offset
                // (40, 60) is inside and (40.5, 60) is not.
                if (cooX <= offsetX && offsetX <= cooX + (intSize shr 32).toInt().toFloat()) {
                    val offsetY = kotlin.Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                    if (cooY <= offsetY && offsetY <= xPos) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /** Runs [block], rethrowing plain I/O failures with details about [file]. */
    @JvmStatic
    suspend fun runWithFileDiagnostics(file: File, block: suspend () -> Any?): Any? {
        // Only IOException is intercepted. x4.b_2 instances are rethrown as they are, any other
        // IOException is replaced by the exception o_2.m builds from file and e, and non-I/O
        // exceptions pass through untouched.
        try {
            return block()
        } catch (e: IOException) {
            if (e !is x4.b_2) {
                throw o_2.m(file, e)
            }
            throw e
        }
    }

    @JvmStatic
    fun checkNotNullReturn(value: Any?) {
        if (value == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    @JvmStatic
    fun collectInteractionState(interactionSource: z.i_2, composer: k0_2, changed: Int): h1_2 {
        // The first run stores state from d1.r_2.t(false) in the slot, and every later run reuses
        // that same state.
        var stateObject = composer.M()
        val empty = d1.l_2.a
        if (stateObject === empty) {
            stateObject = d1.r_2.t(java.lang.Boolean.FALSE)
            composer.j0(stateObject)
        }
        val state = stateObject as h1_2
        // The caller's bits decide how the source change is detected. Bits 0 give 0 xor 6 = 6 > 4,
        // so composer.f decides; bits 4 make (changed and 6) == 4 true directly; bits 2 give 2 xor
        // 6 = 4, not above 4, so the result is false.
        val sourceChanged = (((changed and 0xe) xor 6) > 4 && composer.f(interactionSource)) ||
            (changed and 6) == 4
        var effect = composer.M()
        if (sourceChanged || effect === empty) {
            // The effect object is rebuilt with the current source and the shared state only when
            // the source changed or on first run.
            effect = y0.g_2(interactionSource, state, null, 1)
            composer.j0(effect)
        }
        @Suppress("UNCHECKED_CAST")
        d1.r_2.f(composer, interactionSource, effect as suspend CoroutineScope.() -> Unit)
        return state
    }

    @JvmStatic
    fun concatLongArrays(vararg arrays: LongArray): LongArray {
        // Lengths are summed as Long, so a total above Int.MAX_VALUE is caught. toInt truncates,
        // which makes total == size.toLong() false, and that flag goes to ne.l_2.v with the
        // message.
        var total = 0L
        for (array in arrays) {
            total += array.size.toLong()
        }
        val size = total.toInt()
        ne.l_2.v(total, "the total number of elements (%s) in the arrays must fit in an int", total == size.toLong())
        val result = LongArray(size)
        var position = 0
        // Arrays are copied in argument order. Empty arrays add nothing, and no arguments give an
        // empty array.
        for (array in arrays) {
            System.arraycopy(array, 0, result, position, array.size)
            position += array.size
        }
        return result
    }

    @JvmStatic
    fun getDataStoreFile(context: Context, name: String): File {
        // Always resolved against the application context's filesDir, whatever Context is passed.
        // A name containing separators lands in nested directories under datastore.
        return File(context.applicationContext.filesDir, "datastore/$name")
    }

    @JvmStatic
    @Throws(IOException::class)
    fun decodeImage(bitmap: ByteArray, length: Int, targetSize: Int): Bitmap {
        // targetSize of -1 means no options, so the image is decoded at full size. Otherwise a
        // bounds-only pass reads the dimensions first.
        val targetSize = if (targetSize != -1) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeByteArray(bitmap, 0, length, options)

            val maxDim = Math.max(options.outWidth, options.outHeight)
            options.inJustDecodeBounds = false
            options.inSampleSize = 1

            var maxDimVar = maxDim
            // The sample size doubles while the halved dimension still exceeds the target. For
            // 4000 px with target 1000: 4000 gives 2 and 2000, 2000 gives 4 and 1000, and the loop
            // stops at 4.
            while (maxDimVar > targetSize) {
                options.inSampleSize *= 2
                maxDimVar /= 2
            }

            options
        } else {
            null
        }

        // Here targetSize is the Options object from above, or null.
        val decoded = BitmapFactory.decodeByteArray(bitmap, 0, length, targetSize)

        if (targetSize != null) {
            targetSize.inSampleSize = 1
        }

        // A null decode throws an exception built from IllegalStateException with the message
        // "Could not decode image data".
        if (decoded == null) {
            throw n5.e0_2.a(IllegalStateException(), "Could not decode image data")
        }

        val exifReader = bitmap.inputStream().use { c5.g_2(it) }
        val orientationTag = exifReader.c("Orientation")
        var rotation = 0

        if (orientationTag != null) {
            try {
                // EXIF orientation values map to rotation: 3 and 4 give 180, 5 and 8 give 270, 6
                // and 7 give 90. Other values, including 1 and 2, give 0.
                rotation = when (orientationTag.e(exifReader.e)) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
            } catch (ignored: NumberFormatException) {
            }
        }

        if (rotation != 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // The rotated copy is built from the full decoded bitmap with filtering off. Unrotated
            // images are returned as decoded.
            return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, false)
        }

        return decoded
    }

    /** Parses a media type such as "text/plain; charset=utf-8". */
    @JvmStatic
    fun parseMediaType(value: String): t_2? {
        val matcher = t_2.d.matcher(value)
        // lookingAt anchors only at the start, so the type/subtype prefix is matched and the rest
        // is parsed as parameters.
        if (matcher.lookingAt()) {
            // Locale.US keeps lowercasing independent of the device locale, for example Turkish
            // dotless i.
            val type = matcher.group(1).lowercase(Locale.US)
            val subtype = matcher.group(2)
            subtype.lowercase(Locale.US)
            val parameters = ArrayList<String?>()
            val parameter = t_2.e.matcher(value)
            // Parameters are matched back to back from where the type match ended. Any text the
            // parameter pattern cannot match at the current position throws
            // IllegalArgumentException.
            var end = matcher.end()
            while (end < value.length) {
                parameter.region(end, value.length)
                if (!parameter.lookingAt()) {
                    throw IllegalArgumentException(
                        "Parameter is not formatted correctly: \"" + value.substring(end) + "\" for: \"" + value + "\""
                    )
                }
                val name = parameter.group(1)
                // A match without a name group only advances past the matched text.
                if (name == null) {
                    end = parameter.end()
                    continue
                }
                // Group 2 is tried first, then group 3. Single-quoted values longer than two
                // characters lose their quotes: 'x' becomes x, while '' stays as is.
                var parameterValue = parameter.group(2)
                if (parameterValue == null) {
                    parameterValue = parameter.group(3)
                } else if (parameterValue.startsWith("'") && parameterValue.endsWith("'") && parameterValue.length > 2) {
                    parameterValue = parameterValue.substring(1, parameterValue.length - 1)
                }
                // Names and values alternate in one flat array: name0, value0, name1, value1.
                parameters.add(name)
                parameters.add(parameterValue)
                end = parameter.end()
            }
            return t_2(value, type, parameters.toTypedArray())
        }
        // When nothing matches, d7.m_2.r receives the message and the function returns null.
        d7.m_2.r(b.m_2.d('"', "No subtype found for: \"", value))
        return null
    }

    @JvmStatic
    fun getColorOrDefault(context: Context, attr: Int, fallback: Int): Int {
        // A null TypedValue returns fallback. A resource reference is resolved with getColor;
        // otherwise data holds the inline color.
        val typedValue = yb.l_2.q0(context, attr)
            ?: return fallback
        if (typedValue.resourceId != 0) return context.getColor(typedValue.resourceId)
        return typedValue.data
    }

    @JvmStatic
    fun getColorOrThrow(view: View, attr: Int): Int {
        val context = view.context
        // Follows the same resolution as getColorOrDefault, but has no fallback path. The view's
        // canonical class name is passed along to r0.
        val typedValue = yb.l_2.r0(view.context, attr, view.javaClass.canonicalName)
        if (typedValue.resourceId != 0) {
            return context.getColor(typedValue.resourceId)
        }
        return typedValue.data
    }

    @JvmStatic
    fun toStringArray(value: v1.m_2): Array<String> {
        @Suppress("UNCHECKED_CAST")
        return ((value as v1.e_2).b as Collection<String>).toTypedArray()
    }

    @JvmStatic
    fun getDeleteIcon(): g2.f_2 {
        // After the first build the same instance is returned on every call.
        val delete = deleteIconCache
        if (delete != null) return delete

        val builder = g2.e_2("Outlined.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val vectorNodes = h0_2.a
        val solidColor = o0_2(s_2.b_3)

        // x0(3) collects path commands in its a list. The node v_2(-1.5f, -6.0f) is added to that
        // list directly between builder calls, so it lands in sequence with them.
        val pb = x0(3)
        val nodes = pb.a
        pb.s(16.0f, 9.0f)
        pb.x(10.0f)
        pb.o(8.0f)
        pb.w(9.0f)
        pb.p(8.0f)
        nodes.add(v_2(-1.5f, -6.0f))
        pb.p(-5.0f)
        pb.r(-1.0f, 1.0f)
        pb.o(5.0f)
        pb.x(2.0f)
        pb.p(14.0f)
        pb.w(4.0f)
        pb.p(-3.5f)
        pb.r(-1.0f, -1.0f)
        pb.j()
        // A second subpath starts at (18, 7) and is closed by j().
        pb.s(18.0f, 7.0f)
        pb.o(6.0f)
        pb.x(12.0f)
        pb.l(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        pb.p(8.0f)
        pb.l(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        pb.w(7.0f)
        pb.j()

        // The path is filled with a solid color from s_2.b_3 before building, and the result is
        // cached.
        g2.e_2.a(builder, nodes, solidColor)
        val icon = builder.b()
        deleteIconCache = icon
        return icon
    }

    @JvmStatic
    fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
        // Below API 31 the distance is always 0.0f.
        if (Build.VERSION.SDK_INT >= 31) {
            return r4.b_2.b(edgeEffect)
        }
        return 0.0f
    }

    @JvmStatic
    fun getFolderIcon(): g2.f_2 {
        val folder = folderIconCache
        if (folder != null) return folder

        val builder = g2.e_2("Outlined.Folder", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val vectorNodes = h0_2.a
        val solidColor = o0_2(s_2.b_3)

        // Uses the same builder pattern as getDeleteIcon, and the finished nodes are read from
        // pb.a.
        val pb = x0(3)
        pb.s(9.17f, 6.0f)
        pb.r(2.0f, 2.0f)
        pb.o(20.0f)
        pb.x(10.0f)
        pb.o(4.0f)
        pb.w(6.0f)
        pb.p(5.17f)
        pb.s(10.0f, 4.0f)
        pb.o(4.0f)
        pb.l(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
        pb.q(2.0f, 18.0f)
        pb.l(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
        pb.p(16.0f)
        pb.l(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
        pb.w(8.0f)
        pb.l(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
        pb.p(-8.0f)
        pb.r(-2.0f, -2.0f)
        pb.j()

        g2.e_2.a(builder, pb.a, solidColor)
        val icon = builder.b()
        folderIconCache = icon
        return icon
    }

    @JvmStatic
    fun getPlayArrowIcon(): g2.f_2 {
        val arrow = playArrowIconCache
        if (arrow != null) return arrow

        val builder = g2.e_2("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
        val vectorNodes = h0_2.a
        val solidColor = o0_2(s_2.b_3)

        // Built from four node objects without the x0 builder: g2.n_2(8, 5), g2.z_2(14), u_2(11,
        // -7) and g2.j.c.
        val nodes = ArrayList<Any>(32)
        nodes.add(g2.n_2(8.0f, 5.0f))
        nodes.add(g2.z_2(14.0f))
        nodes.add(u_2(11.0f, -7.0f))
        nodes.add(g2.j.c)

        g2.e_2.a(builder, nodes, solidColor)
        val icon = builder.b()
        playArrowIconCache = icon
        return icon
    }

    @JvmStatic
    fun getPoolingContainerListenerHolder(pooling: View): t4.a_2 {
        // One holder per view, created on first request and kept in the view's tag. A tag of
        // another type under that id fails the cast.
        var holder = pooling.getTag(R.id.pooling_container_listener_holder_tag) as t4.a_2?
        if (holder == null) {
            holder = t4.a_2()
            pooling.setTag(R.id.pooling_container_listener_holder_tag, holder)
        }
        return holder
    }

    @JvmStatic
    fun longHashCode(value: Long): Int {
        // Folds the high 32 bits into the low ones by xor. For 0x1_0000_0001, xor with 1 gives
        // 0x1_0000_0000, which truncates to 0.
        return (value xor (value ushr 32)).toInt()
    }
}
