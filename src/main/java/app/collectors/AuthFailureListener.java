/*
 * Reports authentication failures from gRPC calls: when a call closes with status UNAUTHENTICATED,
 * a Unit is pushed onto the interceptor's EventHub events flow, and then the close is forwarded
 * unchanged.
 */
package app.collectors;

import kotlin.Unit;

import io.grpc.ClientCall;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.Status;

public final class AuthFailureListener extends ForwardingClientCallListener.SimpleForwardingClientCallListener {
    public final AuthInterceptor interceptor;

    public AuthFailureListener(ClientCall.Listener delegate, AuthInterceptor interceptor) {
        super(delegate);
        this.interceptor = interceptor;
    }

    @Override
    public final void onClose(Status status, Metadata metadata) {
        status.getClass();
        metadata.getClass();
        if (status.getCode() == Status.Code.UNAUTHENTICATED) {
            // tryEmit is used because onClose is an ordinary callback that cannot suspend; the
            // emit happens before the delegate's onClose runs.
            interceptor.events.events.tryEmit(Unit.INSTANCE);
        }
        super.onClose(status, metadata);
    }
}
