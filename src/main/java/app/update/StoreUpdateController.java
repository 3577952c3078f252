/*
 * Updates the app by opening a store listing rather than fetching a package itself. The store kind
 * comes from the UpdateManager's lazily computed StoreType, and progress is published through a
 * state flow that starts at Idle. startUpdate delegates to openStorePage, and when no activity can
 * handle the link it moves the state to Failed with STORE_UNAVAILABLE.
 */
package app.update;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

import kotlinx.coroutines.flow.StateFlowKt;

public final class StoreUpdateController implements UpdateController {
    private static final RecordingProtoBuilder Companion = new RecordingProtoBuilder();
    public final UpdateManager manager;
    public final MutableStateFlow mutableState;
    /**
     * Read-only view of mutableState returned by state(), so observers see changes while only this
     * class assigns values.
     */
    public final StateFlow stateFlow;

    @Override
    public final StoreType storeType() {
        return (StoreType) this.manager.storeLazy.getValue();
    }

    public StoreUpdateController(UpdateManager installManager) {
        installManager.getClass();
        this.manager = installManager;
        MutableStateFlow create = StateFlowKt.MutableStateFlow(Idle.INSTANCE);
        this.mutableState = create;
        this.stateFlow = FlowKt.asStateFlow(create);
    }

    @Override
    public final StateFlow state() {
        return this.stateFlow;
    }

    @Override
    public final Object download(long downloadSize, Continuation continuation) {
        // Returns null and leaves the state untouched; this controller only opens a store page.
        return null;
    }

    @Override
    public final void startUpdate(Activity activity, UpdateOffer offer) {
        activity.getClass();
        // State changes only on failure, so a successful launch leaves whatever value was already
        // there, Idle unless set earlier.
        if (!this.openStorePage(activity)) {
            Failed failed = new Failed(UpdateError.STORE_UNAVAILABLE);
            MutableStateFlow mutableState = this.mutableState;
            mutableState.getClass();
            mutableState.setValue(failed);
        }
    }

    public final boolean openStorePage(Activity activity) {
        activity.getClass();
        // Strips a trailing .debug so debug builds point at the release listing; the id given has
        // no such suffix and passes through unchanged.
        String appId = kotlin.text.StringsKt.removeSuffix("ru.valvitro.recorder", (CharSequence) ".debug");
        StoreType storeType = (StoreType) this.manager.storeLazy.getValue();
        String appStoreUrl;
        switch (storeType) {
            case PLAY:
                appStoreUrl = "https://play.google.com/store/apps/details?id=" + appId;
                break;
            // Every store type other than PLAY, APK included, falls back to the RuStore page.
            default:
                appStoreUrl = "https://apps.rustore.ru/app/" + appId;
                break;
        }
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appStoreUrl)));
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w("StoreLinkUpdate", "store_page_unreachable error=" + e.getClass().getSimpleName());
            return false;
        }
    }
}
