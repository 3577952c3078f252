// Hand-on: R8's names of kotlinx.serialization.json types in package nb, as aliases of the real library
// types (see ../shared/names: nb.e_2, nb.y_2, nb.m_2, nb.v_2, nb.n_2).
package nb

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

typealias e_2 = kotlinx.serialization.json.JsonArray
typealias y_2 = kotlinx.serialization.json.JsonObject
typealias m_2 = kotlinx.serialization.json.JsonElement
typealias v_2 = kotlinx.serialization.json.JsonNull

/** JsonElementKt. */
object n_2 {
    /** getJsonPrimitive(element). */
    @JvmStatic
    fun c(element: JsonElement): JsonPrimitive = element.jsonPrimitive
}
