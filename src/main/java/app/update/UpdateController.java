/*
 * Contract for an update mechanism: it exposes a progress state, starts an update for an offer,
 * performs a download, reports its store type, and offers a reset that does nothing by default.
 */
package app.update;

import android.app.Activity;

import app.coroutine.Continuation;

import app.flow.PrefsAdapter;

public interface UpdateController {

    PrefsAdapter state();

    void startUpdate(Activity activity, UpdateOffer offer);

    Object download(long downloadSize, Continuation continuation);

    default void reset() {
    }

    StoreType storeType();
}
