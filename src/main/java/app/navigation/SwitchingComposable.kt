/*
 * Casts three captured values and the invoke arguments to the types one branch needs, then emits
 * one screen fragment: a title bar, the library screen, a library item sheet, a note detail body,
 * a recording detail top bar, or an account list. Every branch casts the second argument to
 * d1.k0_2 and uses it as `composer`; all but branch 1 also read the third argument as Int flags,
 * and only branches 0 and 3 read the first. Callbacks are kept across calls: a slot is read with
 * composer.M(), and only when an input check returns true or the slot equals `empty` is a new
 * lambda built and passed to composer.j0. Calls to composer.a0 and composer.d0 are each closed by
 * composer.q on the same path, with false and true respectively.
 */
package app.navigation

import app.chat.AccountWithRole
import app.ui3.ComposeHelpers
import app.chat.state.LibraryComponents
import app.common.CommonUtils
import app.common.ErrorState
import app.common.ImageComposable
import app.document2.LoadedState as RecordingLoadedState
import app.document2.RecordingDetailCallbacks
import app.document2.RecordingDetailContent
import app.document2.UiEvent2
import app.note.ui.LoadedState
import app.recording2.RecordUtilsKt
import app.recording3.ItemKind
import app.recording3.LibraryComposablesKt
import app.recording3.LibraryItemSheet
import app.recording3.LibraryScreenKt
import navigation.BackStack
import app.screen.ScreenTitleHolder
import app.settings2.Loaded
import app.settings2.SettingsActions
import app.compose.g1_2
import app.compose.v1_2
import app.layout.x0
import app.ui2.h1_2
import app.ui2.o1_2
import app.ui2.w2
import ru.valvitro.recorder.R
import z0.i6_2

/**
 * Composable content lambdas of several screens, merged into one class; [switchIndex] picks the lambda.
 */
class SwitchingComposable : (Any?, Any?, Any?) -> Any? {
    /**
     * Selects the branch in invoke. Values 0 to 4 have their own branches; any other value,
     * including a negative one, reaches the account list branch.
     */
    @JvmField
    val switchIndex: Int

    /**
     * Its type depends on switchIndex: h1_2 for 0, () -> Unit for 1 to 3, UiEvent2 for 4, and
     * Loaded for any other value. A mismatch fails the cast when invoke runs.
     */
    @JvmField
    val firstCapture: Any

    /**
     * Its type depends on switchIndex: h1_2 for 0, o1_2 for 1, () -> Unit for 2 and 3,
     * RecordingDetailCallbacks for 4, and SettingsActions for any other value.
     */
    @JvmField
    val secondCapture: Any

    /**
     * Its type depends on switchIndex: h1_2 for 0, 4 and any value above 4, BackStack for 1,
     * LibraryItemSheet for 2, and LoadedState for 3.
     */
    @JvmField
    val thirdCapture: Any

    /**
     * This form takes the third capture in the third position and typed as h1_2. It fits branch 0,
     * branch 4 and the account branch, because each of them casts thirdCapture to h1_2.
     */
    constructor(firstCapture: Any, secondCapture: Any, state: h1_2, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
        thirdCapture = state
    }

    /**
     * Sets the same four fields as the other constructor, but takes the third capture first and
     * untyped. That lets branches 1 to 3 receive a BackStack, LibraryItemSheet or LoadedState.
     */
    constructor(thirdCapture: Any, firstCapture: Any, secondCapture: Any, switchIndex: Int) {
        this.switchIndex = switchIndex
        this.thirdCapture = thirdCapture
        this.firstCapture = firstCapture
        this.secondCapture = secondCapture
    }

    /**
     * Every branch returns Unit. All casts in a branch run before anything is emitted, so a
     * capture or argument of the wrong type throws ClassCastException before any composer call.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val switchIndex = this.switchIndex
        // Base modifier for the locked and error states of branch 3 and for the account rows and
        // spacer of the last branch. Branch 2 reads u1.n_2.a again itself.
        val emptyModifier = u1.n_2.a
        // Sentinel compared with each slot read from composer.M(). A slot equal to it is handled
        // like a changed input: a new lambda is built and passed to composer.j0.
        val empty = d1.l_2.a
        return when (switchIndex) {
            // Title bar branch. p1 must be a Boolean, and all three captures must be h1_2.
            0 -> {
                val state = thirdCapture as h1_2
                val otherState = firstCapture as h1_2
                val targetState: w2 = secondCapture as h1_2
                val booleanValue = p1 as Boolean
                val composer = p2 as d1.k0_2
                var intValue = p3 as Int
                // Runs only when the bits under mask 6 are both clear. It then sets 4 if
                // composer.g(booleanValue) returns true and 2 otherwise; for example, flags 0 with
                // a true result become 4.
                if ((intValue and 6) == 0) {
                    intValue =
                        intValue or if (composer.g(booleanValue)) 4 else 2
                }
                // composer.R gets bit 0 of the flags and whether the bits under 0x13 differ from
                // 18. For flags 18 that second value is false; for flags 4 it is true. When R
                // returns false, only composer.U() runs.
                if (composer.R(
                        intValue and 1, (intValue and 0x13) != 18
                    )
                ) {
                    // state.value must hold a Boolean; a null or any other type fails this cast.
                    val stateValue = state.value as Boolean
                    val stateChanged = composer.f(state)
                    var stateLambda = composer.M()
                    // The d0.m_2(state, 6) callback is reused until composer.f(state) returns true
                    // or the slot equals empty.
                    if (stateChanged || stateLambda == empty) {
                        stateLambda = d0.m_2(state, 6)
                        composer.j0(stateLambda)
                    }
                    val onStateAction = stateLambda as () -> Unit
                    // Only whether targetState holds a value is passed on. A non-null value that
                    // is not a SheetTarget fails the cast.
                    val hasTarget = (targetState.value as SheetTarget?) != null
                    // A true p1 becomes false here, and a false p1 becomes true.
                    val notSelected = !booleanValue
                    val otherChanged = composer.f(otherState)
                    var otherLambda = composer.M()
                    // Same reuse rule as stateLambda, checked against otherState and built with
                    // index 7.
                    if (otherChanged || otherLambda == empty) {
                        otherLambda = d0.m_2(otherState, 7)
                        composer.j0(otherLambda)
                    }
                    ScreenTitleHolder.render(null, null,
                        stateValue,
                        onStateAction,
                        hasTarget,
                        notSelected,
                        otherLambda as () -> Unit,
                        composer,
                        0,
                        3)
                } else {
                    // The only call on this path; no title bar is emitted.
                    composer.U()
                }
                Unit
            }

            // Library screen branch. It reads neither p1 nor p3, so it has no composer.R check and
            // renders on every call.
            1 -> {
                val backStack = thirdCapture as BackStack
                val action = firstCapture as () -> Unit
                val navState = secondCapture as o1_2
                val composer = p2 as d1.k0_2
                // composer.h(backStack) is called once per slot. Each of the four BackStackLambda
                // slots, with indexes 2 to 5, makes its own check even though all of them test the
                // same backStack.
                val titleChanged = composer.h(backStack)
                var folderTitle = composer.M()
                if (titleChanged || folderTitle == empty) {
                    folderTitle = BackStackLambda(backStack, 2)
                    composer.j0(folderTitle)
                }
                val breadcrumbChanged = composer.h(backStack)
                var folderBreadcrumb = composer.M()
                if (breadcrumbChanged || folderBreadcrumb == empty) {
                    folderBreadcrumb = BackStackLambda(backStack, 3)
                    composer.j0(folderBreadcrumb)
                }
                val deleteChanged = composer.h(backStack)
                var deleteDialog = composer.M()
                if (deleteChanged || deleteDialog == empty) {
                    deleteDialog = BackStackLambda(backStack, 4)
                    composer.j0(deleteDialog)
                }
                val emptyChanged = composer.h(backStack)
                var emptyState = composer.M()
                if (emptyChanged || emptyState == empty) {
                    emptyState = BackStackLambda(backStack, 5)
                    composer.j0(emptyState)
                }
                // navState is checked with composer.f rather than composer.h, and its callback is
                // a StateLambda with index 1.
                val navStateChanged = composer.f(navState)
                var navStateLambda = composer.M()
                if (navStateChanged || navStateLambda == empty) {
                    navStateLambda = StateLambda(navState, 1)
                    composer.j0(navStateLambda)
                }
                // action fills both the third and the sixth parameter, so those two parameters run
                // the same callback.
                LibraryScreenKt.libraryScreen(
                    folderTitle as (Any?) -> Unit, folderBreadcrumb as (Any?) -> Unit, action,
                    deleteDialog as (Any?) -> Unit, emptyState as (Any?) -> Unit, action,
                    navStateLambda as () -> Unit, composer, 0)
                Unit
            }

            // Item sheet branch. It renders a column with the item name, a share action and, for
            // folders only, an access action. onShare and onAccess come from the first and second
            // captures.
            2 -> {
                val sheet = thirdCapture as LibraryItemSheet
                val onShare = firstCapture as () -> Unit
                val onAccess = secondCapture as () -> Unit
                val composer = p2 as d1.k0_2
                val intValue = p3 as Int
                // No bit is derived from p1 here; the flags go to composer.R as given. The second
                // value is false only when the bits under 0x11 equal 16: flags 16 give false, and
                // flags 17 give true.
                if (composer.R(
                        intValue and 1, (intValue and 0x11) != 16
                    )
                ) {
                    val modifier = u1.n_2.a
                    // The same 24f goes to b0.f_2.w for the column modifier and to b0.f_2.t for
                    // the title modifier.
                    val padding = 24f
                    val paddedModifier = b0.f_2.w(
                        modifier, 0f, 0f, 0f, padding, 7
                    )
                    val placement = b0.y_2.a(
                        b0.l_2.c, u1.b_2.x, composer, 0
                    )
                    // Node setup runs in a fixed order: hash and map reads, then composer.d0(),
                    // then composer.k if composer.S is true or composer.m0() otherwise, then five
                    // d1.r_2 calls. composer.q(true) at the end of the block closes it.
                    val hash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = u1.a_2.c(composer, paddedModifier)
                    val nodeConstructor = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, placement, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, hash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, materializedModifier, s2.f_2.d)
                    // The sheet's name is the title text. Its color is the q field of the value
                    // composer.j returns for z0.d0_2.a.
                    val title = sheet.name
                    val fontSize = yb.l_2.f0(15)
                    val lineHeight = yb.l_2.k0(
                        18.75f, 4294967296L
                    )
                    val fontWeight = h3.k_2.p
                    val color = (composer.j(z0.d0_2.a) as z0.c0_2).q
                    i6_2.b(
                        title,
                        b0.f_2.t(modifier, padding, 8),
                        color,
                        fontSize,
                        (null),
                        fontWeight,
                        (null),
                        0L,
                        (null),
                        (null),
                        lineHeight,
                        2,
                        false,
                        1,
                        0,
                        (null),
                        composer,
                        1597488,
                        25008,
                        239528
                    )
                    // The share icon is built from path data only while CommonUtils.shareIcon is
                    // null. The result is stored there, so later calls skip the building.
                    var shareIcon = CommonUtils.shareIcon
                    if (shareIcon == null) {
                        val builder = g2.e_2("Outlined.Share", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val fillType = g2.h0_2.a
                        val brush = b2.o0_2(b2.s_2.b_3)
                        val x = x0(3)
                        x.s(18.0f, 16.08f)
                        x.l(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                        x.q(8.91f, 12.7f)
                        x.l(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                        x.u(-0.04f, -0.47f, -0.09f, -0.7f)
                        x.r(7.05f, -4.11f)
                        x.l(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                        x.l(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        x.u(-1.34f, -3.0f, -3.0f, -3.0f)
                        x.u(-3.0f, 1.34f, -3.0f, 3.0f)
                        x.l(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                        x.q(8.04f, 9.81f)
                        x.k(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                        x.l(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        x.u(1.34f, 3.0f, 3.0f, 3.0f)
                        x.l(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                        x.r(7.12f, 4.16f)
                        x.l(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        x.l(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                        x.u(2.92f, -1.31f, 2.92f, -2.92f)
                        x.l(0.0f, -1.61f, -1.31f, -2.92f, -2.92f, -2.92f)
                        x.j()
                        x.s(18.0f, 4.0f)
                        x.l(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f)
                        x.u(-0.45f, 1.0f, -1.0f, 1.0f)
                        x.u(-1.0f, -0.45f, -1.0f, -1.0f)
                        x.u(0.45f, -1.0f, 1.0f, -1.0f)
                        x.j()
                        x.s(6.0f, 13.0f)
                        x.l(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        x.u(0.45f, -1.0f, 1.0f, -1.0f)
                        x.u(1.0f, 0.45f, 1.0f, 1.0f)
                        x.u(-0.45f, 1.0f, -1.0f, 1.0f)
                        x.j()
                        x.s(18.0f, 20.02f)
                        x.l(-0.55f, 0.0f, -1.0f, -0.45f, -1.0f, -1.0f)
                        x.u(0.45f, -1.0f, 1.0f, -1.0f)
                        x.u(1.0f, 0.45f, 1.0f, 1.0f)
                        x.u(-0.45f, 1.0f, -1.0f, 1.0f)
                        x.j()
                        g2.e_2.a(builder, x.a, brush)
                        shareIcon = builder.b()
                        // Storing the icon here is what makes the null check above fail on later
                        // calls.
                        CommonUtils.shareIcon = shareIcon
                    }
                    val shareLabel = CommonUtils.localizedString(
                        R.string.library_action_share, composer
                    )
                    // A busy sheet passes enabled false and busy true to the share action. For
                    // example, busy false gives enabled true and busy false.
                    val busy = sheet.busy
                    LibraryComposablesKt.sheetAction(
                        shareIcon, shareLabel, !busy, busy, "library-sheet-share", onShare, composer, 24576
                    )
                    // Only the FOLDER kind gets the access action. Every other ItemKind takes the
                    // empty group below, so both paths pass through composer.a0 and
                    // composer.q(false).
                    if (sheet.target == ItemKind.FOLDER) {
                        composer.a0(1282703597)
                        // Built once, like the share icon, and kept in ComposeHelpers.groupIcon.
                        var groupIcon = ComposeHelpers.groupIcon
                        if (groupIcon == null) {
                            val builder = g2.e_2("Outlined.Group", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                            val fillType = g2.h0_2.a
                            val brush = b2.o0_2(b2.s_2.b_3)
                            val x = x0(3)
                            x.s(9.0f, 13.75f)
                            x.l(-2.34f, 0.0f, -7.0f, 1.17f, -7.0f, 3.5f)
                            x.q(2.0f, 19.0f)
                            x.p(14.0f)
                            x.x(-1.75f)
                            x.l(0.0f, -2.33f, -4.66f, -3.5f, -7.0f, -3.5f)
                            x.j()
                            x.s(4.34f, 17.0f)
                            x.l(0.84f, -0.58f, 2.87f, -1.25f, 4.66f, -1.25f)
                            x.u(3.82f, 0.67f, 4.66f, 1.25f)
                            x.q(4.34f, 17.0f)
                            x.j()
                            x.s(9.0f, 12.0f)
                            x.l(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f)
                            x.t(10.93f, 5.0f, 9.0f, 5.0f)
                            x.t(5.5f, 6.57f, 5.5f, 8.5f)
                            x.t(7.07f, 12.0f, 9.0f, 12.0f)
                            x.j()
                            x.s(9.0f, 7.0f)
                            x.l(0.83f, 0.0f, 1.5f, 0.67f, 1.5f, 1.5f)
                            x.t(9.83f, 10.0f, 9.0f, 10.0f)
                            x.u(-1.5f, -0.67f, -1.5f, -1.5f)
                            x.t(8.17f, 7.0f, 9.0f, 7.0f)
                            x.j()
                            x.s(16.04f, 13.81f)
                            x.l(1.16f, 0.84f, 1.96f, 1.96f, 1.96f, 3.44f)
                            x.q(18.0f, 19.0f)
                            x.p(4.0f)
                            x.x(-1.75f)
                            x.l(0.0f, -2.02f, -3.5f, -3.17f, -5.96f, -3.44f)
                            x.j()
                            x.s(15.0f, 12.0f)
                            x.l(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f)
                            x.t(16.93f, 5.0f, 15.0f, 5.0f)
                            x.l(-0.54f, 0.0f, -1.04f, 0.13f, -1.5f, 0.35f)
                            x.l(0.63f, 0.89f, 1.0f, 1.98f, 1.0f, 3.15f)
                            x.u(-0.37f, 2.26f, -1.0f, 3.15f)
                            x.l(0.46f, 0.22f, 0.96f, 0.35f, 1.5f, 0.35f)
                            x.j()
                            g2.e_2.a(builder, x.a, brush)
                            groupIcon = builder.b()
                            ComposeHelpers.groupIcon = groupIcon
                        }
                        // Unlike share, the fourth argument is always false here, and only
                        // sheet.busy disables the action. Its label is labelled
                        // library-sheet-access.
                        LibraryComposablesKt.sheetAction(
                            groupIcon, CommonUtils.localizedString(
                                R.string.library_action_access, composer
                            ), !sheet.busy, false, "library-sheet-access", onAccess, composer, 27648
                        )
                        composer.q(false)
                    } else {
                        composer.a0(1283051479)
                        composer.q(false)
                    }
                    // Closes the column opened by composer.d0() above, after both actions.
                    composer.q(true)
                } else {
                    composer.U()
                }
                Unit
            }

            // Note detail branch. p1 must be a g1_2 that is applied to the full-size base, and the
            // LoadedState capture picks one of four bodies.
            3 -> {
                val state = thirdCapture as LoadedState
                val action = firstCapture as () -> Unit
                val action1 = secondCapture as () -> Unit
                val contentPadding = p1 as g1_2
                val composer = p2 as d1.k0_2
                var intValue = p3 as Int
                // Same flag rule as branch 0, except the bit comes from
                // composer.f(contentPadding).
                if ((intValue and 6) == 0) {
                    intValue =
                        intValue or if (composer.f(contentPadding)) 4 else 2
                }
                if (composer.R(
                        intValue and 1, (intValue and 0x13) != 18
                    )
                ) {
                    // Reused later as the base of the loaded note body.
                    val fillMaxSize = v1_2.c
                    val modifier = b0.f_2.r(
                        fillMaxSize, contentPadding
                    )
                    val measurePolicy = b0.q_2.d(u1.b_2.l, false)
                    val hash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = u1.a_2.c(composer, modifier)
                    val nodeConstructor = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, measurePolicy, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, hash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, materializedModifier, s2.f_2.d)
                    // Checks run in order: Loading, Locked and Error are compared with ==, and
                    // Loaded is matched by type, so it can carry content.
                    if (state == LoadedState.Loading) {
                        composer.a0(1092641836)
                        ImageComposable.loadingIndicator(
                            null, composer, 0, 3
                        )
                        composer.q(false)
                    } else if (state == LoadedState.Locked) {
                        composer.a0(1092650768)
                        // Title, body and button text come from string resources. action, the
                        // first capture, is the callback of the locked state, whose modifier is
                        // labelled note-detail-locked.
                        ComposeHelpers.lockedState(
                            ImageComposable.lockIcon(), CommonUtils.localizedString(
                                R.string.note_locked_title, composer
                            ), CommonUtils.localizedString(
                                R.string.note_locked_body, composer
                            ), CommonUtils.localizedString(
                                R.string.note_locked_cta, composer
                            ), action, t2.i0_2.s(emptyModifier, "note-detail-locked"), composer, 196608
                        )
                        composer.q(false)
                    } else if (state == LoadedState.Error) {
                        composer.a0(1092665191)
                        // action1, the second capture, goes with the retry label. So the first
                        // capture serves the locked state and the second serves the error state.
                        ErrorState.render(
                            CommonUtils.localizedString(
                                R.string.note_load_error_title, composer
                            ), CommonUtils.localizedString(
                                R.string.note_load_error_body, composer
                            ), CommonUtils.localizedString(
                                R.string.note_retry, composer
                            ), action1, t2.i0_2.s(emptyModifier, "note-detail-error"), (null), composer, 24576, 32
                        )
                        composer.q(false)
                    } else if (state is LoadedState.Loaded) {
                        composer.a0(1092678411)
                        // The body starts from fillMaxSize, passes through v.m_2.t with the result
                        // of v.m_2.q(composer), takes 20f through b0.f_2.t, and is labelled
                        // note-detail-body.
                        LibraryComponents.noteBody(
                            state.content, t2.i0_2.s(
                                b0.f_2.t(
                                    v.m_2.t(
                                        fillMaxSize, v.m_2.q(composer)
                                    ), 20f, 16
                                ), "note-detail-body"
                            ), composer, 0, 0
                        )
                        composer.q(false)
                    } else {
                        // Any other LoadedState value reaches this line and throws whatever
                        // b.m_2.c returns. A new LoadedState case needs its own check above it.
                        throw b.m_2.c(
                            1092641442, composer, false
                        )
                    }
                    composer.q(true)
                } else {
                    composer.U()
                }
                Unit
            }

            // Recording top bar branch. The bar is drawn only when the first capture is a
            // RecordingLoadedState; any other UiEvent2 emits only an empty group.
            4 -> {
                val uiEvent = firstCapture as UiEvent2
                val callbacks = secondCapture as RecordingDetailCallbacks
                val state = thirdCapture as h1_2
                val composer = p2 as d1.k0_2
                val intValue = p3 as Int
                if (composer.R(
                        intValue and 1, (intValue and 0x11) != 16
                    )
                ) {
                    if (uiEvent is RecordingLoadedState) {
                        composer.a0(365626821)
                        // appBar is read from callbacks only on the loaded path.
                        val appBar = callbacks.appBar
                        val stateChanged = composer.f(state)
                        var stateLambda = composer.M()
                        if (stateChanged || stateLambda == empty) {
                            // Built from state with index 25 and reused until composer.f(state)
                            // returns true or the slot equals empty.
                            stateLambda = d0.m_2(
                                state, 25
                            )
                            composer.j0(stateLambda)
                        }
                        RecordingDetailContent.topBar(
                            appBar, stateLambda as () -> Unit, composer, 0
                        )
                        composer.q(false)
                    } else {
                        composer.a0(365749829)
                        composer.q(false)
                    }
                } else {
                    composer.U()
                }
                Unit
            }

            else -> {
                // Account list branch. It is also reached by any switchIndex outside 0 to 4, so
                // its casts run for such values too.
                val loaded = firstCapture as Loaded
                val actions = secondCapture as SettingsActions
                val state = thirdCapture as h1_2
                val composer = p2 as d1.k0_2
                val intValue = p3 as Int
                if (composer.R(
                        intValue and 1, (intValue and 0x11) != 16
                    )
                ) {
                    // The padding of 16f is used twice: for the column through b0.f_2.s and for
                    // the trailing element through v1_2.c.
                    val modifier = v1_2.b(
                        emptyModifier, 1.0f
                    )
                    val padding = 16f
                    val paddedModifier = b0.f_2.s(
                        modifier, padding
                    )
                    val placement = b0.y_2.a(
                        b0.l_2.g(8f), u1.b_2.x, composer, 6
                    )
                    val hash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val materializedModifier = u1.a_2.c(
                        composer, paddedModifier
                    )
                    val nodeConstructor = s2.f_2.b
                    composer.d0()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.m0()
                    }
                    d1.r_2.z(composer, placement, s2.f_2.f)
                    d1.r_2.z(composer, localMap, s2.f_2.e)
                    d1.r_2.z(composer, hash, s2.f_2.g)
                    d1.r_2.v(composer, s2.f_2.h)
                    d1.r_2.z(composer, materializedModifier, s2.f_2.d)
                    // Opens the group around the loop. The matching composer.q(false) comes after
                    // the last account, so an empty account list still opens and closes the group.
                    composer.a0(-1533245473)
                    for (account: AccountWithRole in loaded.data.accounts) {
                        val accountName = account.accountName
                        val accountId = account.accountId
                        val role = account.role
                        // The check mark goes only to rows whose id equals activeAccountId, and a
                        // null active id marks none. With active id 7, accounts 3 and 7 give null
                        // and "✓"; two accounts sharing id 7 would both be marked.
                        val activeId = loaded.activeAccountId
                        val checkMark =
                            if (activeId == null || accountId != activeId) (null) else "✓"
                        // Each row is labelled with its id; for example, id 42 gives
                        // "account-pick-42".
                        val itemModifier = t2.i0_2.s(
                            emptyModifier, "account-pick-$accountId"
                        )
                        // Uses the non-short-circuit `or`, so all three checks run on every pass
                        // even when an earlier one returns true.
                        val changed = composer.h(account) or composer.h(loaded) or composer.f(actions)
                        var onPick = composer.M()
                        if (changed || onPick == empty) {
                            // The pick callback captures account, loaded, actions and state, built
                            // with index 11. It is rebuilt when any check returns true or the slot
                            // equals empty.
                            onPick = d1.f0_2(
                                account, loaded, actions, state, 11
                            )
                            composer.j0(onPick)
                        }
                        RecordUtilsKt.listItem(
                            accountName, itemModifier, role, checkMark, 0L, onPick as () -> Unit, false, false, composer, 100663296, 612
                        )
                    }
                    composer.q(false)
                    // Runs after the account group is closed, so this element follows every row.
                    b0.f_2.e(
                        composer, v1_2.c(
                            emptyModifier, padding
                        )
                    )
                    // Closes the column opened by composer.d0() above.
                    composer.q(true)
                } else {
                    composer.U()
                }
                Unit
            }
        }
    }
}
