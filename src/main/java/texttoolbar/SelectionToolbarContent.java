/*
 * Composable entry points that set up a text selection toolbar. SelectionToolbarHost checks which
 * of two values, under keys p0.g_2.a and p0.g_2.b, are already present and takes one of four
 * paths: inline layout, CursorToolbar, PopupToolbar or TextSelectionToolbar. TextSelectionToolbar
 * provides both values before rendering, while CursorToolbar forwards to ToolbarAnchorContent,
 * which provides only the toolbar state. Each toolbar state comes from rememberTextToolbarState,
 * tied to the current View and to a hide action wrapping a cached r1. Every function ends by
 * registering a ToolbarComposable whose kind re-invokes that same function.
 */
package texttoolbar;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.ui2.a2_2;
import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.r1;
import app.ui2.y1_2;

import q2.q0_2;

import popup.e0_2;

public abstract class SelectionToolbarContent {
    public static final n1.f_2 toolbarLambda;

    public static final n1.f_2 toolbarLambdaWithClipboard;

    static {
        // Built once at class load and shared by all calls; toolbarLambdaWithClipboard is the one
        // TextSelectionToolbar hands to qa.a_2.j to get the value it provides under p0.g_2.a.
        j0.a_2 firstBody = new j0.a_2(1);
        toolbarLambda = new n1.f_2(636288403, firstBody, false);
        j0.a_2 secondBody = new j0.a_2(2);
        toolbarLambdaWithClipboard = new n1.f_2(-1357803046, secondBody, false);
    }

    public static final void TextSelectionToolbar(u1.q_2 modifier, n1.f_2 content, k0_2 composer, int changed) {
        composer.b0(790527681);
        int flags = changed;
        // Bits 1 and 2 of changed belong to modifier; when the caller set neither, the result of f
        // picks 4 if true and 2 if false. Bits 4 and 5 do the same for content, with 32 or 16.
        if ((changed & 6) == 0) {
            flags |= composer.f(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            flags |= composer.h(content) ? 32 : 16;
        }
        // Worked case: changed 0 with f and h both false gives flags 2 | 16 = 18, and 18 & 19 is
        // 18, so the second argument to R is false; with f true, flags is 20, 20 & 19 is 16, and
        // it is true. When R returns false the else branch calls U instead of building anything.
        if (composer.R(flags & 1, (flags & 19) != 18)) {
            Object cachedState = composer.M();
            d1.e_2 empty = d1.l_2.a;
            if (cachedState == empty) {
                cachedState = new r1(null, d1.e_2.o);
                composer.j0(cachedState);
            }
            // The hide action is built from shownState, so the state has to be fetched or created
            // first; d0.m_2 gets kind 5 here and kind 4 in ToolbarAnchorContent.
            h1_2 shownState = (h1_2) cachedState;
            Object cachedHide = composer.M();
            if (cachedHide == empty) {
                cachedHide = new d0.m_2(shownState, 5);
                composer.j0(cachedHide);
            }
            y1_2[] providedValues = new y1_2[2];
            oa.a_2 hideAction = (oa.a_2) cachedHide;
            e0_2 popupSettings = ToolbarPopupContent.popupSettings;
            p0.c_2 focusState = qa.a_2.j(toolbarLambdaWithClipboard, composer, 6);
            SelectionToolbarState toolbarState = rememberTextToolbarState(hideAction, composer, 2);
            // These two keys, p0.g_2.b and p0.g_2.a, are the ones SelectionToolbarHost reads with
            // j to choose its branch.
            providedValues[0] = p0.g_2.b.a(toolbarState);
            providedValues[1] = p0.g_2.a.a(focusState);
            d1.r_2.b(providedValues, n1.k_2.d(1070596993, new ComposableState(modifier, shownState, content, focusState, hideAction, 0), composer), composer, 56);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // Kind 4 falls to ToolbarComposable's default branch, which calls TextSelectionToolbar
            // again with the saved changed bits plus 1.
            scope.d = new ToolbarComposable(modifier, content, changed, 4);
        }
    }

    // Picks the toolbar variant from which toolbar and focus states are already provided.
    public static final void SelectionToolbarHost(u1.q_2 modifier, n1.f_2 content, k0_2 composer, int changed) {
        composer.b0(155925518);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.f(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            flags |= composer.h(content) ? 32 : 16;
        }
        if (composer.R(flags & 1, (flags & 19) != 18)) {
            Object focusValue = composer.j(p0.g_2.a);
            boolean hasFocusState = focusValue != null;
            Object toolbarValue = composer.j(p0.g_2.b);
            boolean hasToolbarState = toolbarValue != null;
            // Both values present: no variant is called, and content is invoked in place between
            // the d1.r_2.z calls and the closing q calls.
            if (hasFocusState && hasToolbarState) {
                composer.a0(-1977187922);
                q0_2 layoutPolicy = b0.q_2.d(u1.b_2.l, true);
                int hashCode = Long.hashCode(composer.T);
                n1.j localMap = composer.l();
                u1.q_2 materialized = u1.a_2.c(composer, modifier);
                s2.g_2.k.getClass();
                s2.e_2 factory = s2.f_2.b;
                composer.d0();
                if (composer.S) {
                    composer.k(factory);
                } else {
                    composer.m0();
                }
                d1.r_2.z(composer, layoutPolicy, s2.f_2.f);
                d1.r_2.z(composer, localMap, s2.f_2.e);
                d1.r_2.z(composer, Integer.valueOf(hashCode), s2.f_2.g);
                d1.r_2.v(composer, s2.f_2.h);
                d1.r_2.z(composer, materialized, s2.f_2.d);
                // Content's bits sit at 4 to 6 of flags; shifting right by 3 and masking with 14
                // moves them to 1 to 3, e.g. flags 36 gives 36 >> 3 = 4, then 4 & 14 = 4.
                content.invoke(composer, Integer.valueOf(flags >> 3 & 14));
                composer.q(true);
                composer.q(false);
            } else if (hasFocusState) {
                composer.a0(-1976997706);
                SelectionToolbarContent.CursorToolbar(modifier, content, composer, flags & 126);
                composer.q(false);
            } else if (hasToolbarState) {
                composer.a0(-1976846922);
                ToolbarPopupContent.PopupToolbar(modifier, content, composer, flags & 126);
                composer.q(false);
            } else {
                composer.a0(-1976716505);
                TextSelectionToolbar(modifier, content, composer, flags & 126);
                composer.q(false);
            }
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ToolbarComposable(modifier, content, changed, 3);
        }
    }

    public static final void CursorToolbar(u1.q_2 modifier, n1.f_2 content, k0_2 composer, int changed) {
        composer.b0(2064964257);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.f(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            flags |= composer.h(content) ? 32 : 16;
        }
        if (composer.R(flags & 1, (flags & 19) != 18)) {
            // Repacks flags for the three-slot ToolbarAnchorContent: modifier bits stay at 1 to 3,
            // 48 fills the middle slot so its check is skipped, and content bits move from 4-6 to
            // 7-9. With flags 36: 4 | 48 | 256 = 308.
            ToolbarAnchorContent(modifier, content, composer, (flags & 14) | 48 | ((flags << 3) & 896));
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ToolbarComposable(modifier, content, changed, 0);
        }
    }

    public static final void ToolbarAnchorContent(u1.q_2 modifier, n1.f_2 content, k0_2 composer, int changed) {
        composer.b0(771959668);
        int flags = changed;
        if ((changed & 6) == 0) {
            flags |= composer.f(modifier) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            // The middle slot is always null here; h checks it only when the caller left both of
            // its bits clear.
            flags |= composer.h((Object) null) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            flags |= composer.h(content) ? 256 : 128;
        }
        // 147 covers bit 0 and the low bits of all three slots; 146 is what results when every
        // slot took its lower value (2, 16, 128). With changed 308 from CursorToolbar, 308 & 147
        // is 16, so R's second argument is true.
        if (composer.R(flags & 1, (flags & 147) != 146)) {
            Object cachedState = composer.M();
            d1.e_2 empty = d1.l_2.a;
            if (cachedState == empty) {
                cachedState = new r1(null, d1.e_2.o);
                composer.j0(cachedState);
            }
            h1_2 shownState = (h1_2) cachedState;
            Object cachedHide = composer.M();
            if (cachedHide == empty) {
                cachedHide = new d0.m_2(shownState, 4);
                composer.j0(cachedHide);
            }
            // Only the toolbar state is provided here; SelectionToolbarHost reaches this path
            // through CursorToolbar only when the focus value is already set.
            SelectionToolbarState toolbarState = rememberTextToolbarState((oa.a_2) cachedHide, composer, 0);
            d1.r_2.a(p0.g_2.b.a(toolbarState), n1.k_2.d(-291176396, new ae.a_2(modifier, shownState, content, 6), composer),
                    composer, 56);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // Kind 1 makes ToolbarComposable call ToolbarAnchorContent again.
            scope.d = new ToolbarComposable(modifier, content, changed, 1);
        }
    }

    public static final SelectionToolbarState rememberTextToolbarState(oa.a_2 hideAction, k0_2 composer, int changed) {
        // When f reports that the View changed, or nothing is cached yet, a new
        // SelectionToolbarState replaces the old one, with null for onShowMenu and the hide action
        // as onCopy.
        View view = (View) composer.j(AndroidCompositionLocals_androidKt.f);
        boolean viewChanged = composer.f(view);
        Object cachedState = composer.M();
        d1.e_2 empty = d1.l_2.a;
        if (viewChanged || cachedState == empty) {
            cachedState = new SelectionToolbarState(view, null, hideAction);
            composer.j0(cachedState);
        }
        SelectionToolbarState toolbarState = (SelectionToolbarState) cachedState;
        boolean stateChanged = composer.h(toolbarState);
        Object cachedEffect = composer.M();
        if (stateChanged || cachedEffect == empty) {
            // Kind 3 reaches ToolbarActionHandler's default branch; the handler is rebuilt
            // whenever h reports a change, so the registered effect targets the current state.
            cachedEffect = new ToolbarActionHandler(toolbarState, 3);
            composer.j0(cachedEffect);
        }
        d1.r_2.d(toolbarState, (oa.l_2) cachedEffect, composer);
        return toolbarState;
    }
}
