/*
 * Chooses light or dark theming from one flag and supplies three matching pieces: a color scheme,
 * BrandTokens and PillColors. Both schemes are built once from ColorPalette and c1.f_2;
 * ThemedContent reads the system night mode unless told otherwise, provides the brand and pill
 * locals, and hands the scheme to the content it composes.
 */
package app.brand;

import static app.brand.ColorPalette.*;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.note.ui.UiLambda;

import c1.f_2;

import app.ui2.a2_2;
import app.ui2.k0_2;
import app.ui2.r_2;
import app.ui2.y1_2;

import n1.k_2;

import recorder.PauseResumeButton;

import z0.c0_2;
import z0.d0_2;

public abstract class ThemeDefaults {

    /**
     * The light scheme comes from the d0_2.d factory with 23 palette colors plus a final int,
     * while the dark one calls the c0_2 constructor directly with 48 arguments.
     */
    public static final c0_2 lightColorScheme = d0_2.d(
            paletteColor06, paletteColor07, paletteColor08, paletteColor09, paletteColor10,
            paletteColor11, paletteColor12, paletteColor13, paletteColor14, paletteColor15,
            paletteColor20, paletteColor21, paletteColor22, paletteColor25, paletteColor24,
            paletteColor26, paletteColor16, paletteColor17, paletteColor18, paletteColor19,
            paletteColor27, paletteColor28, paletteColor23, -1338501104);

    // Slots without a palette color take the values from c1.f_2.
    public static final c0_2 darkColorScheme = new c0_2(
            paletteColor29, paletteColor30, paletteColor31, paletteColor32, f_2.b,
            paletteColor33, paletteColor34, paletteColor35, paletteColor36, paletteColor37,
            paletteColor38, f_2.v, f_2.h, paletteColor43, paletteColor44,
            paletteColor45, paletteColor48, paletteColor47, paletteColor49, paletteColor29,
            f_2.c, f_2.a, paletteColor39, paletteColor40, paletteColor41,
            paletteColor42, paletteColor50, paletteColor51, f_2.m, f_2.p,
            f_2.u, paletteColor46, f_2.q, f_2.r, f_2.s,
            f_2.t, f_2.k, f_2.l, f_2.d, f_2.e,
            f_2.n, f_2.o, f_2.f, f_2.g, f_2.w,
            f_2.x, f_2.i, f_2.j);

    public static final void ThemedContent(int changed, k0_2 composer, boolean darkTheme) {
        composer.b0(-1727168785);
        int dirty = changed | 2;
        if (composer.R(dirty & 1, (dirty & 0x13) != 18)) {
            composer.W();
            // The caller's darkTheme survives only when the lowest bit of changed is set and
            // composer.z() is false; otherwise it is replaced by the night-mode bits of
            // Configuration.uiMode (mask 0x30 equal to 32).
            if ((changed & 1) != 0 && !composer.z()) {
                composer.U();
            } else if ((((Configuration) composer.j(AndroidCompositionLocals_androidKt.a)).uiMode & 0x30) == 32) {
                // Default follows the system night mode.
                darkTheme = true;
            } else {
                darkTheme = false;
            }
            composer.r();
            // All three selections read the same flag, so scheme, brand tokens and pill colors
            // always come from the same theme.
            c0_2 colorScheme = darkTheme ? darkColorScheme : lightColorScheme;
            BrandTokens brandTokens = darkTheme ? BrandTokenDefaults.darkTokens : BrandTokenDefaults.lightTokens;
            PillColors pillColors = darkTheme ? PillColorsDefaults.darkPillColors : PillColorsDefaults.lightPillColors;
            r_2.b(new y1_2[]{BrandTokenDefaults.LocalBrandTokens.a(brandTokens),
                    PillColorsDefaults.LocalPillColors.a(pillColors)},
                    k_2.d(-455986641, new UiLambda(colorScheme, 10), composer), composer, 56);
        } else {
            composer.U();
        }
        // The stored PauseResumeButton captures the resolved darkTheme, not the original argument,
        // along with changed; with a null scope nothing is stored.
        a2_2 scope = composer.s();
        if (scope != null) {
            scope.d = new PauseResumeButton(darkTheme, changed, 2);
        }
    }
}
