// Hand-on: R8's name of dagger.internal.LazyClassKeyMap: new b_2(map) = LazyClassKeyMap.of(map), the view-model keys
// (class names) read as a map keyed by Class (FlagsComponent.a(), Hilt's getViewModelKeys()).
package z9;

import dagger.internal.LazyClassKeyMap;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class b_2 extends AbstractMap<Class<?>, Boolean> {
    private final Map<Class<?>, Boolean> keys;

    public b_2(Map<String, Boolean> keys) {
        this.keys = LazyClassKeyMap.of(keys);
    }

    @Override
    public boolean containsKey(Object key) {
        return keys.containsKey(key);
    }

    @Override
    public Boolean get(Object key) {
        return keys.get(key);
    }

    @Override
    public Set<Map.Entry<Class<?>, Boolean>> entrySet() {
        return keys.entrySet();
    }
}
