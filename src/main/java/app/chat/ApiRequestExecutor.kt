/*
 * Turns a suspending Retrofit call into a Result for subclasses, logging every failure under tag.
 * Successful responses yield their body, non-2xx responses fail with HttpErrorException, and
 * exceptions thrown by the call fail as themselves, except cancellation, which is rethrown.
 */
package app.chat

import android.util.Log
import app.collectors.EventHub
import app.common.HttpErrorException
import app.common.HttpResponseResult
import java.net.HttpURLConnection
import java.util.concurrent.CancellationException

abstract class ApiRequestExecutor(
    val tag: String,
    protected val client: EventHub
) {
    /**
     * For example, 200 with a body succeeds with that body, 204 or 205 without a body succeeds as
     * Unit, 200 without a body fails with IllegalStateException, and 401 emits on client.events
     * before failing.
     */
    protected suspend fun <T> execute(
        block: suspend () -> retrofit2.Response<T>
    ): Result<T> = runCatching { block() }
        .fold(
            onSuccess = { response ->
                val code = response.code()
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Result.success(body)
                    } else if (code in noContentCodes) {
                        // The cast is not checked at runtime, so T is taken to be Unit for these
                        // codes.
                        @Suppress("UNCHECKED_CAST") Result.success(Unit as T)
                    } else {
                        Log.e(tag, "http=$code body-null")
                        Result.failure(IllegalStateException("response body was null"))
                    }
                } else {
                    if (code in unauthorizedCodes) {
                        // Emitted before the failure is returned, so listeners get the signal even
                        // when the caller ignores the Result.
                        client.events.tryEmit(Unit)
                    }
                    Log.e(tag, "http=$code")
                    Result.failure(HttpErrorException(response))
                }
            },
            onFailure = { throwable ->
                if (throwable is CancellationException) {
                    // Rethrown so coroutine cancellation propagates instead of turning into a
                    // failed Result.
                    throw throwable
                }

                Log.e(tag, "call-failed cause=${throwable::class.java.simpleName}")
                Result.failure(throwable)
            }
        )

    // The same request helper under the other names the repositories call it by; each hands on
    // to execute.
    suspend fun <T> executeRequest(block: suspend () -> retrofit2.Response<T>): Result<T> = execute(block)
    suspend fun <T> runRequest(block: suspend () -> retrofit2.Response<T>): Result<T> = execute(block)
    suspend fun <T> apiCall(block: suspend () -> retrofit2.Response<T>): Result<T> = execute(block)
    suspend fun <T> safeCall(block: suspend () -> retrofit2.Response<T>): Result<T> = execute(block)
    suspend fun <T> safeApiCall(block: suspend () -> retrofit2.Response<T>): Result<T> = execute(block)

    private companion object {
        val unauthorizedCodes = setOf(HttpURLConnection.HTTP_UNAUTHORIZED)
        val noContentCodes = setOf(HttpURLConnection.HTTP_NO_CONTENT, HttpURLConnection.HTTP_RESET)
    }
}
