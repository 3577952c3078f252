/*
 * Keeps entities in a LinkedHashMap keyed by the first element of their ids array. The map's
 * iteration order is chosen once, at construction.
 */
package app.eventbus;

import app.wrapper.Entity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruCache {

    public final LinkedHashMap entries;

    public LruCache(int mode) {
        // mode 2 keeps entries in access order
        switch (mode) {
            case 1:
                this.entries = new LinkedHashMap();
                return;
            case 2:
                this.entries = new LinkedHashMap(0, 0.75f, true);
                return;
            // Any mode other than 1 or 2 gets the same insertion-ordered map as mode 1.
            default:
                this.entries = new LinkedHashMap();
                return;
        }
    }

    public void addIfAbsent(Entity entity) {
        // An entity with an empty ids array is skipped. An existing key is never replaced, so the
        // first entity seen for an id stays: adding two entities whose ids both start with 7 keeps
        // the first one.
        if (entity.ids.length > 0) {
            Long valueOf = Long.valueOf(entity.ids[0]);
            Map map = this.entries;
            if (!map.containsKey(valueOf)) {
                map.put(Long.valueOf(entity.ids[0]), entity);
            }
        }
    }
}
