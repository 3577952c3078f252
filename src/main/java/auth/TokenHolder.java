/*
 * Atomic holder for an optional token string, null until set; AuthInterceptor reads it before
 * falling back to the session store.
 */
package auth;

import java.util.concurrent.atomic.AtomicReference;

public final class TokenHolder {
    public final AtomicReference token = new AtomicReference(null);
}
