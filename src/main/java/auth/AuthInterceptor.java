package auth;

import request.HttpRequest;

import sets.CompositeEncoder;

import app.collectors.EventHub;
import app.collectors.SessionStore;

import network.ConnectionState;
import app.common.HttpCall;

import app.recorder.lambdas.ProgressOwner;

import lang.Unit;

import java.util.Set;

import interceptor.Chain;

public final class AuthInterceptor implements ConnectionState {
    private static final Companion Companion = new Companion();
    public final TokenHolder tokenHolder;
    public final EventHub errorReporter;
    public final SessionStore tokenProvider;
    public static final Set unauthorizedCodes = CompositeEncoder.codes(401);

    @Override
    public final HttpCall intercept(Chain chain) {
        // The held token wins. The session store's current token is only a fallback.
        String token = (String) tokenHolder.token.get();
        if (token == null) {
            token = (String) this.tokenProvider.tokenState.getValue();
        }
        HttpRequest request = chain.request;
        // Without any token, the request goes out with no Authorization header.
        if (token != null) {
            ProgressOwner builder = request.newBuilder();
            builder.header("Authorization", "Bearer ".concat(token));
            request = builder.build();
        }
        HttpCall response = chain.proceed(request);
        Integer code = response.code;
        // A 401 is reported to the hub, but the response is still returned to the caller.
        if (unauthorizedCodes.contains(code)) {
            this.errorReporter.events.post(Unit.INSTANCE);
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
