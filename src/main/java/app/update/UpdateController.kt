/*
 * Contract for an in-app updater that exposes progress as a StateFlow of ChannelTask states;
 * reset() does nothing unless overridden.
 */
package app.update

import android.app.Activity

import kotlinx.coroutines.flow.StateFlow

interface UpdateController {

    fun state(): StateFlow<ChannelTask>

    fun startUpdate(activity: Activity, offer: UpdateOffer?)

    suspend fun download(downloadSize: Long): UpdateOffer?

    fun reset() {
    }

    fun storeType(): StoreType
}
