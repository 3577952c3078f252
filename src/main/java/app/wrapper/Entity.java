// Written from its caller (app/eventbus/LruCache.addIfAbsent keys an entity by the first of its ids): an entity
// known by one or more ids.
package app.wrapper;

public class Entity {
    public final long[] ids;

    public Entity(long[] ids) {
        this.ids = ids;
    }
}
