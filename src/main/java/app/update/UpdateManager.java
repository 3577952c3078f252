package app.update;

import android.content.Context;

import androidx.lifecycle.n0_2;

import lang.LazyValue2;

public final class UpdateManager {
    private static final SignInUiState Companion = new SignInUiState();
    public final Context context;
    public final LazyValue2 storeLazy;

    public UpdateManager(Context context) {
        this.context = context;
        n0_2 initializer = new n0_2(this, 6);
        // The store type is computed on first use of storeLazy, not here.
        this.storeLazy = new LazyValue2(initializer);
    }
}
