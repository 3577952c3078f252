// Hand-on for Hilt's ApplicationContextModule (dagger.hilt.android.internal.modules), the module AppComponent is built
// with: the library keeps its context accessor package-private, so this holds the application context under the two
// names the tree reads (ServiceProvider: host.l; ProviderFactory: component.contextModule.context).
package a6;

import android.content.Context;

public final class k_2 {
    public final Context l;
    public final Context context;

    public k_2(Context context) {
        this.l = context;
        this.context = context;
    }
}
