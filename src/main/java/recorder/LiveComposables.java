/*
 * Renders the live-recording screen with Compose: a scrolling feed of transcript segments, notes
 * and question-and-answer items, a placeholder when the feed is empty, and the composer panel with
 * its mode chips and voice button. renderFeed is the entry for the list. It keeps a remembered
 * list state and the distinct speaker ids, then either calls renderFeedPlaceholder, which takes
 * its label from getFeedStatusTextRes, or builds a lazy list whose item content comes from a
 * ScopedLauncher. Every render method follows one pattern: fold its arguments into a bit mask,
 * emit layout nodes or skip, then store a re-run object built from the same arguments on the scope
 * returned by composer.s().
 */
package recorder;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.brand.BrandTokenDefaults;
import app.brand.BrandTokens;
import app.encryption.ComposableContent;
import app.encryption.PassphraseContent;
import app.home.voice.CoroutineBlock;
import app.signin.ActionEvent;
import app.ui.ScopedLauncher;

import app.compose.r1;
import app.compose.v1_2;

import app.ui2.a2_2;
import app.ui2.x2_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import ru.valvitro.recorder.R;

import z0.i6_2;
import z0.k5_2;
import z0.v3_2;
import z0.x6_2;
import z0.y6_2;

public abstract class LiveComposables {

    static {
        List items = yb.d_2.y(new TimedKey[]{new SegmentItem(0, 3200L, "Давайте начнём с плана на квартал.", "s1"), new SegmentItem(1, 9100L, "Первый пункт — миграция на новый бэкенд.", "s2"), new NoteItem(1L, 12000L, "Уточнить сроки миграции у Веры"), new AskItem(2L, 18000L, "О чём говорили в начале?", "В начале обсуждали план на квартал и миграцию на новый бэкенд.", false, false, true), new SegmentItem(2, 24500L, "Хорошо, зафиксировали.", "s1")});
        ServiceState status = ServiceState.ACTIVE;
        new LiveFeedState(items, status, null, 60);
    }

    /**
     * Draws a question item as a full-width column tagged "live-ask". The question is always drawn
     * in a rounded surface (corner 14) filled with the colour scheme's c colour. A second,
     * end-aligned surface in the accent r colour follows only when the answer passes the check on
     * askItem.answer. Both surfaces get their content from LiveAskContent and differ only in its
     * second argument, 0 for the question and 1 for the answer.
     */
    public static final void renderAskSection(AskItem askItem, androidx.compose.runtime.Composer composer, final int i) {
        composer.b0(331376470);
        // askItem adds 4 or 2 to the caller's bits, depending on the composer check. The two low
        // bits (i2 & 3) are then compared with 2 to decide the branch.
        int i2 = i | (composer.f(askItem) ? 4 : 2);
        if (composer.R(i2 & 1, (i2 & 3) != 2)) {
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 s = t2.i0_2.s(v1_2.b(companion, 1.0f), "live-ask");
            u1.g_2 horizontalAlignment = u1.b_2.z;
            b0.z_2 columnPlacement = b0.y_2.a(b0.l_2.c, horizontalAlignment, composer, 48);
            int combineHashes = Long.hashCode(composer.T);
            n1.j compositionLocals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, s);
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, columnPlacement, s2.f_2.f);
            d1.r_2.z(composer, compositionLocals, s2.f_2.e);
            d1.r_2.z(composer, combineHashes, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            x2_2 textColorProvider = z0.d0_2.a;
            long accent_grad_start = ((z0.c0_2) composer.j(textColorProvider)).c;
            float cornerRadius = 14;
            // The cornerRadius value is shared with the answer surface below so both bubbles have
            // the same 14 dp rounding. Keep them in sync if the shape changes.
            k5_2.a(null, h0.e_2.a(cornerRadius), accent_grad_start, 0L, 0.0f, 0.0f, null, n1.k_2.d(222839975, new LiveAskContent(askItem, 0, (byte) 0), composer), composer, 12582912, 121);
            // The answer bubble is only shown once there is a non-blank answer.
            if (!wa.f_2.a0(askItem.answer)) {
                composer.a0(1425916144);
                b0.f_2.e(composer, v1_2.c(companion, 6));
                long accent = ((z0.c0_2) composer.j(textColorProvider)).r;
                h0.d_2 shape = h0.e_2.a(cornerRadius);
                u1.g_2 alignment = u1.b_2.x;
                // Unlike the question surface, this one is given a b0.k0_2 wrapper around
                // alignment u1.b_2.x as its modifier, which sets the answer apart from the
                // question. The spacer of 6 before it separates the two.
                k5_2.a(new b0.k0_2(alignment), shape, accent, 0L, 0.0f, 0.0f, null, n1.k_2.d(765787906, new LiveAskContent(askItem, 1, (byte) 0), composer), composer, 12582912, 120);
                composer.q(false);
            } else {
                composer.a0(1427828534);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.U();
        }
        // The object stored here carries the same askItem and caller bits, so a later re-run calls
        // back with identical arguments. Only the two-argument LiveAskContent constructor is used
        // for this.
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new LiveAskContent(askItem, i);
        }
    }

    /**
     * Draws one chip of the composer mode switch as a clickable, selectable rounded surface
     * (corner 16) tagged "live-composer-mode". Only NOTE gets the h/i container and content
     * colours. Every other mode uses c/d. The chip content comes from ComposerModeContent, which
     * receives the NOTE flag and the chosen content colour.
     */
    public static final void renderComposerMode(ComposerMode mode, boolean selected, oa.a_2 onClick, androidx.compose.runtime.Composer composer, final int i) {
        long containerColor;
        long contentColor;
        composer.b0(-208833564);
        // Each argument has its own bit slot: mode at 4/2, selected at 32/16, onClick at 256/128.
        // The mask 147 covers the low bit plus the low bit of each slot, and 146 is the
        // all-unchanged pattern.
        int i2 = i | (composer.d(mode.ordinal()) ? 4 : 2) | (composer.g(selected) ? 32 : 16) | (composer.h(onClick) ? 256 : 128);
        if (composer.R(i2 & 1, (i2 & 147) != 146)) {
            // is_note is computed once and used for both colour choices and for
            // ComposerModeContent. A new mode that should look like NOTE must be added to this
            // test.
            boolean is_note = mode == ComposerMode.NOTE;
            if (is_note) {
                composer.a0(2047064386);
                containerColor = ((z0.c0_2) composer.j(z0.d0_2.a)).h;
                composer.q(false);
            } else {
                composer.a0(2047129796);
                containerColor = ((z0.c0_2) composer.j(z0.d0_2.a)).c;
                composer.q(false);
            }
            if (is_note) {
                composer.a0(2047218208);
                contentColor = ((z0.c0_2) composer.j(z0.d0_2.a)).i;
                composer.q(false);
            } else {
                composer.a0(2047285602);
                contentColor = ((z0.c0_2) composer.j(z0.d0_2.a)).d;
                composer.q(false);
            }
            h0.d_2 shape = h0.e_2.a(16);
            // The last int re-packs the bits for the callee's parameter order. (i2 >> 6 & 14)
            // moves onClick's 256/128 down to 4/2, and (i2 << 3 & 896) moves selected's 32/16 up
            // to 256/128. The 48 marks the fixed tag modifier as unchanged.
            k5_2.b(onClick, t2.i0_2.s(u1.n_2.a, "live-composer-mode"), selected, shape, containerColor, 0L, 0.0f, null, null, n1.k_2.d(-1467413329, new ComposerModeContent(is_note, contentColor), composer), composer, (i2 >> 6 & 14) | 48 | (i2 << 3 & 896), 992);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new ComposableContent(mode, selected, onClick, i, 2);
        }
    }

    /**
     * Draws the composer area as a full-width column with 12 dp horizontal padding. When the feed
     * is listening or recognizing, a status row comes first. Below it sits a bordered, rounded
     * surface (corner 24) whose content is built by ComposableContent from the feed state, the
     * enabled flag and the callbacks. The optional modifier is controlled by bit 8 of i2.
     */
    public static final void renderComposer(LiveFeedState liveFeedState, boolean enabled, LiveComposerCallbacks liveComposerCallbacks, u1.q_2 modifier, androidx.compose.runtime.Composer composer, final int i, final int i2) {
        boolean recognizing = liveFeedState.recognizing;
        boolean listening = liveFeedState.listening;
        composer.b0(-2103115834);
        // liveFeedState is checked with composer.h, while the callbacks and modifier use
        // composer.f. Changing a parameter's type may require the other check.
        int rawDirty = (composer.h(liveFeedState) ? 4 : 2) | i;
        // enabled is only checked when the caller left its slot (48) empty. If the caller already
        // set those bits, they pass through unchanged.
        int rawDirty2 = ((i & 48) == 0 ? rawDirty | (composer.g(enabled) ? 32 : 16) : rawDirty) | (composer.f(liveComposerCallbacks) ? 256 : 128);
        // When bit 8 of i2 is set, the caller omitted the modifier. Its slot is then marked 3072
        // without a check, and the modifier is replaced with u1.n_2.a before use.
        int defaultModifier = i2 & 8;
        u1.q_2 it;
        if (defaultModifier != 0) {
            rawDirty2 |= 3072;
            it = modifier;
        } else if ((i & 3072) == 0) {
            it = modifier;
            rawDirty2 |= composer.f(modifier) ? 2048 : 1024;
        } else {
            it = modifier;
        }
        if (composer.R(rawDirty2 & 1, (rawDirty2 & 1171) != 1170)) {
            u1.n_2 companion = u1.n_2.a;
            // The replacement is assigned back to it, so the re-run object built at the end
            // receives the default rather than the omitted argument.
            if (defaultModifier != 0) {
                it = companion;
            }
            // Full width first, then padding of 12 on the horizontal sides; the trailing 2 is the
            // argument mask for the call.
            u1.q_2 s = b0.f_2.u(v1_2.b(it, 1.0f), 12, 0.0f, 2);
            b0.z_2 columnPlacement = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer, 0);
            int combineHashes = Long.hashCode(composer.T);
            n1.j compositionLocals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, s);
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            d1.r_2.z(composer, columnPlacement, setMeasurePolicy);
            s2.d_2 setCompositionLocals = s2.f_2.e;
            d1.r_2.z(composer, compositionLocals, setCompositionLocals);
            Integer keyHash = combineHashes;
            s2.d_2 setKeyHash = s2.f_2.g;
            d1.r_2.z(composer, keyHash, setKeyHash);
            s2.c_2 nodeInit = s2.f_2.h;
            d1.r_2.v(composer, nodeInit);
            s2.d_2 setModifier = s2.f_2.d;
            d1.r_2.z(composer, materialized, setModifier);
            // The status row is emitted only when at least one of the two flags is true. If
            // neither is, just an empty group is opened and closed.
            if (!listening && !recognizing) {
                composer.a0(-901138426);
                composer.q(false);
            } else {
                composer.a0(-902142020);
                u1.q_2 rowModifier = b0.f_2.w(v1_2.b(companion, 1.0f), 0.0f, 0.0f, 0.0f, 6, 7);
                u1.h_2 centerVertically = u1.b_2.v;
                r1 rowPlacement = b0.p1_2.a(b0.l_2.e, centerVertically, composer, 54);
                int combineHashes2 = Long.hashCode(composer.T);
                n1.j compositionLocals2 = composer.l();
                u1.q_2 materialized2 = u1.a_2.c(composer, rowModifier);
                composer.d0();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.m0();
                }
                d1.r_2.z(composer, rowPlacement, setMeasurePolicy);
                d1.r_2.z(composer, compositionLocals2, setCompositionLocals);
                q5.d_2.s(combineHashes2, composer, setKeyHash, composer, nodeInit);
                d1.r_2.z(composer, materialized2, setModifier);
                // While recognizing, the row starts with a 14 dp v3_2 element and an 8 dp spacer
                // before the label. While only listening, it starts directly with the label.
                if (recognizing) {
                    composer.a0(1209452672);
                    v3_2.a(v1_2.i(companion, 14), 0L, 2, 0L, 0, 0.0f, composer, 390, 58);
                    b0.f_2.e(composer, v1_2.m(companion, 8));
                    composer.q(false);
                } else {
                    composer.a0(1209613159);
                    composer.q(false);
                }
                // listening takes priority: with both flags true, the listening text and the w
                // colour are shown, and the recognizing element above is still drawn.
                String labelText = qb.m_2.q(listening ? R.string.live_composer_listening : R.string.live_composer_recognizing, composer);
                d3.n0_2 typographyLabelMedium = ((x6_2) composer.j(y6_2.a)).n;
                long audio_text_listening;
                if (listening) {
                    composer.a0(1209936024);
                    audio_text_listening = ((z0.c0_2) composer.j(z0.d0_2.a)).w;
                    composer.q(false);
                } else {
                    composer.a0(1210020685);
                    audio_text_listening = ((z0.c0_2) composer.j(z0.d0_2.a)).s;
                    composer.q(false);
                }
                // The tag "live-listening-indicator" and the other test tags in this file are
                // plain strings. Renaming one changes what anything that finds nodes by tag will
                // match.
                i6_2.b(labelText, t2.i0_2.s(companion, "live-listening-indicator"), audio_text_listening, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, typographyLabelMedium, composer, 48, 0, 131064);
                composer.q(true);
                composer.q(false);
            }
            float cornerRadius = 24;
            h0.d_2 shape = h0.e_2.a(cornerRadius);
            x2_2 colorScheme = z0.d0_2.a;
            long surfaceColor = ((z0.c0_2) composer.j(colorScheme)).p;
            // The outline is 1 dp in the scheme's B colour and reuses the 24 dp corner shape, so
            // the border follows the surface outline.
            k5_2.a(v.m_2.f(v1_2.b(companion, 1.0f), 1, ((z0.c0_2) composer.j(colorScheme)).B, h0.e_2.a(cornerRadius)), shape, surfaceColor, 0L, 0.0f, 0.0f, null, n1.k_2.d(-243628393, new ComposableContent(liveFeedState, enabled, liveComposerCallbacks, 1), composer), composer, 12582912, 120);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // PrefetchBlock receives both the caller bits i and the default mask i2, so a re-run
            // repeats the same default handling.
            scope.d = new PrefetchBlock(liveFeedState, enabled, liveComposerCallbacks, it, i, i2);
        }
    }

    /**
     * Builds the feed. It remembers a list state, keys an effect on the item count and the last
     * item, and derives the distinct speaker ids. Then it shows either the placeholder for an
     * empty list or a lazy list of items with 16/8 padding and 10 dp spacing between entries.
     */
    public static final void renderFeed(LiveFeedState liveFeedState, u1.q_2 modifier, androidx.compose.runtime.Composer composer, final int i) {
        composer.b0(-600908774);
        int i2 = (composer.h(liveFeedState) ? 4 : 2) | i;
        // The modifier is only checked when the caller's 48 slot is empty. Its result lands in the
        // 32/16 slot.
        if ((i & 48) == 0) {
            i2 |= composer.f(modifier) ? 32 : 16;
        }
        if (composer.R(i2 & 1, (i2 & 19) != 18)) {
            d0.a0_2 listState = d0.c0_2.a(composer);
            List items = liveFeedState.items;
            Integer itemCount = items.size();
            Object lastItem = ca.l_2.h0(items);
            // The CoroutineBlock is rebuilt only when items or listState fail the composer's
            // check, or when nothing is stored yet. The bitwise | evaluates both checks even when
            // the first is true.
            boolean changedLastKnown = composer.h(items) | composer.f(listState);
            Object it = composer.M();
            d1.e_2 empty = d1.l_2.a;
            if (changedLastKnown || it == empty) {
                it = new CoroutineBlock(items, listState, null, 3);
                composer.j0(it);
            }
            // The effect is keyed on itemCount and lastItem rather than on the list itself.
            // Appending an item changes both keys, while replacing an item in the middle with the
            // same count and last element changes neither.
            d1.r_2.g(itemCount, lastItem, (oa.p) it, composer);
            boolean hasState = composer.f(items);
            Object it2 = composer.M();
            // The speaker list is recomputed only when items changes. Otherwise the stored list
            // from an earlier pass is reused.
            if (hasState || it2 == empty) {
                // Distinct speaker ids of all segments, in order of first appearance.
                ArrayList segments = new ArrayList<>();
                for (Object item : items) {
                    if (item instanceof SegmentItem) {
                        segments.add(item);
                    }
                }
                // Segments with a null speakerId are skipped. With no segments, or only null ids,
                // the result is an empty list.
                ArrayList speakerIds = new ArrayList<>();
                int size = segments.size();
                int index = 0;
                while (index < size) {
                    Object segment = segments.get(index);
                    index++;
                    String speakerId = ((SegmentItem) segment).speakerId;
                    if (speakerId != null) {
                        speakerIds.add(speakerId);
                    }
                }
                // The LinkedHashSet removes duplicates but keeps first-appearance order. For
                // speaker ids s1, s2, s1 the list becomes [s1, s2], so s1 sits at index 0 and s2
                // at index 1.
                it2 = ca.l_2.o0(new LinkedHashSet<>(speakerIds));
                composer.j0(it2);
            }
            List activeSpeakers = (List) it2;
            u1.q_2 s = t2.i0_2.s(modifier, "live-feed");
            q2.q0_2 boxPlacement = b0.q_2.d(u1.b_2.l, false);
            int combineHashes = Long.hashCode(composer.T);
            n1.j compositionLocals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, s);
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, boxPlacement, s2.f_2.f);
            d1.r_2.z(composer, compositionLocals, s2.f_2.e);
            d1.r_2.z(composer, combineHashes, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            // An empty list shows only the placeholder, which gets v1_2.c as its modifier and the
            // feed's status. The list state and speaker list are still computed in this case.
            if (items.isEmpty()) {
                composer.a0(-757655747);
                renderFeedPlaceholder(liveFeedState.status, v1_2.c, composer, 48);
                composer.q(false);
            } else {
                composer.a0(-757492284);
                b0.h0_2 width = v1_2.c;
                float horizontalPadding = 16;
                float verticalPadding = 8;
                b0.k1_2 contentPadding = new b0.k1_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                b0.j arrangement = b0.l_2.g(10);
                // The item-content builder depends on items, activeSpeakers and the whole feed
                // state, and it is rebuilt when any of the three changes.
                boolean stateInvalid = composer.h(items) | composer.h(activeSpeakers) | composer.h(liveFeedState);
                Object it3 = composer.M();
                if (stateInvalid || it3 == empty) {
                    it3 = new ScopedLauncher(items, liveFeedState, activeSpeakers, 17);
                    composer.j0(it3);
                }
                // The lazy list uses the remembered listState, so it is the same state object the
                // keyed effect above received.
                o5.b_2.a(24966, 488, arrangement, contentPadding, listState, composer, (oa.l_2) it3, null, width, null, null, false);
                composer.q(false);
            }
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            // Re-runs go through d1.s_2 with the feed state, the caller bits and the modifier.
            scope.d = new d1.s_2(liveFeedState, i, 7, modifier);
        }
    }

    /**
     * Shown when the feed has no items: a centred column with 32 dp horizontal padding. For
     * WAITING it has a 22 dp v3_2 element and a 12 dp spacer above the label. The label text is
     * chosen by getFeedStatusTextRes and drawn with the small label style in the s colour.
     */
    public static final void renderFeedPlaceholder(ServiceState status, u1.q_2 modifier, androidx.compose.runtime.Composer composer, final int i) {
        composer.b0(-1734116026);
        // status is checked by its ordinal through composer.d, the same way renderComposerMode
        // checks mode.
        int i2 = i | (composer.d(status.ordinal()) ? 4 : 2);
        if (composer.R(i2 & 1, (i2 & 19) != 18)) {
            u1.q_2 it = t2.i0_2.s(b0.f_2.u(modifier, 32, 0.0f, 2), "live-feed-placeholder");
            u1.g_2 centerHorizontally = u1.b_2.y;
            b0.z_2 columnPlacement = b0.y_2.a(b0.l_2.e, centerHorizontally, composer, 54);
            int combineHashes = Long.hashCode(composer.T);
            n1.j compositionLocals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, it);
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, columnPlacement, s2.f_2.f);
            d1.r_2.z(composer, compositionLocals, s2.f_2.e);
            d1.r_2.z(composer, combineHashes, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            // Only WAITING adds the element and spacer. The other states show just the text label.
            if (status == ServiceState.WAITING) {
                composer.a0(1774518741);
                u1.n_2 companion = u1.n_2.a;
                v3_2.a(v1_2.i(companion, 22), 0L, 2, 0L, 0, 0.0f, composer, 390, 58);
                b0.f_2.e(composer, v1_2.c(companion, 12));
                composer.q(false);
            } else {
                composer.a0(1774658086);
                composer.q(false);
            }
            // getFeedStatusTextRes is called for every status, so a new ServiceState constant
            // needs a case there as well.
            String labelText = qb.m_2.q(getFeedStatusTextRes(status), composer);
            d3.n0_2 typographyLabelSmall = ((x6_2) composer.j(y6_2.a)).k;
            i6_2.b(labelText, null, ((z0.c0_2) composer.j(z0.d0_2.a)).s, 0L, null, null, null, 0L, null, new o3.k_2(3), 0L, 0, false, 0, 0, typographyLabelSmall, composer, 0, 0, 130042);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new b0.w_2(status, i, 15, modifier);
        }
    }

    /**
     * Draws a note as a full-width rounded surface (corner 14) tagged "live-note". It uses the
     * colour scheme's h colour, the same h colour renderComposerMode uses for the NOTE chip. The
     * content comes from LiveNoteContent.
     */
    public static final void renderNote(NoteItem noteItem, androidx.compose.runtime.Composer composer, final int i) {
        composer.b0(-1439242468);
        int i2 = (composer.f(noteItem) ? 4 : 2) | i;
        if (composer.R(i2 & 1, (i2 & 3) != 2)) {
            long sticky_border = ((z0.c0_2) composer.j(z0.d0_2.a)).h;
            h0.d_2 shape = h0.e_2.a(14);
            k5_2.a(t2.i0_2.s(v1_2.b(u1.n_2.a, 1.0f), "live-note"), shape, sticky_border, 0L, 0.0f, 0.0f, null, n1.k_2.d(-805157321, new LiveNoteContent(noteItem), composer), composer, 12582918, 120);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new LiveNoteContent(noteItem, i);
        }
    }

    /**
     * Draws one transcript segment as a row with 10 dp spacing: a 26 dp coloured badge holding the
     * speaker number, then a weighted column with a header row (speaker label, timestamp) and the
     * segment text. i is the speaker index; 0 and 1 get their own badge colours, and negative
     * values mean an unknown speaker.
     */
    public static final void renderSegment(SegmentItem segmentItem, int i, androidx.compose.runtime.Composer composer, final int changed) {
        composer.b0(-308406867);
        int dirty = changed | (composer.f(segmentItem) ? 4 : 2) | (composer.d(i) ? 32 : 16);
        if (composer.R(dirty & 1, (dirty & 19) != 18)) {
            BrandTokens brand = (BrandTokens) composer.j(BrandTokenDefaults.local);
            long badgeColor;
            // Index 0 uses the brand token primaryDeep, index 1 the scheme's w colour, and every
            // other value, including negatives, the s colour. With three or more speakers, every
            // index from 2 up shares one colour.
            switch (i) {
                case 0:
                    composer.a0(-26250408);
                    composer.q(false);
                    badgeColor = brand.primaryDeep;
                    break;
                case 1:
                    composer.a0(-26248782);
                    badgeColor = ((z0.c0_2) composer.j(z0.d0_2.a)).w;
                    composer.q(false);
                    break;
                default:
                    composer.a0(-26247235);
                    badgeColor = ((z0.c0_2) composer.j(z0.d0_2.a)).s;
                    composer.q(false);
                    break;
            }
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 s = t2.i0_2.s(v1_2.b(companion, 1.0f), "live-segment");
            r1 rowPlacement = b0.p1_2.a(b0.l_2.g(10), u1.b_2.u, composer, 6);
            int combineHashes = Long.hashCode(composer.T);
            n1.j compositionLocals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, s);
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            s2.d_2 setMeasurePolicy = s2.f_2.f;
            d1.r_2.z(composer, rowPlacement, setMeasurePolicy);
            s2.d_2 setCompositionLocals = s2.f_2.e;
            d1.r_2.z(composer, compositionLocals, setCompositionLocals);
            Integer keyHash = combineHashes;
            s2.d_2 setKeyHash = s2.f_2.g;
            d1.r_2.z(composer, keyHash, setKeyHash);
            s2.c_2 nodeInit = s2.f_2.h;
            d1.r_2.v(composer, nodeInit);
            s2.d_2 setModifier = s2.f_2.d;
            d1.r_2.z(composer, materialized, setModifier);
            u1.q_2 badgeModifier = v.m_2.e(y1.g_2.b(v1_2.i(companion, 26), h0.e_2.a), badgeColor, b2.z_2.b);
            q2.q0_2 boxPlacement = b0.q_2.d(u1.b_2.p, false);
            int combineHashes2 = Long.hashCode(composer.T);
            n1.j compositionLocals2 = composer.l();
            u1.q_2 materialized2 = u1.a_2.c(composer, badgeModifier);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, boxPlacement, setMeasurePolicy);
            d1.r_2.z(composer, compositionLocals2, setCompositionLocals);
            q5.d_2.s(combineHashes2, composer, setKeyHash, composer, nodeInit);
            d1.r_2.z(composer, materialized2, setModifier);
            // The badge shows the index plus one, so index 0 reads "1". A negative index shows a
            // middle dot instead.
            String speakerIdx = i >= 0 ? String.valueOf(i + 1) : "·";
            long badgeTextSize = yb.l_2.f0(11);
            h3.k_2 fontWeight = h3.k_2.p;
            x2_2 colorScheme = z0.d0_2.a;
            i6_2.b(speakerIdx, null, ((z0.c0_2) composer.j(colorScheme)).p, badgeTextSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            composer.q(true);
            if (!(1.0f > 0.0)) {
                c0.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight of 1 with fill true makes the text column take all the width left after
            // the badge and spacing.
            b0.x0 weightModifier = new b0.x0(1.0f, true);
            b0.z_2 columnPlacement = b0.y_2.a(b0.l_2.c, u1.b_2.x, composer, 0);
            int combineHashes3 = Long.hashCode(composer.T);
            n1.j compositionLocals3 = composer.l();
            u1.q_2 materialized3 = u1.a_2.c(composer, weightModifier);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, columnPlacement, setMeasurePolicy);
            d1.r_2.z(composer, compositionLocals3, setCompositionLocals);
            q5.d_2.s(combineHashes3, composer, setKeyHash, composer, nodeInit);
            d1.r_2.z(composer, materialized3, setModifier);
            u1.h_2 centerVertically = u1.b_2.v;
            r1 headerRowPlacement = b0.p1_2.a(b0.l_2.a, centerVertically, composer, 48);
            int combineHashes4 = Long.hashCode(composer.T);
            n1.j compositionLocals4 = composer.l();
            u1.q_2 materialized4 = u1.a_2.c(composer, companion);
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, headerRowPlacement, setMeasurePolicy);
            d1.r_2.z(composer, compositionLocals4, setCompositionLocals);
            q5.d_2.s(combineHashes4, composer, setKeyHash, composer, nodeInit);
            d1.r_2.z(composer, materialized4, setModifier);
            String speakerLabel;
            // The numbered label uses the same i + 1 value as the badge, so both show the same
            // number. Negative indexes switch to the unknown-speaker string.
            if (i >= 0) {
                composer.a0(948535687);
                speakerLabel = qb.m_2.r(R.string.live_speaker_numbered, new Object[]{i + 1}, composer);
                composer.q(false);
            } else {
                speakerLabel = q5.d_2.l(composer, 948652154, R.string.live_speaker_unknown, composer, false);
            }
            long speakerTextSize = yb.l_2.f0(12);
            i6_2.b(speakerLabel, null, ((z0.c0_2) composer.j(colorScheme)).q, speakerTextSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262058);
            b0.f_2.e(composer, v1_2.m(companion, 8));
            // Segment start shown as mm:ss.
            long seconds = segmentItem.orderMs / 1000L;
            // Negative offsets are clamped to zero, so they show "00:00". Minutes are not wrapped
            // into hours: 24500 ms gives 24 s and "00:24", 125000 ms gives "02:05", and 6000000 ms
            // gives "100:00".
            if (seconds < 0L) {
                seconds = 0L;
            }
            Object[] args = new Object[2];
            long secondsPerMinute = 60;
            args[0] = seconds / secondsPerMinute;
            args[1] = seconds % secondsPerMinute;
            // Both parts are longs formatted with %02d, so values under 10 get a leading zero and
            // larger minute counts print in full.
            String timestamp = String.format("%02d:%02d", Arrays.copyOf(args, 2));
            long timestampTextSize = yb.l_2.f0(11);
            i6_2.b(timestamp, null, ((z0.c0_2) composer.j(colorScheme)).s, timestampTextSize, null, null, h3.p.c, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 261994);
            composer.q(true);
            String text = segmentItem.text;
            d3.n0_2 typographyLabelSmall = ((x6_2) composer.j(y6_2.a)).k;
            i6_2.b(text, null, ((z0.c0_2) composer.j(colorScheme)).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, typographyLabelSmall, composer, 0, 0, 131066);
            composer.q(true);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new d0.j(segmentItem, i, changed);
        }
    }

    /**
     * Draws the round 40 dp voice button, tagged "live-composer-voice", with a 20 dp icon. The
     * background and icon colours come from listening: w and x while listening, r and s otherwise.
     * The four arguments are each wrapped with d1.r_2.x, and the pointer handler and effect read
     * those wrapped holders.
     */
    public static final void renderVoiceButton(boolean listening, boolean isDisabled, oa.a_2 onStartVoice, oa.a_2 onStopVoice, androidx.compose.runtime.Composer composer, final int i) {
        composer.b0(-69750626);
        int i2 = i | (composer.g(listening) ? 4 : 2) | (composer.g(isDisabled) ? 32 : 16) | (composer.h(onStartVoice) ? 256 : 128) | (composer.h(onStopVoice) ? 2048 : 1024);
        if (composer.R(i2 & 1, (i2 & 1171) != 1170)) {
            long bgColor;
            // A single q(false) after each if/else closes whichever group was opened, so both
            // branches must keep opening exactly one group.
            if (listening) {
                composer.a0(1689131267);
                bgColor = ((z0.c0_2) composer.j(z0.d0_2.a)).w;
            } else {
                composer.a0(1689132460);
                bgColor = ((z0.c0_2) composer.j(z0.d0_2.a)).r;
            }
            composer.q(false);
            long borderColor;
            if (listening) {
                composer.a0(1689134821);
                borderColor = ((z0.c0_2) composer.j(z0.d0_2.a)).x;
            } else {
                composer.a0(1689136078);
                borderColor = ((z0.c0_2) composer.j(z0.d0_2.a)).s;
            }
            composer.q(false);
            // The variable names do not match what they wrap: updatedCallback holds isDisabled,
            // updatedThumb holds listening, updatedTrack holds onStartVoice and updatedAlpha holds
            // onStopVoice.
            d1.h1_2 updatedCallback = d1.r_2.x(isDisabled, composer);
            d1.h1_2 updatedThumb = d1.r_2.x(listening, composer);
            d1.h1_2 updatedTrack = d1.r_2.x(onStartVoice, composer);
            d1.h1_2 updatedAlpha = d1.r_2.x(onStopVoice, composer);
            // The effect object is built from the listening holder and the onStopVoice holder, and
            // rebuilt only when those holder objects change.
            boolean startMoving = composer.f(updatedThumb) | composer.f(updatedAlpha);
            Object it = composer.M();
            d1.e_2 empty = d1.l_2.a;
            if (startMoving || it == empty) {
                it = new ActionEvent(3, updatedThumb, updatedAlpha);
                composer.j0(it);
            }
            oa.l_2 effect = (oa.l_2) it;
            ba.z_2 unit = ba.z_2.a;
            // The effect is keyed on the constant ba.z_2.a, so its key is the same in every pass.
            // It takes the current values through the holders passed into ActionEvent.
            d1.r_2.d(unit, effect, composer);
            u1.n_2 companion = u1.n_2.a;
            u1.q_2 background = v.m_2.e(y1.g_2.b(v1_2.i(companion, 40), h0.e_2.a), bgColor, b2.z_2.b);
            // PointerHandler gets the isDisabled, onStartVoice and onStopVoice holders. The
            // listening holder is not passed to it.
            boolean rename = composer.f(updatedCallback) | composer.f(updatedTrack) | composer.f(updatedAlpha);
            Object action = composer.M();
            if (rename || action == empty) {
                action = new PointerHandler(updatedCallback, updatedTrack, updatedAlpha);
                composer.j0(action);
            }
            // The pointer input is keyed on the same constant unit, and the handler is added after
            // the circular background, so the press area is the 40 dp circle.
            u1.q_2 it3 = t2.i0_2.s(n2.e0_2.a(background, unit, (PointerInputEventHandler) action), "live-composer-voice");
            q2.q0_2 boxPlacement = b0.q_2.d(u1.b_2.p, false);
            int combineHashes = Long.hashCode(composer.T);
            n1.j compositionLocals = composer.l();
            u1.q_2 materialized = u1.a_2.c(composer, it3);
            s2.e_2 constructor = s2.f_2.b;
            composer.d0();
            if (composer.S) {
                composer.k(constructor);
            } else {
                composer.m0();
            }
            d1.r_2.z(composer, boxPlacement, s2.f_2.f);
            d1.r_2.z(composer, compositionLocals, s2.f_2.e);
            d1.r_2.z(composer, combineHashes, s2.f_2.g);
            d1.r_2.v(composer, s2.f_2.h);
            d1.r_2.z(composer, materialized, s2.f_2.d);
            // The icon gets the live_composer_voice string as its description and is tinted with
            // borderColor, so its colour follows the listening state as well.
            z0.l1_2.b(qb.c_2.w(), qb.m_2.q(R.string.live_composer_voice, composer), v1_2.i(companion, 20), borderColor, composer, 384, 0);
            composer.q(true);
        } else {
            composer.U();
        }
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new PassphraseContent(listening, isDisabled, onStartVoice, onStopVoice, i);
        }
    }

    /**
     * Maps a status to a string resource by ordinal, so the result depends on the declaration
     * order of ServiceState. Ordinals 0 and 1 share the waiting text, 2 gives unavailable and 3
     * gives error. Reordering the enum or adding a constant before these changes the mapping.
     */
    public static final int getFeedStatusTextRes(ServiceState serviceState) {
        int ordinal = serviceState.ordinal();
        if (ordinal != 0 && ordinal != 1) {
            if (ordinal == 2) {
                return R.string.live_feed_unavailable;
            }
            if (ordinal == 3) {
                return R.string.live_feed_error;
            }
            // Any ordinal above 3 goes to b0.d_2.c() and then returns 0, which is not a string
            // resource id.
            b0.d_2.c();
            return 0;
        }
        return R.string.live_feed_waiting;
    }
}
