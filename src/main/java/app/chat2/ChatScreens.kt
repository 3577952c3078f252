@file:JvmName("ChatScreensKt")


package app.chat2

import android.content.res.Configuration

import androidx.compose.ui.platform.LocalConfiguration
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import app.compose.h2_2
import app.chat2.ChatDrawerErrorRecompose as j2_2
import app.compose.p1_2
import app.compose.v1_2
import app.compose.z0_2

import b2.o0_2

import app.layout.x0

import app.ui2.f2_2
import app.ui2.k0_2

import g2.h0_2

import java.time.LocalDate
import java.time.format.TextStyle
import java.util.WeakHashMap

import ru.valvitro.recorder.R

import t2.i0_2

import z0.a3_2
import z0.d4_2
import z0.f1_2
import z0.i6_2
import z0.l1_2
import z0.z4_2

import d1.*
import z0.*
import app.chat2.ChatListViewModel as ChatDrawerViewModel
import app.chat2.ChatDrawerViewModel as ChatThreadViewModel

const val drawerStability = 0

const val rowStability = 0

@JvmField
val threadStability = 0

const val listStability = 0

@JvmField
val composableSingleton1 = n1.f_2(-227504178, a1.b_2(12), false)

@JvmField
val composableSingleton2 = n1.f_2(-335974477, a1.b_2(13), false)

@JvmField
val composableSingleton3 = n1.f_2(1592957749, a1.b_2(14), false)

@JvmField
val deleteDialogTitle = n1.f_2(-1653549958, od.m_2(2), false)

@JvmField
val deleteDialogText = n1.f_2(1458399803, od.m_2(3), false)

@JvmField
val composableSingleton6 = n1.f_2(-229552841, od.m_2(4), false)

@JvmField
val composableSingleton7 = n1.f_2(1566149988, od.m_2(5), false)

fun ChatDrawer(state: ChatDrawerState, actions: ChatDrawerActions, composer: k0_2, changed: Int) {
    composer.b0(-1452070139)
    // Dirty bits record which arguments changed since the last composition.
    val dirty = (if ((changed and 6) == 0) (if (composer.f(state)) 4 else 2) or changed else changed) or
        (if (composer.f(actions)) 32 else 16)
    // 0x13 keeps bit 0 and the "same" bits of both slots (2 and 16). It equals 18 only when both
    // arguments are unchanged and bit 0 is clear.
    if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
        a3_2.b(i0_2.s(u1.n_2.a, "chat-drawer"), null, 0L, 0L, 0.0F, null,
            n1.k_2.d(1203122145, be.j(5, actions, state), composer), composer, 1572870)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = d1.s_2(state, changed, 4, actions)
    }
}

fun ChatRow(
    chat: ChatSummary,
    selected: Boolean,
    onClick: oa.a_2,
    onDeleteRequested: oa.a_2,
    composer: k0_2,
    changed: Int,
) {
    composer.b0(652686778)
    val dirty = changed or (if (composer.h(chat)) 4 else 2) or (if (composer.g(selected)) 32 else 16) or
        (if (composer.h(onClick)) 256 else 128) or (if (composer.h(onDeleteRequested)) 2048 else 1024)
    // 0x493 keeps bit 0 and the "same" bit of each of the four slots (2 + 16 + 128 + 1024 = 1170).
    // The comparison is false only when all four report unchanged and bit 0 is clear.
    if (composer.R(dirty and 1, (dirty and 0x493) != 1170)) {
        val deleteLabel = qb.m_2.q(R.string.chat_delete, composer)
        val modifier = u1.n_2.a
        val clickable = v.m_2.l(v1_2.b(modifier, 1.0F), false, onDeleteRequested, onClick, 239)
        // A value of 2048 in the 0x1c00 slot means onDeleteRequested changed. So the semantics
        // block is rebuilt for a new delete callback or a new label.
        val semanticsChanged = ((dirty and 0x1c00) == 2048) or composer.f(deleteLabel)
        var semantics = composer.M()
        // A slot that still holds d1.l_2.a, the marker ChatScreen calls empty, also forces a
        // rebuild.
        if (semanticsChanged || semantics === d1.l_2.a) {
            semantics = ChatRowSemantics(0, deleteLabel, onDeleteRequested)
            composer.j0(semantics)
        }
        val rowBase = a3.r_2.a(clickable, false, semantics as oa.l_2)
        val gap = 12f
        val rowModifier = i0_2.s(b0.f_2.t(rowBase, 20f, gap), "chat-row")
        val vertical = u1.b_2.v
        val rowMeasure = p1_2.a(b0.l_2.a, vertical, composer, 48)
        val rowHash = composer.T.hashCode()
        val rowLocals = composer.l()
        val rowMaterialized = u1.a_2.c(composer, rowModifier)
        val factory = s2.f_2.b
        composer.d0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.m0()
        }
        val setMeasurePolicy = s2.f_2.f
        d1.r_2.z(composer, rowMeasure, setMeasurePolicy)
        val setLocals = s2.f_2.e
        d1.r_2.z(composer, rowLocals, setLocals)
        val setHash = s2.f_2.g
        d1.r_2.z(composer, rowHash, setHash)
        val applyHash = s2.f_2.h
        d1.r_2.v(composer, applyHash)
        val setModifier = s2.f_2.d
        d1.r_2.z(composer, rowMaterialized, setModifier)
        // Lazily builds and caches the outlined chat icon.
        var chatIcon = qb.o_2.b
        if (chatIcon == null) {
            val builder = g2.e_2("AutoMirrored.Outlined.Chat", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, true, 96)
            val defaultFillType = h0_2.a
            val fill = o0_2(b2.s_2.b_3)
            val path = x0(3)
            val nodes = path.a
            path.s(4.0F, 4.0F)
            path.p(16.0F)
            path.x(12.0F)
            path.q(5.17F, 16.0F)
            path.q(4.0F, 17.17F)
            path.q(4.0F, 4.0F)
            nodes.add(g2.v_2(0.0F, -2.0F))
            path.l(-1.1F, 0.0F, -1.99F, 0.9F, -1.99F, 2.0F)
            path.q(2.0F, 22.0F)
            path.r(4.0F, -4.0F)
            path.p(14.0F)
            path.l(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F)
            path.q(22.0F, 4.0F)
            path.l(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F)
            path.q(4.0F, 2.0F)
            path.j()
            path.s(6.0F, 12.0F)
            path.p(8.0F)
            path.x(2.0F)
            path.q(6.0F, 14.0F)
            path.x(-2.0F)
            path.j()
            path.s(6.0F, 9.0F)
            path.p(12.0F)
            path.x(2.0F)
            path.q(6.0F, 11.0F)
            path.q(6.0F, 9.0F)
            path.j()
            path.s(6.0F, 6.0F)
            path.p(12.0F)
            path.x(2.0F)
            path.q(6.0F, 8.0F)
            path.q(6.0F, 6.0F)
            path.j()
            g2.e_2.a(builder, nodes, fill)
            chatIcon = builder.b()
            // The icon is stored in qb.o_2.b, so later rows and runs skip building the path.
            qb.o_2.b = chatIcon
        }
        val iconModifier = v1_2.i(modifier, 18f)
        val iconTint: Long
        // Selected rows tint the icon with color a and other rows with s. The title below makes
        // the same choice between a and q.
        if (selected) {
            composer.a0(-1728357307)
            iconTint = (composer.j(z0.d0_2.a) as z0.c0_2).a
        } else {
            composer.a0(-1728356050)
            iconTint = (composer.j(z0.d0_2.a) as z0.c0_2).s
        }
        composer.q(false)
        l1_2.b(chatIcon, null, iconModifier, iconTint, composer, 432, 0)
        // The space after the icon reuses gap, the same 12 that is passed for the row padding.
        b0.f_2.e(composer, v1_2.i(modifier, gap))
        val columnModifier = v1_2.b(modifier, 1.0F)
        val columnMeasure = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = u1.a_2.c(composer, columnModifier)
        composer.d0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.m0()
        }
        d1.r_2.z(composer, columnMeasure, setMeasurePolicy)
        d1.r_2.z(composer, columnLocals, setLocals)
        q5.d_2.s(columnHash, composer, setHash, composer, applyHash)
        d1.r_2.z(composer, columnMaterialized, setModifier)
        composer.a0(-654029594)
        val rawTitle = chat.title
        // The title falls back to chat_untitled when wa.f_2.a0 holds for the raw title.
        val title = if (wa.f_2.a0(rawTitle)) qb.m_2.q(R.string.chat_untitled, composer) else rawTitle
        composer.q(false)
        val titleSize = yb.l_2.f0(15)
        // Line height is 1.3 times the font size: 15 × 1.3 = 19.5. The subtitle uses 12 × 1.3 =
        // 15.6.
        val titleLineHeight = yb.l_2.k0(19.5F, 4294967296L)
        // Selected titles also switch weight, from h3.k_2.o to h3.k_2.p.
        val titleWeight = if (selected) h3.k_2.p else h3.k_2.o
        val titleColor: Long
        if (selected) {
            composer.a0(-654019717)
            titleColor = (composer.j(z0.d0_2.a) as z0.c0_2).a
        } else {
            composer.a0(-654018467)
            titleColor = (composer.j(z0.d0_2.a) as z0.c0_2).q
        }
        composer.q(false)
        i6_2.b(title, null, titleColor, titleSize, null, titleWeight, null, 0L, null, null, titleLineHeight, 0, false, 1, 0,
            null, composer, 24576, 24624, 243626)
        composer.a0(1152215367)
        val date = chat.date
        var subtitle = chat.subtitle
        if (date != null) {
            // Month names follow the first entry of the configuration's locale list.
            val locale = (composer.j(LocalConfiguration) as Configuration).locales.get(0)
            val monthName = date.month.getDisplayName(TextStyle.FULL, locale)
            // The year is appended only when it differs from LocalDate.now(), which reads the
            // clock in the system default time zone.
            val formattedDate = if (date.year == LocalDate.now().year) {
                "${date.dayOfMonth} $monthName"
            } else {
                "${date.dayOfMonth} $monthName ${date.year}"
            }
            // The date comes first, joined by ", " when a subtitle exists. An empty subtitle
            // leaves just the date.
            subtitle = if (subtitle.length != 0) "$formattedDate, $subtitle" else formattedDate
        }
        composer.q(false)
        // When there is no date and the subtitle is empty, both the subtitle text and its 2-unit
        // spacer are omitted.
        if (subtitle.length > 0) {
            composer.a0(1200368041)
            b0.f_2.e(composer, v1_2.c(modifier, 2f))
            val subtitleSize = yb.l_2.f0(12)
            val subtitleLineHeight = yb.l_2.k0(15.599999F, 4294967296L)
            i6_2.b(subtitle, null, (composer.j(z0.d0_2.a) as z0.c0_2).s, subtitleSize, null, null, null, 0L, null, null,
                subtitleLineHeight, 0, false, 0, 0, null, composer, 24576, 48, 260074)
            composer.q(false)
        } else {
            // The empty branch still makes its own keyed a0 call followed by q(false), so both
            // branches leave the same pairing.
            composer.a0(1200649614)
            composer.q(false)
        }
        composer.q(true)
        composer.q(true)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        // This captures the caller's changed rather than dirty, so the rerun computes its own bits
        // again.
        scope.d = ChatRowRecompose(chat, selected, onClick, onDeleteRequested, changed, 0)
    }
}

fun ChatScreen(onBack: oa.a_2, composer: k0_2, changed: Int) {
    composer.b0(-1163791831)
    val dirty = changed or (if (composer.h(onBack)) 4 else 2)
    if (composer.R(dirty and 1, (dirty and 3) != 2)) {
        // A missing owner returns before any UI is emitted. The return also skips the recompose
        // registration at the end of this function.
        val threadOwner = k5.a_2.a(composer)
        if (threadOwner == null) {
            d7.m_2.s("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val threadScope = ne.l_2.S(threadOwner, composer)
        val threadExtras = if (threadOwner is HasDefaultViewModelProviderFactory) {
            threadOwner.defaultViewModelCreationExtras
        } else {
            j5.a_2.b
        }
        val threadViewModel =
            o5.b_2.N(ChatThreadViewModel::class, threadOwner, threadScope, threadExtras, composer) as ChatThreadViewModel
        val drawerOwner = k5.a_2.a(composer)
        if (drawerOwner == null) {
            d7.m_2.s("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
        val drawerScope = ne.l_2.S(drawerOwner, composer)
        val drawerExtras = if (drawerOwner is HasDefaultViewModelProviderFactory) {
            drawerOwner.defaultViewModelCreationExtras
        } else {
            j5.a_2.b
        }
        val drawerViewModel =
            o5.b_2.N(ChatDrawerViewModel::class, drawerOwner, drawerScope, drawerExtras, composer) as ChatDrawerViewModel
        val threadState = ne.l_2.Q(threadViewModel.state, composer)
        val drawerState = ne.l_2.Q(drawerViewModel.state, composer)
        val drawer = a3_2.e(composer)
        val empty = d1.l_2.a
        // The coroutine scope and the snackbar state are created only while their slot holds the
        // empty marker. After that the stored instance is reused.
        var scopeSlot = composer.M()
        if (scopeSlot === empty) {
            scopeSlot = d1.r_2.m(composer)
            composer.j0(scopeSlot)
        }
        val coroutineScope = scopeSlot as za.s_2
        var snackbarSlot = composer.M()
        if (snackbarSlot === empty) {
            snackbarSlot = z4_2()
            composer.j0(snackbarSlot)
        }
        val snackbarHostState = snackbarSlot as z4_2
        val deleteFailedMessage = qb.m_2.q(R.string.chat_delete_failed, composer)
        val threadValue = threadState.getValue() as ChatThreadState
        val loadedThread = threadValue as? ChatThreadLoaded
        // chatId is null unless the thread state is ChatThreadLoaded, so the effect below also
        // receives null while the thread is not loaded.
        val chatId = loadedThread?.chatId
        val chatChanged = composer.h(drawerViewModel) or composer.f(chatId)
        var chatEffect = composer.M()
        if (chatChanged || chatEffect === empty) {
            chatEffect = h5.h_2(drawerViewModel, chatId, null, 6)
            composer.j0(chatEffect)
        }
        // chatId is passed as the key here. The effect object itself is rebuilt when
        // drawerViewModel or chatId changes.
        d1.r_2.f(composer, chatId, chatEffect as oa.p)
        // The delete effect is rebuilt when either view model or the failure text changes. Its key
        // below is the fixed ba.z_2.a rather than any of these values.
        val deleteChanged = composer.h(drawerViewModel) or composer.h(threadViewModel) or composer.f(deleteFailedMessage)
        var deleteEffect = composer.M()
        if (deleteChanged || deleteEffect === empty) {
            deleteEffect = f2_2(drawerViewModel, threadViewModel, snackbarHostState, deleteFailedMessage, null, 5)
            composer.j0(deleteEffect)
        }
        d1.r_2.f(composer, ba.z_2.a, deleteEffect as oa.p)
        val drawerOpen = (drawer.b.d.getValue() as f1_2) == f1_2.Open
        val backChanged = composer.h(coroutineScope) or composer.f(drawer)
        var closeDrawer = composer.M()
        if (backChanged || closeDrawer === empty) {
            closeDrawer = CloseDrawerAction(coroutineScope, drawer)
            composer.j0(closeDrawer)
        }
        // drawerOpen is read from the drawer value on every run. closeDrawer is reused until the
        // coroutine scope or the drawer changes.
        yb.l_2.E(drawerOpen, closeDrawer as oa.a_2, composer, 0, 0)
        a3_2.c(
            n1.k_2.d(-1940609150, n0.o_2(threadViewModel, coroutineScope, drawer, drawerViewModel, drawerState, 1), composer),
            null, drawer, false, 0L,
            n1.k_2.d(734237767,
                od.k_2(threadViewModel, drawerViewModel, coroutineScope, drawer, onBack, snackbarHostState, threadState),
                composer),
            composer, 196614)
        val drawerValue = drawerState.getValue() as ChatDrawerState
        val loadedDrawer = drawerValue as? ChatDrawerLoaded
        // The confirmation dialog appears only for a loaded drawer with a pendingDelete. Any other
        // drawer state leaves it out.
        if (loadedDrawer?.pendingDelete != null) {
            composer.a0(-1543460283)
            val dialogModifier = i0_2.s(u1.n_2.a, "chat-delete-dialog")
            val cancelChanged = composer.h(drawerViewModel)
            var onCancel = composer.M()
            if (cancelChanged || onCancel === empty) {
                // This bound reference to onDeleteCancelled is rebuilt only when drawerViewModel
                // changes.
                val reference = be.o_2(0, drawerViewModel, ChatDrawerViewModel::class.java, "onDeleteCancelled",
                    "onDeleteCancelled()V", 0, 12)
                composer.j0(reference)
                onCancel = reference
            }
            // Both buttons use ChatDeleteDialogButton with the same view model. Only the index, 0
            // or 1, differs.
            z0.r_2.a(onCancel as oa.a_2, n1.k_2.d(-1216447114, ChatDeleteDialogButton(drawerViewModel, 0), composer),
                dialogModifier, n1.k_2.d(712485112, ChatDeleteDialogButton(drawerViewModel, 1), composer),
                deleteDialogTitle, deleteDialogText, null, 0L, 0L, 0L, 0L, 0.0F, null, composer, 1772976)
            composer.q(false)
        } else {
            composer.a0(-1542666311)
            composer.q(false)
        }
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = be.d_2(onBack, changed, 4)
    }
}

fun ChatThreadScreen(
    state: ChatThreadState,
    input: qd.a_2?,
    onOpenDrawer: oa.a_2,
    onNewChat: oa.a_2,
    onRetry: oa.a_2,
    onMore: oa.a_2?,
    composer: k0_2,
    changed: Int,
    defaults: Int,
) {
    composer.b0(1841442583)
    // When the caller has already filled the state slot (changed and 6 is non-zero), its bits are
    // reused. Otherwise bit 8 of changed chooses between composer.h and composer.f for the
    // comparison.
    var dirty = (if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) composer.f(state) else composer.h(state)) 4 else 2) or changed
    } else {
        changed
    }) or (if (composer.f(input)) 32 else 16)
    // Each remaining slot is computed only when the caller left it empty. For onOpenDrawer that
    // means both bits of 0x180 in changed are clear.
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onOpenDrawer)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onNewChat)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onRetry)) 16384 else 8192)
    }
    // Bit 0x20 of defaults means onMore was not passed by the caller.
    val moreDefaulted = defaults and 0x20
    val flags: Int
    var more: oa.a_2?
    if (moreDefaulted != 0) {
        // A defaulted onMore sets both bits of its slot (0x30000 = 65536 + 131072), so that slot
        // always satisfies the comparison below.
        flags = dirty or 0x30000
        more = onMore
    } else {
        more = onMore
        flags = dirty or (if (composer.h(onMore)) 131072 else 65536)
    }
    // Each argument has a three-bit slot, and 2, 16, 128, 1024, 8192 and 65536 are the "same" bits
    // of the six slots. 0x12493 adds bit 0 to those, so the result equals 74898 (0x12492) only
    // when every slot reports unchanged and bit 0 is clear.
    if (composer.R(flags and 1, (0x12493 and flags) != 74898)) {
        // The default action from b1.m_2(3) is created once and kept in the slot, so a defaulted
        // onMore keeps the same instance across runs.
        if (moreDefaulted != 0) {
            var defaultMore = composer.M()
            if (defaultMore === d1.l_2.a) {
                defaultMore = b1.m_2(3)
                composer.j0(defaultMore)
            }
            more = defaultMore as oa.a_2
        }
        val listState = d0.c0_2.a(composer)
        val screenModifier = i0_2.s(u1.n_2.a, "chat-thread-screen")
        val windowInsetsHolders: WeakHashMap<*, *> = h2_2.w
        val safeDrawing = b0.e_2.e(composer).g
        val contentInsets = z0_2(safeDrawing, 16)
        d4_2.a(screenModifier, n1.k_2.d(528237779, ae.b_2(state, onOpenDrawer, onNewChat, more, 2), composer), null, null,
            null, 0, 0L, 0L, contentInsets,
            n1.k_2.d(-645506840, i0.e1_2(state, onRetry, input, listState, 1), composer), composer, 805306422, 252)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        // This passes the original defaults, so when onMore was defaulted the next run swaps in
        // the cached default again even though more already holds it.
        scope.d = ChatThreadScreenRecompose(state, input, onOpenDrawer, onNewChat, onRetry, more, changed, defaults)
    }
}

fun ChatDrawerError(actions: ChatDrawerActions, composer: k0_2, changed: Int) {
    composer.b0(-925489284)
    val dirty = (if (composer.f(actions)) 4 else 2) or changed
    if (composer.R(dirty and 1, (dirty and 3) != 2)) {
        val modifier = u1.n_2.a
        val errorModifier = i0_2.s(b0.f_2.u(modifier, 8f, 0.0F, 2), "chat-drawer-error")
        val columnMeasure = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = u1.a_2.c(composer, errorModifier)
        val factory = s2.f_2.b
        composer.d0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.m0()
        }
        d1.r_2.z(composer, columnMeasure, s2.f_2.f)
        d1.r_2.z(composer, columnLocals, s2.f_2.e)
        d1.r_2.z(composer, columnHash, s2.f_2.g)
        d1.r_2.v(composer, s2.f_2.h)
        d1.r_2.z(composer, columnMaterialized, s2.f_2.d)
        qb.m_2.a(qb.m_2.q(R.string.chat_error_headline, composer), actions.onRetry,
            qb.m_2.q(R.string.library_retry, composer), b0.f_2.t(modifier, 12f, 4f), wc.j.ERROR, composer, 27648)
        // This closes the column opened above, so the retry message is its only child.
        composer.q(true)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = j2_2(actions, changed, 21)
    }
}

fun ChatDrawerList(state: ChatDrawerLoaded, actions: ChatDrawerActions, composer: k0_2, changed: Int) {
    composer.b0(-1275112545)
    val dirty = (if (composer.h(state)) 4 else 2) or changed or (if (composer.f(actions)) 32 else 16)
    if (composer.R(dirty and 1, (dirty and 0x13) != 18)) {
        val fillMaxSize = v1_2.c
        val columnMeasure = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer, 0)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = u1.a_2.c(composer, fillMaxSize)
        val factory = s2.f_2.b
        composer.d0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.m0()
        }
        d1.r_2.z(composer, columnMeasure, s2.f_2.f)
        d1.r_2.z(composer, columnLocals, s2.f_2.e)
        d1.r_2.z(composer, columnHash, s2.f_2.g)
        d1.r_2.v(composer, s2.f_2.h)
        d1.r_2.z(composer, columnMaterialized, s2.f_2.d)
        // The stale banner sits above the list and offers the same onRetry as the error view.
        if (state.isStale) {
            composer.a0(771358932)
            qb.m_2.a(qb.m_2.q(R.string.chat_list_stale, composer), actions.onRetry,
                qb.m_2.q(R.string.library_retry, composer), b0.f_2.t(u1.n_2.a, 12f, 4f), wc.j.STALLED, composer, 27648)
            composer.q(false)
        } else {
            composer.a0(771700397)
            composer.q(false)
        }
        val listModifier = i0_2.s(fillMaxSize, "chat-list")
        val contentPadding = b0.f_2.d(0.0F, 24f, 7)
        // The item builder is rebuilt for a new state, or when the actions slot reports 32
        // (changed).
        val itemsChanged = composer.h(state) or ((dirty and 0x70) == 32)
        var items = composer.M()
        if (itemsChanged || items === d1.l_2.a) {
            items = od.a_2(1, state, actions)
            composer.j0(items)
        }
        o5.b_2.a(390, 506, null, contentPadding, null, composer, items as oa.l_2, null, listModifier, null, null, false)
        composer.q(true)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = b0.w_2(state, changed, 13, actions)
    }
}

fun ChatDrawerNotice(message: String, composer: k0_2, changed: Int) {
    composer.b0(1451115608)
    val dirty = changed or (if (composer.f(message)) 4 else 2)
    if (composer.R(dirty and 1, (dirty and 3) != 2)) {
        val noticeModifier = i0_2.s(b0.f_2.t(u1.n_2.a, 20f, 12f), "chat-drawer-notice")
        val fontSize = yb.l_2.f0(13)
        // 13 × 1.4 = 18.2, a looser ratio than the 1.3 used in the chat rows.
        val lineHeight = yb.l_2.k0(18.199999F, 4294967296L)
        i6_2.b(message, noticeModifier, (composer.j(z0.d0_2.a) as z0.c0_2).s, fontSize, null, null, null, 0L, null, null,
            lineHeight, 0, false, 0, 0, null, composer, (dirty and 0xe) or 0x6030, 48, 260072)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = ae.d_2(message, changed, 4)
    }
}

fun ChatListLoading(changed: Int, composer: k0_2) {
    val start = u1.b_2.x
    composer.b0(-150584366)
    // With no parameters, changed != 0 makes the second condition true for any bit the caller
    // sets.
    if (composer.R(changed and 1, changed != 0)) {
        val modifier = u1.n_2.a
        val loadingModifier = i0_2.s(b0.f_2.u(v1_2.b(modifier, 1.0F), 20f, 0.0F, 2), "chat-list-loading")
        val columnMeasure = b0.y_2.a(b0.l_2.g(16f), start, composer, 6)
        val columnHash = composer.T.hashCode()
        val columnLocals = composer.l()
        val columnMaterialized = u1.a_2.c(composer, loadingModifier)
        val factory = s2.f_2.b
        composer.d0()
        if (composer.S) {
            composer.k(factory)
        } else {
            composer.m0()
        }
        d1.r_2.z(composer, columnMeasure, s2.f_2.f)
        d1.r_2.z(composer, columnLocals, s2.f_2.e)
        d1.r_2.z(composer, columnHash, s2.f_2.g)
        d1.r_2.v(composer, s2.f_2.h)
        d1.r_2.z(composer, columnMaterialized, s2.f_2.d)
        composer.a0(369894422)
        // Four placeholder rows, each a full-width line above a shorter one.
        for (row in 0 until 4) {
            val rowMeasure = b0.y_2.a(b0.l_2.g(6f), start, composer, 6)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowMaterialized = u1.a_2.c(composer, modifier)
            val rowFactory = s2.f_2.b
            composer.d0()
            if (composer.S) {
                composer.k(rowFactory)
            } else {
                composer.m0()
            }
            d1.r_2.z(composer, rowMeasure, s2.f_2.f)
            d1.r_2.z(composer, rowLocals, s2.f_2.e)
            d1.r_2.z(composer, rowHash, s2.f_2.g)
            d1.r_2.v(composer, s2.f_2.h)
            d1.r_2.z(composer, rowMaterialized, s2.f_2.d)
            // Each placeholder pairs a full-width bar 14 high with a bar at 40% width and 11 high.
            qb.c_2.b(v1_2.c(v1_2.b(modifier, 1.0F), 14f), composer, 6)
            qb.c_2.b(v1_2.c(v1_2.b(modifier, 0.4F), 11f), composer, 6)
            // This closes the row opened in this iteration. The two calls after the loop close the
            // keyed group and then the outer column.
            composer.q(true)
        }
        composer.q(false)
        composer.q(true)
    } else {
        composer.U()
    }
    val scope = composer.s()
    if (scope != null) {
        scope.d = od.m_2(changed, 1)
    }
}

/**
 * Written from its callers (app/ui2/ComposeLambda case 5, the Chat route, and app/encryption/ScreenLambda; missing
 * from the tree): the route's content is ChatScreen, [onBack] leaving the tab.
 */
fun ChatDeleteHost(onBack: oa.a_2, composer: k0_2, changed: Int) = ChatScreen(onBack, composer, changed)

/** Written from its caller (DeleteDialog, the delete dialog's confirm button): its label. */
@JvmField
val deleteDialogLambda = n1.f_2(-1340457106, ChatDialogLabel(0), false)

/** Written from its caller (DeleteDialog, the delete dialog's cancel button): its label. */
@JvmField
val chatRowLambda = n1.f_2(1117240893, ChatDialogLabel(1), false)
