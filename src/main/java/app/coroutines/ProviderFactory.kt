// R8-merged Function0 lambdas chosen by an int kind: the default values of the app's composition locals
// (written from their callers, app/brand's BrandTokenDefaults and PillColorsDefaults; only those kinds here).
package app.coroutines

import app.brand.BrandTokenDefaults
import app.brand.PillColorsDefaults

/** Kind 1: the brand tokens, kind 2: the pill colours, each the light theme's set when no theme provides one. */
class ProviderFactory(private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> BrandTokenDefaults.lightTokens
        2 -> PillColorsDefaults.lightPillColors
        else -> throw IllegalArgumentException("Unknown provider kind: $kind")
    }
}
