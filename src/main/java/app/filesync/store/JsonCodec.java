package app.filesync.store;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import kotlin.Result;
import kotlin.text.Charsets;
import kotlinx.serialization.KSerializer;

/** Reads and writes JSON objects as UTF-8 bytes. */
public abstract class JsonCodec {
    public static final nb.r_2 json = a.a_2.t(new ConfigInitializer(2));

    /** Copies {@code other}, sets its "documents" entry and serializes the result. */
    public static byte[] encode(nb.y_2 other, nb.e_2 documents) {
        // The entries are copied into a new LinkedHashMap, which keeps their order.
        AbstractMap map = new LinkedHashMap<>(ca.a0_2.F0(other));
        // An existing "documents" entry keeps its position and only its value changes.
        map.put("documents", documents);
        KSerializer serializer = (KSerializer) nb.y_2.Companion.serializer();
        nb.y_2 merged = new nb.y_2(map);
        byte[] bytes = json.b(serializer, merged).getBytes(Charsets.UTF_8);
        return bytes;
    }

    /** Parses the bytes as a JSON object; returns null if that fails. */
    public static nb.y_2 decode(byte[] bytes) {
        Object fallback = null;
        Object parsed;
        try {
            nb.c_2 json = JsonCodec.json;
            String text = new String(bytes, Charsets.UTF_8);
            nb.m_2 element = (nb.m_2) json.a(text, nb.o_2.a_3);
            mb.z_2 ignored = nb.n_2.a;
            if (element instanceof nb.y_2) {
                parsed = (nb.y_2) element;
            } else {
                parsed = null;
            }
            if (parsed == null) {
                // Input that is valid JSON but not an object ends in a throw, which the catch
                // turns into null.
                nb.n_2.a(element, "JsonObject");
                throw null;
            }
        } catch (Throwable e) {
            parsed = new Result.Failure(e);
        }
        // Any parse or type failure returns null instead of propagating.
        return (nb.y_2) (!(parsed instanceof Result.Failure) ? parsed : fallback);
    }
}
