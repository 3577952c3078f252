/*
 * Sign-in helpers for the recorder: one collects the auth repository's flow with a collector from
 * cb.u_2, and the other builds the sign-in address with its callback, client and build parameters
 * and sends it as a Uri through the view model's events.
 */
package app.signin

import android.net.Uri
import app.auth.AuthRepository

suspend fun collectAuthFlow(viewModel: RecorderViewModel) {
    // A mutable boolean shared with the collector built below.
    val captured = kotlin.jvm.internal.Ref.BooleanRef()
    // Throws ClassCastException when sink is not an AuthRepository.
    val authFlow = (viewModel.sink as AuthRepository).authFlow
    authFlow.collect(cb.u_2(10, captured, viewModel))
}

suspend fun launchAuthUrl(viewModel: RecorderViewModel) {
    var uri = Uri.parse("https://recorder.example").buildUpon()
        .encodedPath("/app/recorder-auth")
        .appendQueryParameter("callback", "exampleapp://callback")
        .appendQueryParameter("client_name", "cc-android")
        .appendQueryParameter("version", "473")
        .appendQueryParameter("platform", "android")
        .appendQueryParameter("build", "473")
        .build().toString()
    viewModel.events.send(Uri.parse(uri))
}
