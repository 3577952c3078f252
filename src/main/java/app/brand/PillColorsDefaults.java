/*
 * Fixes the pill colors for both themes and declares the static composition local through which
 * ThemedContent provides the chosen set.
 */
package app.brand;

import app.coroutines.ProviderFactory;

import b2.z_2;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

/** Status pill colors for the light and dark themes. */
public abstract class PillColorsDefaults {

    /**
     * Uploading and recording get identical pairs, so the two statuses look the same; the pair
     * also uses the same inputs as paletteColor08 and paletteColor09.
     */
    public static final PillColors lightPillColors = new PillColors(
            /* done */ new PillColor(z_2.d(4293194981L), z_2.d(4279983648L)),
            /* processing */ new PillColor(z_2.d(4294964180L), z_2.d(4284564736L)),
            /* uploading */ new PillColor(z_2.d(4292733439L), z_2.d(4278196810L)),
            /* recording */ new PillColor(z_2.d(4292733439L), z_2.d(4278196810L)),
            /* draft */ new PillColor(z_2.d(4293716450L), z_2.d(4282006335L)),
            /* blocked */ new PillColor(z_2.d(4294959016L), z_2.d(4284234240L)),
            /* error */ new PillColor(z_2.d(4294957529L), z_2.d(4284090890L)));

    /**
     * Uploading and recording again share one pair; the blocked container reuses the number given
     * to the light blocked text color.
     */
    public static final PillColors darkPillColors = new PillColors(
            /* done */ new PillColor(z_2.d(4280171039L), z_2.d(4290240953L)),
            /* processing */ new PillColor(z_2.d(4283054606L), z_2.d(4294960026L)),
            /* uploading */ new PillColor(z_2.d(4280171114L), z_2.d(4290762495L)),
            /* recording */ new PillColor(z_2.d(4280171114L), z_2.d(4290762495L)),
            /* draft */ new PillColor(z_2.d(4281085493L), z_2.d(4290099133L)),
            /* blocked */ new PillColor(z_2.d(4284234240L), z_2.d(4294954137L)),
            /* error */ new PillColor(z_2.d(4284095002L), z_2.d(4294952132L)));

    public static final StaticProvidableCompositionLocal LocalPillColors;

    static {
        // Built like LocalBrandTokens but with ProviderFactory argument 2; ThemedContent provides
        // a value for it alongside LocalBrandTokens.
        LocalPillColors = new StaticProvidableCompositionLocal(new ProviderFactory(2));
    }
}
