/*
 * Holds one shared Json instance for both directions: encode merges a documents array into a copy
 * of an object and writes UTF-8 bytes, and decode reads UTF-8 bytes back into the object or null.
 */
package app.filesync.store;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import kotlin.Result;
import kotlin.text.Charsets;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;

/** Reads and writes JSON objects as UTF-8 bytes. */
public abstract class JsonCodec {
    /**
     * ConfigInitializer kind 2 turns pretty printing off and ignores unknown keys, so output is
     * compact and extra input fields do not fail decoding.
     */
    public static final Json json = a.a_2.t(new ConfigInitializer(2));

    /** Copies {@code other}, sets its "documents" entry and serializes the result. */
    public static byte[] encode(JsonObject other, JsonArray documents) {
        // The LinkedHashMap copy keeps key order; an existing documents key keeps its place,
        // otherwise it is added last.
        AbstractMap map = new LinkedHashMap<>(ca.a0_2.F0(other));
        map.put("documents", documents);
        KSerializer serializer = (KSerializer) JsonObject.Companion.serializer();
        JsonObject merged = new JsonObject(map);
        byte[] bytes = json.encodeToString(serializer, merged).getBytes(Charsets.UTF_8);
        return bytes;
    }

    /** Parses the bytes as a JSON object; returns null if that fails. */
    public static JsonObject decode(byte[] bytes) {
        Object fallback = null;
        Object parsed;
        try {
            Json json = JsonCodec.json;
            String text = new String(bytes, Charsets.UTF_8);
            JsonElement element = (JsonElement) json.decodeFromString(nb.o_2.a_3, text);
            SerialDescriptor ignored = JsonElementKt.getJsonUnquotedLiteralDescriptor();
            // A non-object element goes to getJsonObject, which throws for non-objects, so arrays
            // and primitives end in the catch; input [1] returns null.
            if (element instanceof JsonObject) {
                parsed = (JsonObject) element;
            } else {
                parsed = null;
            }
            if (parsed == null) {
                JsonElementKt.getJsonObject(element);
                throw null;
            }
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        return (JsonObject) (!(parsed instanceof Result.Failure) ? parsed : fallback);
    }
}
