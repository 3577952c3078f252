/*
 * Builds AuthRepository over one AppNetwork: a gRPC stub on its managed channel, Retrofit services
 * from its retrofit, and its session store, event hub and token holder. Tests reach these parts
 * through the getters. close() closes the network.
 */
package app.auth

import api.SettingsApi
import api.UploadApi
import device.DeviceInfo
import galsaria.RecorderGrpcKt
import testsupport.AppNetwork

/** AuthRepository with the arguments app/di's ProviderFactory gives it (cases 8, 15, 22, 31, 32), on AppNetwork. */
class AuthWiring : AutoCloseable {
    val network = AppNetwork()
    val sessionExpiry get() = network.sessionExpiry
    val tokenHolder get() = network.tokenHolder
    val repository = AuthRepository(
        network.sessionExpiry,
        RecorderGrpcKt.RecorderCoroutineStub(network.managedChannel),
        network.eventHub,
        DeviceInfo("android 35"),
        network.retrofit.create(SettingsApi::class.java),
        network.retrofit.create(UploadApi::class.java),
        network.tokenHolder,
    )

    override fun close() = network.close()
}
