/*
 * Builds the light and dark BrandTokens from ColorPalette entries 01 to 05 and declares the static
 * composition local that ThemedContent fills with one set.
 */
package app.brand;

import app.coroutines.ProviderFactory;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

public abstract class BrandTokenDefaults {

    public static final BrandTokens lightTokens;

    public static final BrandTokens darkTokens;

    public static final StaticProvidableCompositionLocal LocalBrandTokens;

    static {
        lightTokens = new BrandTokens(
                ColorPalette.paletteColor04,
                ColorPalette.paletteColor05,
                ColorPalette.paletteColor02,
                ColorPalette.paletteColor03,
                ColorPalette.paletteColor01);
        // Same five palette colors in the same order as lightTokens, so the two sets are equal and
        // switching theme leaves the brand colors unchanged.
        darkTokens = new BrandTokens(
                ColorPalette.paletteColor04,
                ColorPalette.paletteColor05,
                ColorPalette.paletteColor02,
                ColorPalette.paletteColor03,
                ColorPalette.paletteColor01);
        LocalBrandTokens = new StaticProvidableCompositionLocal(new ProviderFactory(1));
    }
}
