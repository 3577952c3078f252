/*
 * Interceptor for one fixed token: it wraps every call from next in a TokenHeaderCall, which reads
 * this token at start.
 */
package app.collectors;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.MethodDescriptor;

public final class TokenInterceptor implements ClientInterceptor {
    public final String token;

    public TokenInterceptor(String token) {
        // A null token is rejected here with a NullPointerException, because TokenHeaderCall puts
        // it into the headers without checking it again.
        token.getClass();
        this.token = token;
    }

    @Override
    public final ClientCall interceptCall(MethodDescriptor method, CallOptions callOptions, Channel next) {
        method.getClass();
        callOptions.getClass();
        next.getClass();
        ClientCall call = next.newCall(method, callOptions);
        TokenHeaderCall proxy = new TokenHeaderCall(call, this);
        return proxy;
    }
}
