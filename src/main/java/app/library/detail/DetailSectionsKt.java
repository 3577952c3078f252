/*
 * Draws the sections of the recording detail screen: a tab strip, a document section that switches
 * on the state of its content, a transcript pane with a toolbar, a scrolling segment list and a
 * jump-to-playing button, plus the placeholder, progress, error and title pieces they share. Each
 * composable here except sectionTitle opens a restart group with a fixed key, runs its body only
 * when composer.R allows it, and finally gives the scope from composer.s a lambda built from the
 * same arguments. Callbacks live in remembered slots and are rebuilt only when the inputs they
 * capture are reported changed. documentLoaded delegates to documentLoading, documentGenerating
 * and errorWithRetry, and transcriptContent delegates to generateAction,
 * transcriptSegmentCard-style list content and jumpToPlayingButton.
 */
package app.library.detail;

import app.ui.f0_2;

import app.brand.BrandTokenDefaults;
import app.brand.BrandTokens;

import app.chat.RecordingDocument;
import app.chat.TranscriptSegment;
import app.chat.TranscriptSpeaker;

import app.common.CommonUtils;

import app.document2.DetailTab;
import app.document2.DocumentContent;
import app.document2.DocumentLoading;
import app.document2.DocumentSectionState;
import app.document2.EmptyDocument;
import app.document2.FailedDocument;
import app.document2.GenerateState;
import app.document2.GeneratingDocument;
import app.document2.LoadedMarkdown;
import app.document2.LoadedTranscript;
import app.document2.SpeakerTone;
import app.document2.TranscriptCallbacks;
import app.document2.TranscriptSource;
import app.document2.TranscriptState;

import app.note.ui.ComposeScreenLambda;
import app.recording3.RecorderScreenLambda;

import app.ui.MenuContentLambda;
import app.ui.compose.CardContentLambda;
import app.ui.compose.ComposeContentLambda;

import app.compose.h0_2;
import app.compose.k1_2;
import app.compose.p1_2;
import app.compose.r1;
import app.compose.v1_2;
import app.compose.v_2;
import app.compose.w_2;
import app.compose.x0;
import app.compose.y_2;
import app.compose.z_2;

import layout.text.a0_2;

import app.ui2.a1_2;
import app.ui2.a2_2;
import app.ui2.h1_2;
import app.ui2.k0_2;
import app.ui2.s_2;
import app.ui2.x2_2;

import q2.q0_2;

import ru.valvitro.recorder.R;

import t2.i0_2;

import app.coroutines.t2_2;

import z0.c0_2;
import z0.d0_2;
import z0.i6_2;
import z0.k5_2;
import z0.v3_2;

public abstract class DetailSectionsKt {
    /**
     * Each holder pairs a fixed integer key with a content lambda; jumpToPlayingContent,
     * downloadIcon and copyIcon are the ones passed as content further down in this class.
     */
    public static final n1.f_2 jumpToPlayingContent = new n1.f_2(558947459, new ComposeScreenLambda(19), false);
    public static final n1.f_2 lambda2 = new n1.f_2(-1556274949, new RecorderScreenLambda(17), false);
    public static final n1.f_2 lambda3 = new n1.f_2(-2076220808, new ComposeScreenLambda(20), false);
    public static final n1.f_2 lambda4 = new n1.f_2(-584455199, new ComposeScreenLambda(21), false);
    public static final n1.f_2 lambda5 = new n1.f_2(1292813696, new ComposeScreenLambda(22), false);
    public static final n1.f_2 lambda6 = new n1.f_2(-1124884705, new ComposeScreenLambda(23), false);
    public static final n1.f_2 lambda7 = new n1.f_2(1352857626, new RecorderScreenLambda(18), false);
    public static final n1.f_2 lambda8 = new n1.f_2(523817974, new RecorderScreenLambda(19), false);
    public static final n1.f_2 lambda9 = new n1.f_2(920750277, new RecorderScreenLambda(20), false);
    public static final n1.f_2 downloadIcon = new n1.f_2(-2013989306, new ComposeScreenLambda(24), false);
    public static final n1.f_2 copyIcon = new n1.f_2(2005140783, new ComposeScreenLambda(25), false);
    public static final n1.f_2 lambda12 = new n1.f_2(1391016776, new ComposeScreenLambda(26), false);
    public static final n1.f_2 lambda13 = new n1.f_2(362365349, new ComposeScreenLambda(27), false);
    public static final n1.f_2 lambda14 = new n1.f_2(872337535, new ComposeScreenLambda(28), false);
    public static final n1.f_2 lambda15 = new n1.f_2(122777854, new RecorderScreenLambda(21), false);
    public static final n1.f_2 lambda16 = new n1.f_2(1293100391, new RecorderScreenLambda(22), false);
    public static final n1.f_2 lambda17 = new n1.f_2(-360458816, new RecorderScreenLambda(23), false);

    /**
     * Shows the tab strip with the current tab selected and forwards selection to onSelect; the
     * caller's modifier is widened to full width and tagged "detail-tabs".
     */
    public static final void detailTabs(DetailTab tab, oa.l_2 onSelect, u1.q_2 modifier, k0_2 composer, int changed) {
        // getClass on tab makes a null tab fail at once with a NullPointerException, before any
        // group is opened.
        tab.getClass();
        composer.b0(182256579);
        // The tab is compared by its ordinal, so each argument gets a three-bit slot: 4 or 2 for
        // tab, 32 or 16 for onSelect. For example, a new onSelect with the same tab gives 2 | 32 =
        // 34, which keeps the body from being skipped.
        int dirty = (composer.d(tab.ordinal()) ? 4 : 2) | changed | (composer.h(onSelect) ? 32 : 16);
        // 0x93 keeps the unchanged bits of the first two slots and bit 7; the body is skippable
        // only when the masked value is exactly 146, meaning both tab and onSelect were reported
        // unchanged.
        if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
            // The selected index comes from tab.ordinal(), so the order of DetailTab constants
            // must match the order of tabs drawn by the content lambda.
            z0.r_2.j(tab.ordinal(), i0_2.s(v1_2.b(modifier, 1.0F), "detail-tabs"), 0L, 0L, null, null,
                    n1.k_2.d(-1948919047, new w_2(28, tab, onSelect), composer), composer, 1572864);
        } else {
            // When composer.R declines, composer.U is called in place of the body.
            composer.U();
        }
        // composer.s may return null; the lambda is only attached when a scope exists.
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposeContentLambda(tab, onSelect, modifier, changed, 17);
        }
    }

    /**
     * Renders one document section as a column tagged with the document id, choosing loading
     * placeholder, rendered markdown, generation progress, an empty message or an error card with
     * retry from the section's content.
     */
    public static final void documentLoaded(DocumentSectionState documentSectionState, oa.l_2 onRetry, u1.q_2 modifier,
            k0_2 composer, int changed) {
        // Reading meta.id before any check means a null state fails here with a
        // NullPointerException.
        String id = documentSectionState.meta.id;
        onRetry.getClass();
        composer.b0(668931978);
        // 0x180 is ORed in for the modifier slot, so the modifier never takes part in the change
        // comparison.
        int dirty = changed | (composer.h(documentSectionState) ? 4 : 2) | (composer.h(onRetry) ? 32 : 16) | 0x180;
        u1.q_2 usedModifier;
        if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
            u1.n_2 companion = u1.n_2.a;
            // The tag includes the id, e.g. id "42" gives "document-section-42", which keeps tags
            // distinct when several sections are on screen.
            u1.q_2 sectionModifier = i0_2.s(v1_2.b(companion, 1.0F), "document-section-" + id);
            z_2 columnPolicy = y_2.a(b0.l_2.c, u1.b_2.x, composer, 0);
            // The composite key, local map and materialized modifier are captured before the node
            // is opened and written into it right after.
            int compositeKey = Long.hashCode(composer.T);
            n1.j locals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, sectionModifier);
            s2.g_2.k.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            // composer.S selects between building a node with the constructor and calling m0; the
            // five setter calls below then apply measure policy, locals, key, initializer and
            // modifier in that order.
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, columnPolicy, s2.f_2.f);
            d1.r_2.z(composer, locals, s2.f_2.e);
            d1.r_2.z(composer, compositeKey, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            DocumentContent content = documentSectionState.content;
            // Loading, generating, empty and failed are singletons compared with equals; only
            // LoadedMarkdown carries data and is matched by type.
            if (content.equals(DocumentLoading.INSTANCE)) {
                composer.a0(524521541);
                documentLoading(0, composer);
                composer.q(false);
            } else if (content instanceof LoadedMarkdown) {
                composer.a0(524523340);
                CommonUtils.renderMarkdown(((LoadedMarkdown) content).markdown, null, composer, 0, 2);
                composer.q(false);
            } else if (content.equals(GeneratingDocument.INSTANCE)) {
                composer.a0(524525382);
                documentGenerating(0, composer);
                composer.q(false);
            } else if (content.equals(EmptyDocument.INSTANCE)) {
                composer.a0(-919519627);
                String emptyText = qb.m_2.q(R.string.detail_document_empty, composer);
                // The empty message gets vertical padding of 8 around it, unlike the other
                // branches, which draw without extra padding.
                u1.q_2 emptyModifier = b0.f_2.u(companion, 0.0F, 8, 1);
                long fontSize = yb.l_2.f0(13);
                long lineHeight = yb.l_2.k0(18.199999F, 4294967296L);
                i6_2.b(emptyText, emptyModifier, ((c0_2) composer.j(d0_2.a)).s, fontSize, new h3.i_2(1), null, null, 0L, null,
                        null, lineHeight, 0, false, 0, 0, null, composer, 24624, 48, 260040);
                composer.q(false);
            } else {
                // Any content that is none of the five known kinds ends in the exception built by
                // b.m_2.c, so a new DocumentContent kind must get its own branch here.
                if (!content.equals(FailedDocument.INSTANCE)) {
                    throw b.m_2.c(524520251, composer, false);
                }
                composer.a0(524539554);
                String resolveString = qb.m_2.q(R.string.detail_document_load_failed, composer);
                String resolveString2 = qb.m_2.q(R.string.detail_retry, composer);
                // 32 in the onRetry slot means the caller reported a different onRetry; together
                // with a changed state it forces a new retry lambda.
                boolean retryChanged = (dirty & 0x70) == 32;
                boolean invalid = composer.h(documentSectionState) | retryChanged;
                Object rememberedValue = composer.M();
                // The retry lambda captures both onRetry and the state, so reusing a stored one
                // after either changes would retry with stale values.
                if (invalid || rememberedValue == d1.l_2.a) {
                    rememberedValue = new DetailActionLambda(onRetry, documentSectionState, 0);
                    composer.j0(rememberedValue);
                }
                // The retry button's tag is built from the same id as the section tag, so each
                // section's retry can be found separately.
                errorWithRetry(resolveString, resolveString2, (oa.a_2) rememberedValue, q5.d_2.n("document-retry-", id),
                        null, composer, 0, 16);
                composer.q(false);
            }
            // q(true) closes the column node opened before the content switch.
            composer.q(true);
            // The restart lambda is given the empty modifier that the body used, not the argument
            // that was passed in.
            usedModifier = companion;
        } else {
            composer.U();
            usedModifier = modifier;
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposeContentLambda(documentSectionState, onRetry, usedModifier, changed, 18);
        }
    }

    /**
     * Draws the generate button and its drop-down menu in a box; the button is disabled while
     * generation runs and the menu opens from generateState.menuExpanded.
     */
    public static final void generateAction(GenerateState generateState, TranscriptCallbacks callbacks, k0_2 composer,
            int changed) {
        composer.b0(258779813);
        int dirty;
        // Only when the caller left the state slot unset (changed & 6 is 0) is the state compared
        // here; bit 8 of changed selects between composer.f and composer.h for that comparison.
        if ((changed & 6) == 0) {
            dirty = changed | (((changed & 8) == 0 ? composer.f(generateState) : composer.h(generateState)) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // The callbacks slot is compared only when the caller did not already fill bits 0x30.
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(callbacks) ? 32 : 16;
        }
        // Mask 0x13 covers the unchanged bits of both slots and bit 0; value 18 (2 | 16) means
        // nothing changed and the body may be skipped.
        if (composer.R(dirty & 1, (dirty & 0x13) != 18)) {
            q0_2 boxPolicy = b0.q_2.d(u1.b_2.l, false);
            int compositeKey = Long.hashCode(composer.T);
            n1.j locals = composer.l();
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 materialized = u1.a_2.c(composer, companion);
            s2.g_2.k.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, boxPolicy, s2.f_2.f);
            d1.r_2.z(composer, locals, s2.f_2.e);
            d1.r_2.z(composer, compositeKey, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            // A true generating flag gives enabled false, so a second request cannot be started
            // from this button while one is running.
            boolean enabled = !generateState.generating;
            u1.q_2 buttonModifier = i0_2.s(companion, "transcript-action-generate");
            int callbacksBits = dirty & 0x70;
            // Both remembered lambdas depend only on callbacks, so they are rebuilt only when the
            // callbacks slot reads 32.
            int invalidClick = callbacksBits == 32 ? 1 : 0;
            Object onClick = composer.M();
            d1.e_2 empty = d1.l_2.a;
            // The click and dismiss lambdas take two consecutive remembered slots; they must be
            // read in this same order on every pass.
            if (invalidClick != 0 || onClick == empty) {
                // Index 0 picks the click action on callbacks, index 1 below picks the dismiss
                // action.
                onClick = new TranscriptCallbackLambda(callbacks, 0);
                composer.j0(onClick);
            }
            z0.r_2.n((oa.a_2) onClick, buttonModifier, enabled, null, null, null,
                    n1.k_2.d(1131975464, new a1_2(generateState, 17), composer), composer, 805306416, 504);
            boolean menuExpanded = generateState.menuExpanded;
            int invalidDismiss = callbacksBits == 32 ? 1 : 0;
            Object onDismiss = composer.M();
            if (invalidDismiss != 0 || onDismiss == empty) {
                onDismiss = new TranscriptCallbackLambda(callbacks, 1);
                composer.j0(onDismiss);
            }
            // The menu content lambda receives both the state and the callbacks so its items can
            // act on the current state.
            z0.m_2.a(menuExpanded, (oa.a_2) onDismiss, i0_2.s(companion, "generate-menu"), 0L, null, null, null, 0L, 0.0F,
                    0.0F, n1.k_2.d(1971653008, new MenuContentLambda(13, generateState, callbacks), composer), composer,
                    384, 2040);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // s_2 receives the original changed value, not dirty, so the next call recomputes the
            // comparisons itself.
            scope.d = new s_2(generateState, changed, 13, callbacks);
        }
    }

    /**
     * Shows a full-width row with a 16-unit progress indicator and the generating message, spaced
     * 10 apart and centered vertically.
     */
    public static final void documentGenerating(int changed, k0_2 composer) {
        composer.b0(1359107688);
        // With no parameters to compare, the body can only be skipped when changed is 0.
        if (composer.R(changed & 1, changed != 0)) {
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 rowModifier = i0_2.s(b0.f_2.u(v1_2.b(companion, 1.0F), 0.0F, 12, 1), "document-generating");
            u1.h_2 centerVertically = u1.b_2.v;
            r1 rowPolicy = p1_2.a(b0.l_2.g(10), centerVertically, composer, 54);
            int compositeKey = Long.hashCode(composer.T);
            n1.j locals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, rowModifier);
            s2.g_2.k.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, rowPolicy, s2.f_2.f);
            d1.r_2.z(composer, locals, s2.f_2.e);
            d1.r_2.z(composer, compositeKey, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            u1.q_2 indicatorModifier = v1_2.i(companion, 16);
            x2_2 colorSchemeLocal = d0_2.a;
            // The indicator uses field a of the color scheme and a stroke argument of 2; the text
            // below uses field s of the same scheme.
            v3_2.a(indicatorModifier, ((c0_2) composer.j(colorSchemeLocal)).a, 2, 0L, 0, 0.0F, composer, 390, 56);
            String generatingText = qb.m_2.q(R.string.detail_document_generating, composer);
            long fontSize = yb.l_2.f0(13);
            long lineHeight = yb.l_2.k0(18.199999F, 4294967296L);
            i6_2.b(generatingText, null, ((c0_2) composer.j(colorSchemeLocal)).s, fontSize, null, null, null, 0L, null, null,
                    lineHeight, 0, false, 0, 0, null, composer, 24576, 48, 260074);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // Index 1 in DetailRecomposeLambda pairs with this function; documentLoading uses
            // index 0.
            scope.d = new DetailRecomposeLambda(changed, 1);
        }
    }

    /**
     * Shows a full-width card with rounded corners of 12 holding the message, a retry action
     * labeled retryLabel and the given test tag; the modifier is optional through bit 0x10 of
     * defaults.
     */
    public static final void errorWithRetry(String message, String retryLabel, oa.a_2 onRetry, String testTag,
            u1.q_2 modifier, k0_2 composer, int changed, int defaults) {
        // message, retryLabel and onRetry are checked for null up front; testTag and modifier are
        // not.
        message.getClass();
        retryLabel.getClass();
        onRetry.getClass();
        composer.b0(-757331645);
        int dirty = (composer.f(message) ? 4 : 2) | changed | (composer.f(retryLabel) ? 32 : 16)
                | (composer.h(onRetry) ? 256 : 128);
        // testTag is compared only when the caller left bits 0xc00 unset, giving 2048 for changed
        // and 1024 for unchanged.
        if ((changed & 0xc00) == 0) {
            dirty |= composer.f(testTag) ? 2048 : 1024;
        }
        // Bit 0x10 of defaults means the caller omitted the modifier; its slot is then marked
        // 0x6000 so it never forces the body to run.
        int modifierDefault = defaults & 0x10;
        u1.q_2 usedModifier;
        if (modifierDefault != 0) {
            dirty |= 0x6000;
            usedModifier = modifier;
        } else if ((changed & 0x6000) == 0) {
            usedModifier = modifier;
            dirty |= composer.f(modifier) ? 16384 : 8192;
        } else {
            usedModifier = modifier;
        }
        // 0x2493 keeps bit 0 and the unchanged bit of all five slots; the value 9362 (2 | 16 | 128
        // | 1024 | 8192) means every argument was unchanged.
        if (composer.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            if (modifierDefault != 0) {
                // The default is filled in only inside the running body; when skipped,
                // usedModifier stays as passed and is handed to the restart lambda.
                usedModifier = u1.n_2.a;
            }
            long containerColor = ((c0_2) composer.j(d0_2.a)).r;
            h0.d_2 shape = h0.e_2.a(12);
            k5_2.a(v1_2.b(usedModifier, 1.0F), shape, containerColor, 0L, 0.0F, 0.0F, null,
                    n1.k_2.d(1633751134, new CardContentLambda(message, onRetry, testTag, retryLabel, 8), composer),
                    composer, 12582912, 120);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // The restart lambda receives defaults unchanged, so a later call still treats an
            // omitted modifier as omitted.
            scope.d = new ErrorCardRecomposeLambda(message, retryLabel, onRetry, testTag, usedModifier, changed, defaults);
        }
    }

    /**
     * Shows a pill-shaped, 36-high button tagged "jump-to-playing" that calls onClick and draws
     * jumpToPlayingContent inside.
     */
    public static final void jumpToPlayingButton(oa.a_2 onClick, u1.q_2 modifier, k0_2 composer, int changed) {
        composer.b0(-389638344);
        // onClick is compared with composer.h and modifier with composer.f, each setting its
        // slot's changed or unchanged bit.
        int dirty = changed | (composer.h(onClick) ? 4 : 2) | (composer.f(modifier) ? 32 : 16);
        if (composer.R(dirty & 1, (dirty & 0x13) != 18)) {
            // Large corner radius gives a pill shape.
            float pillRadius = 9999;
            // y1.g_2.h receives 6 and the same pill shape as the button, so both use one outline.
            u1.q_2 buttonModifier = i0_2.s(v1_2.c(y1.g_2.h(modifier, 6, h0.e_2.a(pillRadius)), 36), "jump-to-playing");
            long containerColor = ((c0_2) composer.j(d0_2.a)).r;
            // dirty & 0xe forwards only onClick's slot, so the button sees whether its click
            // handler changed.
            k5_2.b(onClick, buttonModifier, false, h0.e_2.a(pillRadius), containerColor, 0L, 0.0F, null, null,
                    jumpToPlayingContent, composer, dirty & 0xe, 996);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new w_2(onClick, changed, 29, modifier);
        }
    }

    /**
     * Draws three 12-high placeholder bars in a column spaced 6 apart while a document is loading.
     */
    public static final void documentLoading(int changed, k0_2 composer) {
        composer.b0(-883824475);
        if (composer.R(changed & 1, changed != 0)) {
            z_2 columnPolicy = y_2.a(b0.l_2.g(6), u1.b_2.x, composer, 6);
            int compositeKey = Long.hashCode(composer.T);
            n1.j locals = composer.l();
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 materialized = u1.a_2.c(composer, companion);
            s2.g_2.k.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, columnPolicy, s2.f_2.f);
            d1.r_2.z(composer, locals, s2.f_2.e);
            d1.r_2.z(composer, compositeKey, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            // The full-width first bar is built once and reused; the others derive their widths
            // from the empty modifier.
            u1.q_2 fullWidth = v1_2.b(companion, 1.0F);
            float lineHeight = 12;
            // Three placeholder lines of decreasing width.
            qb.c_2.b(v1_2.c(fullWidth, lineHeight), composer, 6);
            qb.c_2.b(v1_2.c(v1_2.b(companion, 0.92F), lineHeight), composer, 6);
            qb.c_2.b(v1_2.c(v1_2.b(companion, 0.65F), lineHeight), composer, 6);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new DetailRecomposeLambda(changed, 0);
        }
    }

    /**
     * Draws one transcript segment as a full-width card that calls onPress when tapped and colors
     * the speaker by position; active cards use different colors and a different test tag.
     */
    public static final void transcriptSegmentCard(TranscriptSegment segment, TranscriptSpeaker speaker, int speakerIndex,
            boolean active, oa.a_2 onPress, u1.q_2 modifier, oa.a_2 onSpeaker, k0_2 composer, int changed) {
        onPress.getClass();
        composer.b0(-28076737);
        // Seven slots are filled; the modifier slot is forced to 0x30000 so it never counts as
        // changed, and onSpeaker uses bits 524288 and 1048576.
        int dirty = changed | (composer.h(segment) ? 4 : 2) | (composer.h(speaker) ? 32 : 16)
                | (composer.d(speakerIndex) ? 256 : 128) | (composer.g(active) ? 2048 : 1024)
                | (composer.h(onPress) ? 16384 : 8192) | 0x30000 | (composer.h(onSpeaker) ? 1048576 : 524288);
        u1.q_2 usedModifier;
        // The skip test needs the unchanged bit in every slot; 599186 is their sum with bit 0
        // clear.
        if (composer.R(dirty & 1, (0x92493 & dirty) != 599186)) {
            BrandTokens brandTokens = (BrandTokens) composer.j(BrandTokenDefaults.tokensLocal);
            // First speaker is primary, second accent, the rest neutral.
            int tone = (speakerIndex != 0 ? speakerIndex != 1 ? SpeakerTone.NEUTRAL : SpeakerTone.ACCENT
                    : SpeakerTone.PRIMARY).ordinal();
            long toneColor;
            // The switch reads ordinals 0, 1 and 2, giving brandTokens.primaryDeep, scheme field w
            // and scheme field s; reordering SpeakerTone's constants would swap these colors.
            if (tone != 0) {
                if (tone != 1) {
                    if (tone != 2) {
                        // Any ordinal beyond 2 ends in the exception built by b.m_2.c.
                        throw b.m_2.c(-1211921478, composer, false);
                    }
                    composer.a0(-1211914385);
                    toneColor = ((c0_2) composer.j(d0_2.a)).s;
                    composer.q(false);
                } else {
                    composer.a0(-1211916572);
                    toneColor = ((c0_2) composer.j(d0_2.a)).w;
                    composer.q(false);
                }
            } else {
                composer.a0(-1211918902);
                composer.q(false);
                toneColor = brandTokens.primaryDeep;
            }
            long containerColor;
            // Inactive cards use b2.s_2.f as the container color; active ones read field c of the
            // color scheme.
            if (active) {
                composer.a0(-1211911857);
                containerColor = ((c0_2) composer.j(d0_2.a)).c;
                composer.q(false);
            } else {
                composer.a0(-1211910966);
                composer.q(false);
                containerColor = b2.s_2.f;
            }
            // ownContainer, nameColor and variant all become scheme field d when active; inactive
            // gives q, q and s respectively. Each choice opens a group that is closed by the
            // q(false) after it.
            long ownContainer;
            if (active) {
                composer.a0(-1211908591);
                ownContainer = ((c0_2) composer.j(d0_2.a)).d;
            } else {
                composer.a0(-1211907000);
                ownContainer = ((c0_2) composer.j(d0_2.a)).q;
            }
            composer.q(false);
            long nameColor;
            if (active) {
                composer.a0(-1211904751);
                nameColor = ((c0_2) composer.j(d0_2.a)).d;
            } else {
                composer.a0(-1211903160);
                nameColor = ((c0_2) composer.j(d0_2.a)).q;
            }
            composer.q(false);
            long variant;
            if (active) {
                composer.a0(-1211900975);
                variant = ((c0_2) composer.j(d0_2.a)).d;
            } else {
                composer.a0(-1211899377);
                variant = ((c0_2) composer.j(d0_2.a)).s;
            }
            composer.q(false);
            h0.d_2 shape = h0.e_2.a(12);
            u1.n_2 companion = u1.n_2.a;
            // The card has a bottom padding of 14 and passes onPress's slot shifted down by 12,
            // e.g. a changed onPress (16384) becomes 4.
            k5_2.b(onPress,
                    i0_2.s(b0.f_2.w(v1_2.b(companion, 1.0F), 0.0F, 0.0F, 0.0F, 14, 7),
                    active ? "transcript-segment-active" : "transcript-segment"), false, shape, containerColor, 0L, 0.0F,
                    null, null,
                    n1.k_2.d(1229849226,
                            new SpeakerCard(onSpeaker, toneColor, speaker, segment, nameColor, ownContainer, variant),
                            composer),
                    composer, 0xe & dirty >> 12, 996);
            usedModifier = companion;
        } else {
            composer.U();
            usedModifier = modifier;
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // f0_2 carries every argument plus the original changed value so the card can be drawn
            // again with identical input.
            scope.d = new f0_2(segment, speaker, speakerIndex, active, onPress, usedModifier, onSpeaker, changed);
        }
    }

    /**
     * Builds the transcript pane: a toolbar row with the generate action, download and copy, then
     * a weighted box holding the segment list and, while something plays, a jump-to-playing
     * button. Two effects keep the list position tied to scrolling and to playback.
     */
    public static final void transcriptContent(TranscriptState state, TranscriptCallbacks callbacks, a0_2 listState,
            oa.a_2 onSegmentAction, u1.q_2 modifier, k0_2 composer, int changed) {
        state.getClass();
        boolean playing = state.playing;
        Integer playingIndex = state.playingIndex;
        listState.getClass();
        composer.b0(1004260286);
        int dirty = changed | (composer.h(state) ? 4 : 2) | (composer.f(callbacks) ? 32 : 16)
                | (composer.f(listState) ? 256 : 128) | (composer.h(onSegmentAction) ? 2048 : 1024) | 0x6000;
        u1.q_2 usedModifier;
        if (composer.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            // A Boolean state starting at false is remembered once and shared by both effects
            // below.
            Object remembered = composer.M();
            d1.e_2 empty = d1.l_2.a;
            if (remembered == empty) {
                remembered = d1.r_2.t(Boolean.FALSE);
                composer.j0(remembered);
            }
            h1_2 autoScrollState = (h1_2) remembered;
            int listStateBits = dirty & 0x380;
            int callbacksBits = dirty & 0x70;
            // The scroll effect captures listState and callbacks, so a change in either slot (256
            // or 32) forces a new one.
            int invalidScrollEffect = (listStateBits == 256 ? 1 : 0) | (callbacksBits == 32 ? 1 : 0);
            Object scrollEffect = composer.M();
            if (invalidScrollEffect != 0 || scrollEffect == empty) {
                scrollEffect = new t2_2(listState, autoScrollState, callbacks, null, 6);
                composer.j0(scrollEffect);
            }
            // This effect is keyed on listState alone; the stored block changes it runs, but a new
            // key restarts it.
            d1.r_2.f(composer, listState, (oa.p) scrollEffect);
            Boolean playingKey = playing;
            // The follow effect captures the state and listState, so it is rebuilt when either is
            // reported changed.
            boolean invalidFollowEffect = composer.h(state) | listStateBits == 256;
            Object followEffect = composer.M();
            if (invalidFollowEffect || followEffect == empty) {
                followEffect = new androidx.lifecycle.k_2(state, autoScrollState, listState, null, 19);
                composer.j0(followEffect);
            }
            // Keying on playingIndex and playing restarts the follow effect each time the playing
            // segment or the play flag changes.
            d1.r_2.g(playingIndex, playingKey, (oa.p) followEffect, composer);
            TranscriptSource transcript = state.transcript;
            LoadedTranscript loadedTranscript;
            if (transcript instanceof LoadedTranscript) {
                loadedTranscript = (LoadedTranscript) transcript;
            } else {
                loadedTranscript = null;
            }
            // Download and copy are enabled only for a LoadedTranscript with at least one segment;
            // every other source, or an empty list, disables them.
            boolean hasSegments = loadedTranscript != null && !loadedTranscript.segments.isEmpty();
            h0_2 fillMaxSize = v1_2.c;
            z_2 columnPolicy = y_2.a(b0.l_2.c, u1.b_2.x, composer, 0);
            int compositeKey = Long.hashCode(composer.T);
            n1.j columnLocals = composer.l();
            u1.q_2 columnModifier = u1.a_2.c(composer, fillMaxSize);
            s2.g_2.k.getClass();
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            d1.r_2.z(composer, columnPolicy, setMeasurePolicy);
            s2.d_2 setLocals = s2.f_2.e;
            d1.r_2.z(composer, columnLocals, setLocals);
            Integer compositeKeyValue = compositeKey;
            s2.d_2 setCompositeKey = s2.f_2.g;
            d1.r_2.z(composer, compositeKeyValue, setCompositeKey);
            s2.c_2 initialize = s2.f_2.h;
            d1.r_2.v(composer, initialize);
            s2.d_2 setModifier = s2.f_2.d;
            d1.r_2.z(composer, columnModifier, setModifier);
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 fullWidth = v1_2.b(companion, 1.0F);
            // 48 is both the toolbar height and the size of each icon button.
            float actionSize = 48;
            u1.q_2 toolbarHeight = v1_2.c(fullWidth, actionSize);
            float horizontalPadding = 16;
            u1.q_2 toolbarModifier = b0.f_2.u(toolbarHeight, horizontalPadding, 0.0F, 2);
            u1.h_2 centerVertically = u1.b_2.v;
            r1 rowPolicy = p1_2.a(b0.l_2.b, centerVertically, composer, 54);
            int rowCompositeKey = Long.hashCode(composer.T);
            n1.j rowLocals = composer.l();
            u1.q_2 rowModifier = u1.a_2.c(composer, toolbarModifier);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, rowPolicy, setMeasurePolicy);
            d1.r_2.z(composer, rowLocals, setLocals);
            q5.d_2.s(rowCompositeKey, composer, setCompositeKey, composer, initialize);
            d1.r_2.z(composer, rowModifier, setModifier);
            // callbacksBits is passed as generateAction's changed value, so its callbacks slot
            // arrives already decided and is not compared again.
            generateAction(state.generateState, callbacks, composer, callbacksBits);
            // The weight is fixed at 1.0, so the greater-than-zero check never reports; the same
            // check guards the box weight below.
            double weight = 1.0F;
            int weightSign = weight > 0.0 ? 1 : weight == 0.0 ? 0 : -1;
            if (weightSign <= 0) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weighted spacer takes the free width, pushing download and copy to the end of
            // the row.
            b0.f_2.e(composer, new x0(1.0F, true));
            z0.r_2.f(callbacks.onDownload, i0_2.s(v1_2.i(companion, actionSize), "transcript-action-download"),
                    hasSegments, null, null, downloadIcon, composer, 1572912, 56);
            z0.r_2.f(callbacks.onCopy, i0_2.s(v1_2.i(companion, actionSize), "transcript-action-copy"), hasSegments,
                    null, null, copyIcon, composer, 1572912, 56);
            // q(true) closes the toolbar row before the list box is opened inside the column.
            composer.q(true);
            u1.q_2 listWidth = v1_2.b(companion, 1.0F);
            if (weightSign <= 0) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            // A weight of 1 gives the box all height left under the toolbar.
            u1.q_2 boxModifier = listWidth.d(new x0(1.0F, true));
            q0_2 boxPolicy = b0.q_2.d(u1.b_2.l, false);
            int boxCompositeKey = Long.hashCode(composer.T);
            n1.j boxLocals = composer.l();
            u1.q_2 boxMaterialized = u1.a_2.c(composer, boxModifier);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, boxPolicy, setMeasurePolicy);
            d1.r_2.z(composer, boxLocals, setLocals);
            q5.d_2.s(boxCompositeKey, composer, setCompositeKey, composer, initialize);
            d1.r_2.z(composer, boxMaterialized, setModifier);
            u1.q_2 listModifier = i0_2.s(b0.f_2.u(fillMaxSize, horizontalPadding, 0.0F, 2), "recording-detail-list");
            float bottomPadding = 96;
            // The same 96 serves as the list's bottom content padding and as the jump button's
            // bottom offset.
            k1_2 contentPadding = b0.f_2.d(4, bottomPadding, 5);
            // The list content captures the state, callbacks and onSegmentAction, so a change
            // reported for any of them (2048 in the onSegmentAction slot) rebuilds it.
            boolean invalidContent = composer.h(state) | callbacksBits == 32 | (dirty & 0x1c00) == 2048;
            Object listContent = composer.M();
            if (invalidContent || listContent == empty) {
                listContent = new a1.i0_2(state, callbacks, onSegmentAction, 24);
                composer.j0(listContent);
            }
            // dirty >> 3 & 0x70 moves listState's slot into the list's second slot, e.g. a changed
            // listState (256) becomes 32.
            o5.b_2.a(dirty >> 3 & 0x70 | 0x186, 504, null, contentPadding, listState, composer, (oa.l_2) listContent, null,
                    listModifier, null, null, false);
            // The button appears only while playing with a known index; the empty group in the
            // other branch keeps the group structure the same on both paths.
            if (playing && playingIndex != null) {
                composer.a0(452081390);
                oa.a_2 onJumpToPlaying = callbacks.onJumpToPlaying;
                u1.i_2 bottomCenter = u1.b_2.s;
                jumpToPlayingButton(onJumpToPlaying,
                        b0.f_2.w(v_2.a.a(companion, bottomCenter), 0.0F, 0.0F, 0.0F, bottomPadding, 7), composer, 0);
                composer.q(false);
            } else {
                composer.a0(452313952);
                composer.q(false);
            }
            // The two q(true) calls close the box and then the outer column, in reverse order of
            // opening.
            composer.q(true);
            composer.q(true);
            usedModifier = companion;
        } else {
            composer.U();
            usedModifier = modifier;
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new n0.o_2(state, callbacks, listState, onSegmentAction, usedModifier, changed, 5);
        }
    }

    /**
     * Picks the heading for a document section from the role of its document: ordinals 0, 1 and 2
     * give fixed summary, action points and formatted transcription strings, while 3 and 4 use the
     * document's own name.
     */
    public static final String sectionTitle(DocumentSectionState documentSectionState, k0_2 composer) {
        documentSectionState.getClass();
        RecordingDocument recordingDocument = documentSectionState.meta;
        // The mapping depends on the declaration order of the role enum; a reorder would change
        // which heading each role gets.
        int ordinal = recordingDocument.role.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    // Any ordinal above 4 ends in the exception built by b.m_2.c.
                    if (ordinal != 3 && ordinal != 4) {
                        throw b.m_2.c(-1654832467, composer, false);
                    }
                    composer.a0(-1654821030);
                    composer.q(false);
                    return recordingDocument.name;
                }
                // q5.d_2.l opens a group with the given key, reads the string resource and closes
                // the group.
                return q5.d_2.l(composer, -1654825259, R.string.detail_section_formatted_transcription, composer, false);
            }
            return q5.d_2.l(composer, -1654828405, R.string.detail_section_action_points, composer, false);
        }
        return q5.d_2.l(composer, -1654831035, R.string.detail_section_summary, composer, false);
    }
}
