package app.update;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface UpdateController {

    StateFlow state();

    void startUpdate(Activity activity, UpdateOffer offer);

    Object download(long downloadSize, Continuation continuation);

    /**
     * The default does nothing. Implementations with state to clear override it.
     */
    default void reset() {
    }

    StoreType storeType();
}
