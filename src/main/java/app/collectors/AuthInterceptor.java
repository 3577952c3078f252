/*
 * Attaches the current session token to each gRPC call. interceptCall reads
 * SessionStore.tokenState once, builds the real call from next and returns an AuthHeaderCall
 * holding that token. That wrapper later writes the header and reports UNAUTHENTICATED closes
 * through the shared EventHub.
 */
package app.collectors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;

import za.e0_2;
import za.u_2;

public final class AuthInterceptor implements ClientInterceptor {
    public static final AuthInterceptorCompanion Companion = new AuthInterceptorCompanion();
    /**
     * Header key named "auth" with the ASCII marshaller. AuthHeaderCall and TokenHeaderCall both
     * write under this one key.
     */
    public static final Metadata.Key authKey;
    public final SessionStore session;
    public final EventHub events;

    static {
        Metadata.Key key = Metadata.Key.of("auth", Metadata.ASCII_STRING_MARSHALLER);
        key.getClass();
        authKey = key;
    }

    public AuthInterceptor(SessionStore sessionStore, EventHub events) {
        sessionStore.getClass();
        events.getClass();
        this.session = sessionStore;
        this.events = events;
    }

    @Override
    public final ClientCall interceptCall(MethodDescriptor method, CallOptions callOptions, Channel next) {
        method.getClass();
        callOptions.getClass();
        next.getClass();
        SessionStore sessionStore = session;
        // While the scope deferred is not yet completed, every call hands a new ResumableTask
        // bound to this interceptor to u_2.y. The token is still read right away, not awaited.
        if (!sessionStore.scope.isCompleted()) {
            ResumableTask dropper = new ResumableTask(0, null, this);
            u_2.y(e0_2.b, dropper);
        }
        String accessToken = (String) sessionStore.tokenState.getValue();
        ClientCall call = next.newCall(method, callOptions);
        AuthHeaderCall proxy = new AuthHeaderCall(call, accessToken, this);
        return proxy;
    }
}
