/*
 * OkHttp interceptor that adds a bearer token to each outgoing request and raises an event when
 * the server answers 401. The token comes from TokenHolder first and otherwise from the
 * SessionStore's current token value. With neither, the request goes out unchanged. The response
 * is returned to the caller in every case, including 401.
 */
package auth;

import okhttp3.Request;

import kotlin.collections.SetsKt;

import app.collectors.EventHub;
import app.collectors.SessionStore;

import okhttp3.Interceptor;
import okhttp3.Response;

import okhttp3.Request.Builder;

import kotlin.Unit;

import java.util.Set;

import okhttp3.Interceptor.Chain;

public final class AuthInterceptor implements Interceptor {
    private static final auth.Companion Companion = new auth.Companion();
    public final TokenHolder tokenHolder;
    public final EventHub errorReporter;
    public final SessionStore tokenProvider;
    /**
     * Status codes that trigger the unauthorized event; the set holds just 401.
     */
    public static final Set unauthorizedCodes = SetsKt.setOf(401);

    @Override
    public final Response intercept(Chain chain) throws java.io.IOException {
        // The TokenHolder value takes precedence; the session store is read only when the holder
        // contains null.
        String token = (String) tokenHolder.token.get();
        if (token == null) {
            token = (String) this.tokenProvider.tokenState.getValue();
        }
        Request request = chain.request();
        if (token != null) {
            Builder builder = request.newBuilder();
            builder.header("Authorization", "Bearer ".concat(token));
            request = builder.build();
        }
        Response response = chain.proceed(request);
        Integer code = response.code();
        // Emits a Unit signal for listeners and does not alter the response; the result of tryEmit
        // is ignored.
        if (unauthorizedCodes.contains(code)) {
            this.errorReporter.events.tryEmit(Unit.INSTANCE);
        }
        return response;
    }

    public AuthInterceptor(SessionStore tokenProvider, EventHub errorReporter, TokenHolder tokenHolder) {
        tokenProvider.getClass();
        errorReporter.getClass();
        tokenHolder.getClass();
        this.tokenProvider = tokenProvider;
        this.errorReporter = errorReporter;
        this.tokenHolder = tokenHolder;
    }
}
