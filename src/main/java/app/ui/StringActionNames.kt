// Hand-on: the library members StringActionLambda calls by R8's names (one line each): the semantics
// receiver's set(key, value) as `a`, JsonArray's content as `l`, JsonPrimitive's content as `a()`.
package app.ui

import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Suppress("UNCHECKED_CAST")
internal fun SemanticsPropertyReceiver.a(key: SemanticsPropertyKey<*>, value: Any?) = set(key as SemanticsPropertyKey<Any?>, value)

internal val JsonArray.l: List<JsonElement> get() = this

internal fun JsonPrimitive.a(): String = content
