/*
 * Runs one of fifteen bodies picked by kind: each casts primary and secondary to its own inputs,
 * and where used reads p1 as padding, p2 as a k0_2 composer and p3 as an int of flags. Kinds 0, 4
 * and the fallback build a padded container, then choose one of several state views. Kind 5 builds
 * a column that holds a nested box. Most kinds run their work only when composer.R returns true
 * and otherwise call composer.U. Lambdas, scopes and holders that persist between calls are read
 * back through composer.M. A fresh one is built and passed to j0 only when the slot equals
 * d1.l_2.a or a tracked input is reported changed. Kinds 1 and 7 return a value named modifier,
 * and every other kind returns z_2.a.
 */
package app.encryption

import app.ui.h0_2
import app.ui.q1_2
import accounts.AccountListLambda
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.compose.g1_2
import app.compose.v1_2
import app.compose.y_2
import ba.z_2
import chat.ChatDrawer
import chat.ChatDrawerActions
import chat.ChatHistoryEmpty
import chat.ChatHistoryError
import chat.ChatHistoryLoaded
import chat.ChatHistoryLoading
import chat.ChatHistoryState
import common.ErrorViews
import common.Loading
import common.StringResources
import app.ui2.h1_2
import app.ui2.k0_2
import app.ui2.w2
import app.recorder.lambdas.f0_2
import generation.GenerationItems
import generation.ItemClickLambda
import app.recorder.tasks.j1_2
import app.recorder.tasks.o1_2
import model.Template
import n2.e0_2
import navigation.ControllerLambda
import navigation.StateLambda
import notes.ItemTextLambda
import notes.NoteButtons
import notes.NoteDetailState
import app.note.ui.NoteEditorState
import overlay.ScrimOverlay
import playback.ClickLambda
import playback.PlaybackController
import playback.PlaybackPanel
import playback.PlaybackUi
import ru.valvitro.recorder.R
import app.settings2.SettingsActions
import settings.SettingsError
import settings.SettingsLoaded
import settings.SettingsLoading
import settings.SettingsRoute
import app.settings2.SettingsState
import settings.SettingsViews
import summary.SummaryActions
import summary.SummaryDocument
import summary.SummaryDocumentsState
import summary.SummaryState
import summary.TemplatesError
import summary.TemplatesLoaded
import summary.TemplatesLoading
import summary.TemplatesPending
import t2.i0_2
import z0.c0_2
import z0.i6_2
import z0.v3_2
import z0.x6_2
import z0.y6_2

/**
 * Several composable lambdas grouped into one class; [kind] selects the body that runs.
 */
class ScreenLambda2(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?
) : oa.q_2<Any?, Any?, Any?, Any?> {
    /**
     * Any kind outside 0..13 falls to the last branch, which treats primary as SettingsState.
     * Pairing a kind with the wrong primary or secondary types fails at that branch's first cast
     * with ClassCastException.
     */
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 needs the view model in primary and the action holder in secondary. p1 is
                // padding, p2 the composer and p3 the flags read by the skip check.
                val viewModel = primary as EncryptionViewModel
                val onEvent = secondary as EncryptionActions
                val padding = p1 as g1_2
                val composer = p2 as k0_2
                var changed = p3 as Int
                // Record whether the padding argument changed before the skip check.
                if ((changed and 6) == 0) {
                    // Example: with changed = 0 the masked bits are empty, so f is asked about
                    // padding. A reported change gives changed = 4, otherwise 2. When the caller
                    // already set bits under mask 6, they are kept as passed.
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                // The second argument is false only when changed and 0x13 equals 18, as for
                // changed = 18. With changed = 4 the masked value is 0, so the test is true. When
                // R returns false, U runs instead of the whole body.
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    // Padding is combined with v1_2.c. The resulting modifier, the measure policy,
                    // the key hash and the local map are written through d1.r_2 below.
                    val boxModifier = b0.f_2.r(v1_2.c, padding)
                    val measurePolicy = b0.q_2.d(u1.b_2.l, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, boxModifier)
                    val factory = s2.f_2.b
                    // When composer.S is true, k is called with factory, otherwise m0. Either path
                    // is followed by the same five d1.r_2 writes, and the q(true) at the end of
                    // the branch pairs with this d0.
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    // The writes use s2.f_2.f, e, g, h and d in this order. Kinds 4, 5 and the
                    // fallback repeat the same sequence.
                    d1.r_2.z(composer, measurePolicy, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, compositeKeyHash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, materialized, s2.f_2.d)
                    val isRefreshing = viewModel.isRefreshing
                    val items = viewModel.items
                    // The loader appears only when isLoading is true and isRefreshing is false.
                    // During a refresh the list, empty view or error stays on screen.
                    if (!isRefreshing && viewModel.isLoading) {
                        // Each state branch opens a0 with its own integer key and ends with
                        // q(false), so exactly one keyed group is emitted whichever branch runs.
                        composer.a0(-767373544)
                        Loading.Indicator(null, composer, 0, 3)
                        composer.q(false)
                    } else {
                        val error = viewModel.error
                        val palette = u1.n_2.a
                        // The error view shows only when there are no items. With error set and
                        // items non-empty, the content branch still runs. Example: isRefreshing
                        // false, isLoading false, error non-null and items [] give the error view.
                        if (error != null && items.isEmpty()) {
                            composer.a0(-767370524)
                            // Title, body and retry label come from string resources. onRetry is
                            // passed through unchanged, and the modifier is tagged
                            // encryption-error.
                            ErrorViews.ErrorState(
                                StringResources.get(R.string.encryption_error_title, composer),
                                StringResources.get(R.string.encryption_error_body, composer),
                                StringResources.get(R.string.encryption_retry, composer),
                                onEvent.onRetry,
                                i0_2.s(palette, "encryption-error"),
                                null,
                                composer,
                                24576,
                                32
                            )
                            composer.q(false)
                        } else if (items.isEmpty()) {
                            // Reached when error is null and items is empty. Example: isLoading
                            // false, error null, items [] shows the empty view.
                            composer.a0(-767351295)
                            EncryptionComponents.EncryptionEmpty(
                                i0_2.s(palette, "encryption-empty"),
                                composer,
                                6
                            )
                            composer.q(false)
                        } else {
                            // Any non-empty items land here, whether or not error is set.
                            composer.a0(-767348610)
                            EncryptionComponents.EncryptionContent(viewModel, onEvent, composer, 0)
                            composer.q(false)
                        }
                    }
                    // Sits outside the three state branches, so it pairs with d0 for every
                    // outcome.
                    composer.q(true)
                } else {
                    composer.U()
                }
                z_2.a
            }


            1 -> {
                // Kind 1 returns a modifier instead of emitting content. The a0 here and the
                // q(false) before the return enclose every slot read.
                val listState = primary as j1_2
                val palette = secondary as z.i_2
                val composer = p2 as k0_2
                composer.a0(-102778667)
                // The coroutine scope comes from d1.r_2.m only when the slot is empty; later calls
                // reuse what M returns.
                var scopeSlot = composer.M()
                val empty = d1.l_2.a
                if (scopeSlot == empty) {
                    scopeSlot = d1.r_2.m(composer)
                    composer.j0(scopeSlot)
                }
                val coroutineScope = scopeSlot as za.s_2
                var stateSlot = composer.M()
                if (stateSlot == empty) {
                    // pressState starts from d1.r_2.t(null) and is built once. The same instance
                    // goes to both h0_2 and o1_2, so the press callback and the pointer handler
                    // share it.
                    stateSlot = d1.r_2.t(null)
                    composer.j0(stateSlot)
                }
                val pressState = stateSlot as h1_2<*>
                // currentState is derived from listState on every call. It is one of the three
                // inputs checked before the pointer handler is reused.
                val currentState = d1.r_2.x(listState, composer)
                val paletteChanged = composer.f(palette)
                var onPress = composer.M()
                // The h0_2 callback depends only on palette, so only a palette change (or an empty
                // slot) rebuilds it. It is then handed to d1.r_2.d together with palette.
                if (paletteChanged || onPress == empty) {
                    onPress = h0_2(21, pressState, palette)
                    composer.j0(onPress)
                }
                d1.r_2.d(palette, onPress as oa.l_2<Any?, Any?>, composer)
                // The checks are joined with the non-short-circuit or, so h and both f calls
                // always run, even after an earlier one reports a change.
                val handlerInputsChanged =
                    composer.h(coroutineScope) or composer.f(palette) or composer.f(currentState)
                var pointerHandler = composer.M()
                if (handlerInputsChanged || pointerHandler == empty) {
                    // A new o1_2 captures the scope, the shared pressState, palette and
                    // currentState.
                    pointerHandler = o1_2(coroutineScope, pressState, palette, currentState)
                    composer.j0(pointerHandler)
                }
                // The cached handler goes to e0_2.a with u1.n_2.a and palette, and the result is
                // this kind's return value.
                val modifier = e0_2.a(
                    u1.n_2.a,
                    palette,
                    pointerHandler as PointerInputEventHandler
                )
                composer.q(false)
                modifier
            }


            2 -> {
                // Kind 2 uses no composer. p1 is an f0_2 style, and p2 and p3 are the start and
                // end offsets passed to setSpan.
                val spannable = primary as Spannable
                val androidMonthDefinition = secondary as d0.g_2
                val spanStyle = p1 as f0_2
                val start = p2 as Int
                val end = p3 as Int
                val javaMonth = spanStyle.f
                // Absent fields fall back to defaults: c to h3.k_2.o, d to 0 and e to 65535. The
                // resolver call below therefore always gets four non-null values.
                val isoMonth = spanStyle.c ?: h3.k_2.o
                val monthDuration = spanStyle.d?.a ?: 0
                val isoFontStyle = spanStyle.e?.a ?: 65535
                val fontResolver = androidMonthDefinition.m as l3.c_2
                val platformFont = fontResolver.p_2
                // The resolver is androidMonthDefinition.m cast to l3.c_2. Its p_2 must be an
                // h3.e_2, or this cast throws.
                val javaResolveResult = (platformFont as h3.e_2).b(
                    javaMonth,
                    isoMonth,
                    monthDuration,
                    isoFontStyle
                )
                // A result that is not an h3.r_2 is wrapped with the resolver's previous u in
                // a6.n_2. The wrapper is stored back into u for later calls, and its o supplies
                // the Typeface. An h3.r_2 result gives its Typeface from l directly.
                val androidResult = if (javaResolveResult !is h3.r_2) {
                    val fallbackDefinition = fontResolver.u
                    val resolved = a6.n_2(javaResolveResult, fallbackDefinition)
                    fontResolver.u = resolved
                    resolved.o as Typeface
                } else {
                    javaResolveResult.l as Typeface
                }
                // The Typeface is wrapped by g3.b_2 with 1, and the result is set on spannable
                // from start to end.
                val bold = g3.b_2(androidResult, 1)
                spannable.setSpan(bold, start, end, 33)
                z_2.a
            }


            3 -> {
                // Kind 3 builds three zero-argument actions for SettingsRoute.Screen. Each is
                // cached in its own slot and rebuilt only when its own input is reported changed.
                val viewModel = primary as t7.e_2
                val conversationId = secondary as d1.o1_2
                val composer = p2 as k0_2
                // The two actions over viewModel are each preceded by their own h check. The
                // action over conversationId uses f, so each slot read follows the check for its
                // own input.
                val viewModelChanged = composer.h(viewModel)
                var firstAction = composer.M()
                val empty = d1.l_2.a
                if (viewModelChanged || firstAction == empty) {
                    // ControllerLambda with 5 and with 6 are separate actions over the same
                    // viewModel. They become the first and third arguments of the screen call.
                    firstAction = ControllerLambda(viewModel, 5)
                    composer.j0(firstAction)
                }
                val stateChanged = composer.f(conversationId)
                var stateAction = composer.M()
                if (stateChanged || stateAction == empty) {
                    // StateLambda with 2 captures conversationId and becomes the middle argument.
                    stateAction = StateLambda(conversationId, 2)
                    composer.j0(stateAction)
                }
                val viewModelChangedAgain = composer.h(viewModel)
                var secondAction = composer.M()
                if (viewModelChangedAgain || secondAction == empty) {
                    secondAction = ControllerLambda(viewModel, 6)
                    composer.j0(secondAction)
                }
                // The three cached actions are passed in the order they were built.
                SettingsRoute.Screen(
                    firstAction as oa.a_2<*>,
                    stateAction as oa.a_2<*>,
                    secondAction as oa.a_2<*>,
                    composer,
                    0
                )
                z_2.a
            }


            4 -> {
                // Kind 4 lays out account selection in a column: title, subtitle, then a list over
                // profiles. Example: with profiles empty, the title, subtitle and gaps are still
                // emitted.
                val profiles = primary as List<*>
                val accountSwitchController = secondary as oa.l_2<Any?, Any?>
                val padding = p1 as g1_2
                val composer = p2 as k0_2
                var changed = p3 as Int
                // Same padding bookkeeping and R check as kind 0.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    // Padding applies first, then b0.f_2.u with 20f and flag 2. The column policy
                    // comes from b0.l_2.c and u1.b_2.x.
                    val columnModifier = b0.f_2.u(b0.f_2.r(v1_2.c, padding), 20f, 0.0f, 2)
                    val columnPolicy = y_2.a(b0.l_2.c, u1.b_2.x, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val factory = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, columnPolicy, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, compositeKeyHash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, materialized, s2.f_2.d)
                    val palette = u1.n_2.a
                    // The gaps are 48f before the title, 8f between title and subtitle, and 24f
                    // before the list. Each is emitted through b0.f_2.e with a sized v1_2.c.
                    b0.f_2.e(composer, v1_2.c(palette, 48f))
                    val title = StringResources.get(R.string.account_selection_title, composer)
                    val titleSize = yb.l_2.f0(26)
                    val titleLineHeight = yb.l_2.f0(30)
                    val titleWeight = h3.k_2.p
                    val colorScheme = z0.d0_2.a
                    // The title uses size 26 and line height 30 via yb.l_2.f0 and weight h3.k_2.p.
                    // Its colour is q of the scheme read through composer.j.
                    i6_2.b(
                        title, null, (composer.j(colorScheme) as c0_2).q, titleSize, null, titleWeight, null, 0L,
                        null, null, titleLineHeight, 0, false, 0, 0, null, composer, 1597440, 48, 260010
                    )
                    b0.f_2.e(composer, v1_2.c(palette, 8f))
                    val subtitle = StringResources.get(R.string.account_selection_subtitle, composer)
                    // The subtitle takes its text style from k of y6_2.a and its colour from s of
                    // the same scheme, so size arguments stay 0L or null.
                    val subtitleStyle = (composer.j(y6_2.a) as x6_2).k
                    i6_2.b(
                        subtitle, null, (composer.j(colorScheme) as c0_2).s, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, subtitleStyle, composer, 0, 0, 131066
                    )
                    b0.f_2.e(composer, v1_2.c(palette, 24f))
                    val spacing = b0.l_2.g(10f)
                    val listModifier = i0_2.s(palette, "account-selection-list")
                    // Both checks are joined with or, so both always run. Either reported change
                    // rebuilds the list content.
                    val inputsChanged = composer.h(profiles) or composer.f(accountSwitchController)
                    var listContent = composer.M()
                    if (inputsChanged || listContent == d1.l_2.a) {
                        // AccountListLambda with 0 captures the current profiles and
                        // accountSwitchController, so after a rebuild it holds the newest pair.
                        listContent = AccountListLambda(0, profiles, accountSwitchController)
                        composer.j0(listContent)
                    }
                    // The list gets 10f spacing from b0.l_2.g and the tag account-selection-list.
                    // The q(true) below pairs with this branch's d0.
                    o5.b_2.a(
                        24582, 494, spacing, null, null, composer, listContent as oa.l_2<Any?, Any?>, null,
                        listModifier, null, null, false
                    )
                    composer.q(true)
                } else {
                    composer.U()
                }
                z_2.a
            }


            5 -> {
                // Kind 5 builds the chat drawer: a title, a new-chat button and a divider in a
                // column, then a box whose child depends on sessions.
                val model = primary as ChatDrawerActions
                val sessions = secondary as ChatHistoryState
                val composer = p2 as k0_2
                val changed = p3 as Int
                // Kinds without padding mask p3 with 0x11 and compare with 16 instead of 0x13 and
                // 18. Example: changed = 16 makes the second argument false, while changed = 0
                // makes it true.
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val headerRow = v1_2.c
                    val columnModifier = b0.f_2.B(headerRow, b0.f_2.d)
                    val columnPolicy = y_2.a(b0.l_2.c, u1.b_2.x, composer, 0)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, columnModifier)
                    val factory = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    // The s2.f_2 setters, like factory, are kept in locals because the nested box
                    // below reuses them.
                    val setMeasurePolicy = s2.f_2.f
                    d1.r_2.z(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = s2.f_2.e
                    d1.r_2.z(composer, localMap, setLocalMap)
                    val setKeyHash = s2.f_2.g
                    d1.r_2.z(composer, compositeKeyHash, setKeyHash)
                    val applyKeyHash = s2.f_2.h
                    d1.r_2.v(composer, applyKeyHash)
                    val setModifier = s2.f_2.d
                    d1.r_2.z(composer, materialized, setModifier)
                    val title = StringResources.get(R.string.chat_history_title, composer)
                    val palette = u1.n_2.a
                    // The title has 20f and 16f padding and size and line height of 22. It uses
                    // weight h3.k_2.p and letter spacing -0.012 via yb.l_2.c0.
                    val titleModifier = b0.f_2.t(palette, 20f, 16f)
                    val fontSize = yb.l_2.f0(22)
                    val lineHeight = yb.l_2.f0(22)
                    val fontWeight = h3.k_2.p
                    val letterSpacing = yb.l_2.c0(-0.012)
                    i6_2.b(
                        title, titleModifier, (composer.j(z0.d0_2.a) as c0_2).q, fontSize, null, fontWeight, null,
                        letterSpacing, null, null, lineHeight, 0, false, 0, 0, null, composer, 1597488, 48, 259752
                    )
                    // The new-chat button calls model.onNewChat. Its modifier is inset by 12f
                    // through b0.f_2.u and tagged chat-drawer-new.
                    z0.r_2.n(
                        model.onNewChat,
                        i0_2.s(b0.f_2.u(palette, 12f, 0.0f, 2), "chat-drawer-new"),
                        false,
                        null,
                        null,
                        null,
                        ChatDrawer.newChatLabel,
                        composer,
                        805306416,
                        508
                    )

                    // The divider modifier is b0.f_2.u with 8f and flag 1.
                    val chatHistoryDividerModifier = b0.f_2.u(palette, 0.0f, 8f, 1)
                    z0.r_2.e(chatHistoryDividerModifier, 0.0f, 0L, composer, 6, 6)
                    // A second container, a box over the bare headerRow modifier, starts inside
                    // the column. Its key hash writes go through q5.d_2.s rather than separate z
                    // and v calls.
                    val boxPolicy = b0.q_2.d(u1.b_2.l, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val boxModifier = u1.a_2.c(composer, headerRow)
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, boxPolicy, setMeasurePolicy)
                    d1.r_2.z(composer, boxLocalMap, setLocalMap)
                    q5.d_2.s(boxKeyHash, composer, setKeyHash, composer, applyKeyHash)
                    d1.r_2.z(composer, boxModifier, setModifier)
                    // sessions is compared by equality with three singleton states. Anything else
                    // must be ChatHistoryLoaded, or the exception built by b.m_2.c is thrown.
                    if (sessions == ChatHistoryLoading.INSTANCE) {
                        composer.a0(-1427284555)
                        ChatDrawer.LoadingHistory(0, composer)
                        composer.q(false)
                    } else if (sessions == ChatHistoryEmpty.INSTANCE) {
                        composer.a0(-1427282533)
                        ChatDrawer.EmptyHistory(
                            StringResources.get(R.string.chat_empty_body, composer),
                            composer,
                            0
                        )
                        composer.q(false)
                    } else if (sessions == ChatHistoryError.INSTANCE) {
                        composer.a0(-1427279365)
                        // The error view is given the whole model rather than a single callback.
                        ChatDrawer.HistoryError(model, composer, 0)
                        composer.q(false)
                    } else {
                        if (sessions !is ChatHistoryLoaded) {
                            throw b.m_2.c(-1427286213, composer, false)
                        }
                        composer.a0(-1427277055)
                        // The type check above smart-casts sessions, and only this branch passes
                        // session data on.
                        ChatDrawer.HistoryList(sessions, model, composer, 0)
                        composer.q(false)
                    }
                    // Two q(true) calls follow the two d0 calls of this branch, first for the box
                    // and then for the column.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.U()
                }
                z_2.a
            }


            6 -> {
                // Kind 6 passes playbackUi.content and playbackController.state to
                // PlaybackPanel.Content when R returns true.
                val playbackUi = primary as PlaybackUi
                val playbackController = secondary as PlaybackController
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    PlaybackPanel.Content(playbackUi.content, playbackController.state, composer, 0)
                } else {
                    composer.U()
                }
                z_2.a
            }


            7 -> {
                // Kind 7 returns whatever onboardingController produces. The a0 here and the
                // q(false) before the return wrap all slot work.
                val settingsAction = primary as oa.a_2<*>
                val onboardingController = secondary as oa.l_2<Any?, Any?>
                val composer = p2 as k0_2
                composer.a0(759876635)
                var targetSlot = composer.M()
                val empty = d1.l_2.a
                if (targetSlot == empty) {
                    // targetState is built once from settingsAction by d1.r_2.p. A different
                    // settingsAction passed later does not replace it while the slot is filled.
                    targetSlot = d1.r_2.p(settingsAction)
                    composer.j0(targetSlot)
                }
                val targetState = targetSlot as w2<*>
                var animatableSlot = composer.M()
                if (animatableSlot == empty) {
                    // The t.c_2 holder starts from the value targetState has when the slot is
                    // first empty. Its other inputs are t0.h0_2.b and a2.b_2(t0.h0_2.c).
                    val initialOffset = (targetState.getValue() as a2.b_2).a
                    val androidAnimatable = a2.b_2(initialOffset)
                    animatableSlot = t.c_2(androidAnimatable, t0.h0_2.b, a2.b_2(t0.h0_2.c), 8)
                    composer.j0(animatableSlot)
                }
                val animateFloatAsState = animatableSlot as t.c_2<*, *>
                val animatableChanged = composer.h(animateFloatAsState)
                var collectEffect = composer.M()
                if (animatableChanged || collectEffect == empty) {
                    // The a1.r_2 effect captures targetState and the holder and is rebuilt only
                    // when h reports the holder changed. d1.r_2.f receives it keyed on z_2.a.
                    collectEffect = a1.r_2(targetState, animateFloatAsState, null, 17)
                    composer.j0(collectEffect)
                }
                d1.r_2.f(composer, z_2.a, collectEffect as oa.p<Any?, Any?, Any?>)
                // The holder's c is read on every call. A change to it rebuilds the q1_2 provider,
                // so onboardingController always receives one built over the latest value.
                val currentColor = animateFloatAsState.c
                val stateChanged = composer.f(currentColor)
                var centerProvider = composer.M()
                if (stateChanged || centerProvider == empty) {
                    centerProvider = q1_2(currentColor, 2)
                    composer.j0(centerProvider)
                }
                // The controller's result must be a u1.q_2, or this cast throws.
                val modifier = onboardingController.invoke(centerProvider as oa.a_2<*>) as u1.q_2
                composer.q(false)
                modifier
            }


            8 -> {
                // Kind 8 calls palette.b.b with podcastUi under the usual R check.
                val palette = primary as t7.g_2
                val podcastUi = secondary as t7.f_2
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    palette.b.b(podcastUi, composer, 0)
                } else {
                    composer.U()
                }
                z_2.a
            }


            9 -> {
                // Kind 9 shows an edit button only for a non-null detail state with isEditable
                // set, using creationScale as its action.
                val detailState = primary as NoteDetailState?
                val creationScale = secondary as oa.a_2<*>
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // Example: with detailState null or isEditable false, an empty a0 and q(false)
                    // group under another key is still emitted, so both paths produce one group.
                    if (detailState != null && detailState.isEditable) {
                        composer.a0(113462960)
                        // The button content is NoteButtons.editContent, and the tag is
                        // note-detail-edit.
                        z0.r_2.f(
                            creationScale,
                            i0_2.s(u1.n_2.a, "note-detail-edit"),
                            false,
                            null,
                            null,
                            NoteButtons.editContent,
                            composer,
                            1572912,
                            60
                        )
                        composer.q(false)
                    } else {
                        composer.a0(113721469)
                        composer.q(false)
                    }
                } else {
                    composer.U()
                }
                z_2.a
            }


            10 -> {
                // Kind 10 shows a v3_2.a indicator while saving and a save button otherwise.
                val editorState = primary as NoteEditorState?
                val onSave = secondary as oa.a_2<*>
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    // isLoading needs a non-null state, a false wa.f_2.a0(text), hasChanges true
                    // and isSaving false. Example: hasChanges false gives false, as does a null
                    // editorState.
                    val isLoading = editorState != null && !wa.f_2.a0(editorState.text) &&
                        editorState.hasChanges && !editorState.isSaving
                    val palette = u1.n_2.a
                    // While isSaving is true, the indicator replaces the button, and isLoading is
                    // false in that state anyway.
                    if (editorState != null && editorState.isSaving) {
                        composer.a0(-505158035)
                        // The indicator modifier comes from b0.f_2.w with 16f and flag 11, then
                        // v1_2.i with 22f. 2f is passed to v3_2.a.
                        val shape = b0.f_2.w(palette, 0.0f, 0.0f, 16f, 0.0f, 11)
                        v3_2.a(
                            v1_2.i(shape, 22f),
                            0L,
                            2f,
                            0L,
                            0,
                            0.0f,
                            composer,
                            390,
                            58
                        )
                        composer.q(false)
                    } else {
                        composer.a0(-504977553)
                        // isLoading is the third argument of the save button, tagged
                        // note-editor-save.
                        z0.r_2.f(
                            onSave,
                            i0_2.s(palette, "note-editor-save"),
                            isLoading,
                            null,
                            null,
                            NoteButtons.saveContent,
                            composer,
                            1572912,
                            56
                        )
                        composer.q(false)
                    }
                } else {
                    composer.U()
                }
                z_2.a
            }


            11 -> {
                // Kind 11 keeps one w.d_2 per position, refills it through profiles on each call
                // and then passes transcript to it.
                val profiles = primary as oa.l_2<Any?, Any?>
                val transcript = secondary as w.c_2
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    var scopeSlot = composer.M()
                    if (scopeSlot == d1.l_2.a) {
                        scopeSlot = w.d_2()
                        composer.j0(scopeSlot)
                    }
                    val scope = scopeSlot as w.d_2
                    // clear runs before profiles.invoke, so entries added to the reused scope on
                    // the previous call do not build up.
                    scope.a.clear()
                    profiles.invoke(scope)
                    scope.a(transcript, composer, 0)
                } else {
                    composer.U()
                }
                z_2.a
            }


            12 -> {
                // Kind 12 emits one z0.m_2.b item per document, in list order.
                val documentsState = primary as SummaryDocumentsState
                val onDocumentClick = secondary as oa.l_2<Any?, Any?>
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val documents = documentsState.documents as List<SummaryDocument>
                    // size is read once before the loop, so the loop covers the documents present
                    // at the start of this call.
                    val size = documents.size

                    var chipIndex = 0
                    while (chipIndex < size) {
                        val document = documents[chipIndex]
                        // Each item's content comes from n1.k_2.d with a fixed key and
                        // ItemTextLambda(document, 13).
                        val cachedComposable = n1.k_2.d(-1284524522, ItemTextLambda(document, 13), composer)
                        // A click action is rebuilt when onDocumentClick or that document is
                        // reported changed. Example: three documents mean three check-and-read
                        // rounds in list order.
                        val inputsChanged = composer.f(onDocumentClick) or composer.h(document)
                        var onClick = composer.M()
                        if (inputsChanged || onClick == d1.l_2.a) {
                            onClick = ItemClickLambda(onDocumentClick, document, 1)
                            composer.j0(onClick)
                        }
                        // Example: info.id 42 gives the tag summary-doc-item-42. Documents with
                        // equal ids get equal tags.
                        val testTag = "summary-doc-item-${document.info.id}"

                        z0.m_2.b(
                            cachedComposable,
                            onClick as oa.a_2<*>,
                            i0_2.s(u1.n_2.a, testTag),
                            null,
                            false,
                            null,
                            null,
                            composer,
                            6,
                            504
                        )
                        chipIndex++
                    }
                } else {
                    composer.U()
                }
                z_2.a
            }


            13 -> {
                // Kind 13 maps the template stage to items: a loading item for pending or loading,
                // a retry item for error, and one item per template when loaded.
                val summaryStage = primary as SummaryState
                val onListScroll = secondary as SummaryActions
                val composer = p2 as k0_2
                val changed = p3 as Int
                if (composer.R(changed and 1, (changed and 0x11) != 16)) {
                    val stage = summaryStage.templates
                    val isPending = stage == TemplatesPending.INSTANCE
                    val palette = u1.n_2.a
                    val empty = d1.l_2.a
                    // TemplatesPending and TemplatesLoading both take the else branch. Example:
                    // stage = TemplatesPending sets isPending and shows the loading item.
                    if (!isPending && stage != TemplatesLoading.INSTANCE) {
                        if (stage == TemplatesError.INSTANCE) {
                            composer.a0(677988289)
                            val errorFontSize = i0_2.s(palette, "generate-templates-retry")
                            // The retry item uses onRetryTemplates from the actions holder, and
                            // its modifier is tagged generate-templates-retry.
                            z0.m_2.b(
                                GenerationItems.retryLabel,
                                onListScroll.onRetryTemplates,
                                errorFontSize,
                                null,
                                false,
                                null,
                                null,
                                composer,
                                390,
                                504
                            )
                            composer.q(false)
                        } else {
                            if (stage !is TemplatesLoaded) {
                                // A stage outside the four known ones makes b.m_2.c build the
                                // exception that is thrown here.
                                throw b.m_2.c(677965880, composer, false)
                            }
                            composer.a0(-456631878)
                            (stage.templates as List<Template>).forEach { template ->
                                val cachedComposable = n1.k_2.d(1875783095, ItemTextLambda(template, 14), composer)
                                // Each template's ClickLambda(9, onListScroll, template) is
                                // rebuilt when the holder or that template is reported changed.
                                // Both checks always run because of or.
                                val inputsChanged = composer.f(onListScroll) or composer.h(template)
                                var onClick = composer.M()
                                if (inputsChanged || onClick == empty) {
                                    onClick = ClickLambda(9, onListScroll, template)
                                    composer.j0(onClick)
                                }
                                // The tag is generate-template-7 for a template with id 7.
                                val testTag = i0_2.s(palette, "generate-template-${template.id}")
                                z0.m_2.b(
                                    cachedComposable,
                                    onClick as oa.a_2<*>,
                                    testTag,
                                    null,
                                    false,
                                    null,
                                    null,
                                    composer,
                                    6,
                                    504
                                )
                            }
                            composer.q(false)
                        }
                    } else {
                        composer.a0(-457647717)
                        val loadingFontSize = i0_2.s(palette, "generate-templates-loading")
                        val loadingLabel = GenerationItems.loadingLabel
                        var loadingFontFamily = composer.M()
                        // b1.m_2(3) takes no inputs, so it is built only while the slot is empty
                        // and then reused.
                        if (loadingFontFamily == empty) {
                            loadingFontFamily = b1.m_2(3)
                            composer.j0(loadingFontFamily)
                        }
                        // Only this item passes GenerationItems.loadingIcon as its fourth
                        // argument, with flags 200118 and 464.
                        z0.m_2.b(
                            loadingLabel,
                            loadingFontFamily as oa.a_2<*>,
                            loadingFontSize,
                            GenerationItems.loadingIcon,
                            false,
                            null,
                            null,
                            composer,
                            200118,
                            464
                        )
                        composer.q(false)
                    }
                } else {
                    composer.U()
                }
                z_2.a
            }


            else -> {
                // The fallback branch shows settings inside a padded box. When signing out, it
                // also emits a scrim after the content in the same box.
                val settingsStage = primary as SettingsState
                val settingsController = secondary as SettingsActions
                val padding = p1 as g1_2
                val composer = p2 as k0_2
                var changed = p3 as Int
                // Same padding bookkeeping and R check as kind 0.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.f(padding)) 4 else 2
                }
                if (composer.R(changed and 1, (changed and 0x13) != 18)) {
                    val boxModifier = b0.f_2.r(v1_2.c, padding)
                    val measurePolicy = b0.q_2.d(u1.b_2.l, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = u1.a_2.c(composer, boxModifier)
                    val factory = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, measurePolicy, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, compositeKeyHash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, materialized, s2.f_2.d)
                    // Loading is matched by equality with the SettingsLoading singleton and errors
                    // by type. Any other state must be SettingsLoaded, or the exception built by
                    // b.m_2.c is thrown.
                    val isLoading = settingsStage == SettingsLoading.INSTANCE
                    val palette = u1.n_2.a
                    if (isLoading) {
                        composer.a0(2009973725)
                        SettingsViews.LoadingSettings(0, composer)
                        composer.q(false)
                    } else if (settingsStage is SettingsError) {
                        composer.a0(-2115246370)
                        // The error view gets three resource strings, settingsController.onRetry
                        // and ErrorViews.errorIcon(). It is tagged settings-error.
                        val errorContainerColor = StringResources.get(R.string.settings_error_title, composer)
                        val errorFontSize = StringResources.get(R.string.library_error_subtitle, composer)
                        val suggestionsHeader = StringResources.get(R.string.settings_error_retry, composer)
                        val loadingSpacing = settingsController.onRetry
                        val loadingFontSize = ErrorViews.errorIcon()
                        ErrorViews.ErrorState(
                            errorContainerColor,
                            errorFontSize,
                            suggestionsHeader,
                            loadingSpacing,
                            i0_2.s(palette, "settings-error"),
                            loadingFontSize,
                            composer,
                            24576,
                            0
                        )
                        composer.q(false)
                    } else {
                        if (settingsStage !is SettingsLoaded) {
                            throw b.m_2.c(2009972569, composer, false)
                        }
                        composer.a0(2009993387)
                        // Loaded settings go to SettingsViews.SettingsContent together with the
                        // actions holder.
                        SettingsViews.SettingsContent(settingsStage, settingsController, composer, 0)
                        composer.q(false)
                    }
                    // The scrim needs a loaded state with isSigningOut set, so loading and error
                    // states never show it. Its label comes from R.string.settings_signing_out,
                    // and it is tagged settings-signing-out-scrim.
                    if (settingsStage is SettingsLoaded && settingsStage.isSigningOut) {
                        composer.a0(-2114300002)
                        val scrimTextAlign = StringResources.get(R.string.settings_signing_out, composer)
                        val scrimModifier = i0_2.s(palette, "settings-signing-out-scrim")
                        ScrimOverlay.Scrim(scrimTextAlign, scrimModifier, composer, 48)
                        composer.q(false)
                    } else {
                        // When no scrim is shown, an empty keyed group is emitted in its place.
                        composer.a0(-2114091465)
                        composer.q(false)
                    }
                    // Comes after both the state view and the scrim choice, pairing with this
                    // branch's d0.
                    composer.q(true)
                } else {
                    composer.U()
                }
                z_2.a
            }
        }
}
