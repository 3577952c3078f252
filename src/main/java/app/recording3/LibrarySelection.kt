/*
 * Row selection: active whenever items is non-empty, and busy while a delete runs.
 */
package app.recording3

data class LibrarySelection(
    val active: Boolean = false,
    val items: Set<Any> = emptySet(),
    val busy: Boolean = false,
) {

}
