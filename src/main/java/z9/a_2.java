// Hand-on: R8's name of dagger.internal.DoubleCheck, the scoped (built once) provider: a(p) = DoubleCheck.provider(p),
// new a_2(p) = DoubleCheck.lazy(p) (ProviderFactory case 38). The library keeps its constructor private, so this
// holds the library's DoubleCheck and hands get() on to it.
package z9;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class a_2 implements c_2 {
    private final Provider<Object> check;

    public a_2(c_2 provider) {
        this.check = DoubleCheck.provider((Provider<Object>) provider);
    }

    @Override
    public Object get() {
        return check.get();
    }

    /** DoubleCheck.provider(provider): an already scoped provider is returned as it is. */
    public static c_2 a(c_2 provider) {
        return provider instanceof a_2 ? provider : new a_2(provider);
    }
}
