/*
 * Holds the application Context and a StoreType computed lazily, once on first access, by an
 * initializer that is given this manager.
 */
package app.update;

import android.content.Context;

import androidx.lifecycle.n0_2;

import kotlin.LazyKt;

public final class UpdateManager {
    private static final SignInUiState Companion = new SignInUiState();
    public final Context context;
    public final kotlin.Lazy storeLazy;

    public UpdateManager(Context context) {
        this.context = context;
        n0_2 initializer = new n0_2(this, 6);
        this.storeLazy = LazyKt.lazy(initializer);
    }
}
