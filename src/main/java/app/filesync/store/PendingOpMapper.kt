/*
 * Replaces document content by slug inside an encoded JSON payload, and builds folder-creation
 * operations as closures awaiting their Lamport op id.
 */
package app.filesync.store

import java.util.LinkedHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import ru.valvitro.recorder.core.filesync.PendingOp

internal object PendingOpMapper {

  operator fun invoke(bytes: ByteArray, slug: String, content: String): ByteArray? {
    val json = JsonCodec.decode(bytes) ?: return null
    // Null when decoding fails or "documents" is missing or not an array.
    val documents = json["documents"] as? JsonArray ?: return null
    var changed = false

    // Non-object elements pass through unchanged, as do documents whose slug differs or is absent;
    // every match, duplicates included, gets the new content.
    val rewritten =
      documents.map { element ->
        val doc = element as? JsonObject ?: return@map element
        val docSlug = doc["slug"]?.jsonPrimitive?.contentOrNull
        if (docSlug != slug) {
          element
        } else {
          changed = true
          // LinkedHashMap keeps key order, so an existing content key is replaced in place.
          val map = LinkedHashMap(doc)
          map["content"] = JsonPrimitive(content)
          JsonObject(map)
        }
      }

    // Null signals that no document matched the slug.
    if (!changed) return null
    return JsonCodec.encode(json, JsonArray(rewritten))
  }

  /**
   * The blob is carried as the op's encryption key name.
   */
  fun folderCreate(folderPath: String, blob: String): (Long) -> PendingOp = { lamport ->
    PendingOp(
      opId = lamport,
      kind = OpType.FOLDER_CREATE,
      folderPath = folderPath,
      encryptionKeyName = blob,
    )
  }
}
