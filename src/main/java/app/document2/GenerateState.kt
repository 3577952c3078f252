/*
 * Holds the generate menu's open flag, its template-list event and whether generation runs.
 */
package app.document2

data class GenerateState(
    @JvmField val menuExpanded: Boolean,
    @JvmField val templates: UiEvent,
    @JvmField val running: Boolean,
)
