/*
 * Holds five three-argument lambdas chosen by caseIndex, each using the captured callback
 * differently. Case 0 is a measure step that reads a width from the callback and derives the
 * child's constraints from it. Case 1 composes the offline notice column with a retry button, case
 * 3 a transcript failure message and the default case a plan error card, each wiring callback to
 * the retry action. Case 2 builds a modifier from a CompositionLocal value or a remembered
 * fallback host, plus the callback.
 */
package app.ui;

import app.common.CommonUtils;
import app.library.detail.DetailSectionsKt;
import app.navigation.AppNavigationKt;
import app.ui.support.ViewHelpers;
import app.ui2.x2_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import ru.valvitro.recorder.R;
import z0.i6_2;
import z0.x6_2;
import z0.y6_2;

/**
 * Several three-argument lambdas sharing one class; {@link #caseIndex} selects the one that runs.
 */
public final class ErrorScreenLambda implements Function3 {

    public final int caseIndex;
    public final Function0 callback;

    public ErrorScreenLambda(Function0 actionFunction, int i) {
        this.caseIndex = i;
        this.callback = actionFunction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                q2.s0_2 measure = (q2.s0_2) obj;
                q2.p0_2 measurable = (q2.p0_2) obj2;
                p3.a_2 constraints = (p3.a_2) obj3;
                // The callback must return a p3.f_2 whose l field is the width; when b reports it
                // matches NaN the width becomes 0 px, otherwise j0 converts it to pixels.
                float width = ((p3.f_2) this.callback.invoke()).l;
                int roundToPx = !p3.f_2.b(width, Float.NaN) ? measure.j0(width) : 0;
                // p3.b_2.f combines the pixel width with the incoming constraints, and its result
                // is fed into p3.a_2.b to build the constraints j used to measure the child.
                int constrainedWidth = p3.b_2.f(roundToPx, constraints.a);
                long j = p3.a_2.b(constraints.a, 0, constrainedWidth, 0, 0, 13);
                q2.f1_2 placeable = measurable.z(j);
                // The layout takes the placeable's own l and m as its size; LayoutLambda index 0
                // falls into that class's default branch, placing the child at (0, 0) with g.
                return measure.r0(placeable.l, placeable.m, ca.v_2.l, new LayoutLambda(placeable, 0));
            case 1:
                b0.g1_2 columnScope = (b0.g1_2) obj;
                d1.k0_2 composer = (d1.k0_2) obj2;
                int intValue = (Integer) obj3;
                columnScope.getClass();
                // When bits 1 and 2 of the flags are clear they are filled from composer.f: 4 if
                // it returns true, else 2; for example flags 0 become 4 or 2, while flags 18 are
                // kept as they are.
                if ((intValue & 6) == 0) {
                    intValue |= composer.f(columnScope) ? 4 : 2;
                }
                // The second argument is false only when flags & 19 equals 18 (bits 1 and 4 set,
                // bit 0 clear), e.g. flags 18; when R returns false, U runs and nothing is
                // emitted.
                if (composer.R(intValue & 1, (intValue & 19) != 18)) {
                    u1.q_2 padded = b0.f_2.s(b0.f_2.r(b0.v1_2.c, columnScope), 24);
                    u1.g_2 vertical = u1.b_2.y;
                    b0.z_2 measurePolicy = b0.y_2.a(b0.l_2.e, vertical, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    n1.j currentCompositionLocalMap = composer.l();
                    u1.q_2 materialize = u1.a_2.c(composer, padded);
                    s2.g_2.k.getClass();
                    s2.e_2 composeNodeFactory = s2.f_2.b;
                    composer.d0();
                    // composer.S picks between creating a node with the factory (k) and m0; the
                    // five d1.r_2 calls must follow that choice, and q(true) ends the sequence
                    // begun by d0.
                    if (composer.S) {
                        composer.k(composeNodeFactory);
                    } else {
                        composer.m0();
                    }
                    d1.r_2.z(composer, measurePolicy, s2.f_2.f);
                    d1.r_2.z(composer, currentCompositionLocalMap, s2.f_2.e);
                    d1.r_2.z(composer, hashCode, s2.f_2.g);
                    d1.r_2.v(composer, s2.f_2.h);
                    d1.r_2.z(composer, materialize, s2.f_2.d);
                    // Title, 4-unit spacer, body, 12-unit spacer and the retry button tagged
                    // library-offline-retry appear in this order; the texts take typography fields
                    // j and k and color fields q and s.
                    String stringResource = CommonUtils.stringResource(R.string.library_offline_notice_title, composer);
                    x2_2 typographyLocal = y6_2.a;
                    d3.n0_2 titleStyle = ((x6_2) composer.j(typographyLocal)).j;
                    x2_2 colorSchemeLocal = z0.d0_2.a;
                    i6_2.b(stringResource, null, ((z0.c0_2) composer.j(colorSchemeLocal)).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, titleStyle, composer, 0, 0, 131066);
                    u1.n_2 companion = u1.n_2.a;
                    b0.f_2.e(composer, b0.v1_2.c(companion, 4));
                    String bodyText = CommonUtils.stringResource(R.string.library_offline_notice_body, composer);
                    d3.n0_2 bodyStyle = ((x6_2) composer.j(typographyLocal)).k;
                    i6_2.b(bodyText, null, ((z0.c0_2) composer.j(colorSchemeLocal)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle, composer, 0, 0, 131066);
                    b0.f_2.e(composer, b0.v1_2.c(companion, 12));
                    u1.q_2 testTag = t2.i0_2.s(companion, "library-offline-retry");
                    z0.r_2.n(this.callback, testTag, false, null, null, null, AppNavigationKt.placeholderContent, composer, 805306416, 508);
                    composer.q(true);
                } else {
                    composer.U();
                }
                return Unit.INSTANCE;
            case 2:
                u1.q_2 modifier = (u1.q_2) obj;
                d1.k0_2 composer4 = (d1.k0_2) obj2;
                ((Integer) obj3).getClass();
                composer4.a0(-756081143);
                v.z0_2 readerState = (v.z0_2) composer4.j(v.w0.a);
                z.i_2 readerHost = null;
                // If the v.w0.a local is non-null, readerHost stays null; otherwise a z.i_2 is
                // created on the first run, when M returns the d1.l_2.a marker, stored with j0 and
                // reused afterwards.
                if (readerState != null) {
                    composer4.a0(-1604682242);
                    composer4.q(false);
                } else {
                    composer4.a0(-1604549624);
                    Object rememberedValue = composer4.M();
                    if (rememberedValue == d1.l_2.a) {
                        z.i_2 readerHost2 = new z.i_2();
                        composer4.j0(readerHost2);
                        rememberedValue = readerHost2;
                    }
                    readerHost = (z.i_2) rememberedValue;
                    composer4.q(false);
                }
                // Each inner a0 is closed by a q(false) in its own branch and this last q(false)
                // closes the outer a0, so the calls stay paired on either path.
                u1.q_2 show = v.m_2.h(u1.n_2.a, readerHost, readerState, true, null, this.callback);
                composer4.q(false);
                return show;
            case 3:
                d0.c_2 statePair = (d0.c_2) obj;
                d1.k0_2 composer5 = (d1.k0_2) obj2;
                int intValue2 = (Integer) obj3;
                statePair.getClass();
                // Case 3 and the default share this check: with flags 16 (bit 4 set, bit 0 clear)
                // the second argument is false, and when R returns false, U runs instead of the
                // content.
                if (composer5.R(intValue2 & 1, (intValue2 & 17) != 16)) {
                    String stringResource2 = CommonUtils.stringResource(R.string.detail_transcript_failed, composer5);
                    String stringResource3 = CommonUtils.stringResource(R.string.detail_retry, composer5);
                    DetailSectionsKt.errorWithRetry(stringResource2, stringResource3, this.callback, "transcript-failed-retry", t2.i0_2.s(b0.f_2.u(u1.n_2.a, 0.0f, 8, 1), "transcript-failed"), composer5, 27648, 0);
                } else {
                    composer5.U();
                }
                return Unit.INSTANCE;
            default:
                d0.c_2 statePair2 = (d0.c_2) obj;
                d1.k0_2 composer6 = (d1.k0_2) obj2;
                int intValue3 = (Integer) obj3;
                statePair2.getClass();
                if (composer6.R(intValue3 & 1, (intValue3 & 17) != 16)) {
                    String stringResource4 = CommonUtils.stringResource(R.string.settings_error_plans, composer6);
                    String stringResource5 = CommonUtils.stringResource(R.string.settings_error_retry, composer6);
                    ViewHelpers.ErrorCard(stringResource4, this.callback, stringResource5, t2.i0_2.s(u1.n_2.a, "plan-picker-error"), composer6, 3072);
                } else {
                    composer6.U();
                }
                return Unit.INSTANCE;
        }
    }
}
