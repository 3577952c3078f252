/*
 * Proxy for a call built by AuthInterceptor. At start it writes the token captured at creation
 * into the auth header and swaps in an AuthFailureListener, so that UNAUTHENTICATED closes reach
 * the interceptor's events.
 */
package app.collectors;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCall;
import io.grpc.Metadata;

public final class AuthHeaderCall extends ForwardingClientCall.SimpleForwardingClientCall {
    public final String token;
    public final AuthInterceptor interceptor;

    public AuthHeaderCall(ClientCall delegate, String token, AuthInterceptor interceptor) {
        super(delegate);
        this.token = token;
        this.interceptor = interceptor;
    }

    @Override
    public final void start(ClientCall.Listener responseListener, Metadata headers) {
        responseListener.getClass();
        headers.getClass();
        // A null token means tokenState held no value when the call was created, so the call
        // starts without any auth header.
        if (token != null) {
            AuthInterceptor.Companion.getClass();
            headers.put(AuthInterceptor.authKey, token);
        }
        super.start(new AuthFailureListener(responseListener, interceptor), headers);
    }
}
