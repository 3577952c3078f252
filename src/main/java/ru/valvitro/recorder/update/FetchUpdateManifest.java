/*
 * Coroutine body that downloads an update manifest over HTTP and decodes it into an
 * UpdateManifest, returning null on any failure. invoke makes a fresh instance through create and
 * runs invokeSuspend, which uses the shared service's OkHttpClient for a blocking GET and its json
 * instance for decoding.
 */
package ru.valvitro.recorder.update;

import okhttp3.Request;

import android.util.Log;

import okhttp3.Call;

import app.update.ManifestFetcher;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import kotlinx.coroutines.CoroutineScope;

import kotlin.text.StringsKt;

import kotlin.io.CloseableKt;


public final class FetchUpdateManifest extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ManifestFetcher service;

    public FetchUpdateManifest(ManifestFetcher service, Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchUpdateManifest(this.service, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets its own instance bound to the given continuation, so separate runs share
        // only the service.
        return ((FetchUpdateManifest) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result; the body has no suspension points, so
        // only this initial resume arrives.
        ResultKt.throwOnFailure(obj);
        ManifestFetcher service = this.service;
        String urlString = "https://updates.example/builds/recorder/android/version.json";
        if (StringsKt.isBlank(urlString)) {
            return null;
        }
        Response response;
        try {
            Request.Builder builder = new Request.Builder();
            // The URL goes through HostOverride.url before the request is built.
            builder.url(app.config.HostOverride.url(urlString));
            builder.method("GET", null);
            Request request = builder.build();
            OkHttpClient httpClient = service.httpClient;
            Call callExecutor = httpClient.newCall(request);
            // execute() blocks the calling thread; any exception here is logged by class name only
            // and yields null.
            response = callExecutor.execute();
        } catch (Exception e) {
            Log.w("UpdateManifest", "manifest_fetch_failed error=" + e.getClass().getSimpleName());
            return null;
        }
        try {
            UpdateManifest updateManifest;
            try {
                // isSuccessful covers codes 200 to 299, so a 404 logs code=404 and returns null
                // after the close below.
                if (!response.isSuccessful()) {
                    Log.w("UpdateManifest", "manifest_fetch_failed code=" + response.code());
                    updateManifest = null;
                } else {
                    ResponseBody body = response.body();
                    // Reads the whole body into memory; a null body or a blank one such as "   "
                    // counts as empty.
                    String bodyString = body != null ? body.string() : null;
                    if (bodyString == null || StringsKt.isBlank(bodyString)) {
                        Log.w("UpdateManifest", "manifest_fetch_failed reason=empty_body");
                        updateManifest = null;
                    } else {
                        updateManifest = (UpdateManifest) service.json.decodeFromString(UpdateManifest.Companion.serializer(), bodyString);
                    }
                }
            } catch (Throwable th) {
                // Close the response while keeping the original failure
                CloseableKt.closeFinally(response, th);
                throw th;
            }
            // Closing on the normal path releases the connection for reuse.
            response.close();
            return updateManifest;
        } catch (Exception e) {
            Log.w("UpdateManifest", "manifest_fetch_failed error=" + e.getClass().getSimpleName());
            return null;
        }
    }
}
