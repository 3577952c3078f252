/*
 * Pairs a status label with the pill colour palette used to draw it.
 */
package app.chat.state

import app.brand.PillColor

internal data class StatusPillMapping(val label: String, val palette: PillColor)
