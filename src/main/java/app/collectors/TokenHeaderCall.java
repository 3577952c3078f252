/*
 * Proxy call that always writes its TokenInterceptor's fixed token under the shared auth key
 * before starting the delegate. Unlike AuthHeaderCall, it passes the listener through unwrapped,
 * so UNAUTHENTICATED closes raise no EventHub event.
 */
package app.collectors;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

public final class TokenHeaderCall extends ForwardingClientCall.SimpleForwardingClientCall {
    public final TokenInterceptor interceptor;

    public TokenHeaderCall(ClientCall delegate, TokenInterceptor interceptor) {
        super(delegate);
        this.interceptor = interceptor;
    }

    @Override
    public final void start(ClientCall.Listener responseListener, Metadata headers) {
        responseListener.getClass();
        headers.getClass();
        AuthInterceptor.Companion.getClass();
        headers.put(AuthInterceptor.authKey, interceptor.token);
        super.start(responseListener, headers);
    }
}
