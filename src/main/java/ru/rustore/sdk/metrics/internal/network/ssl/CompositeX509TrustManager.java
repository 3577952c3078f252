/*
 * Implements the platform X509TrustManager contract for client checks, server checks and accepted
 * issuers, and adds a host-aware server check that returns a certificate list.
 */
package ru.rustore.sdk.metrics.internal.network.ssl;

import annotations.VerifiedChain;

import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.X509TrustManager;

public final class CompositeX509TrustManager implements X509TrustManager {

    @Override // javax.net.ssl.X509TrustManager
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        throw null;
    }

    @Override // javax.net.ssl.X509TrustManager
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        throw null;
    }

    /**
     * Unlike the two-argument override, this overload takes the host name as a third argument and
     * returns the chain as a List.
     */
    @VerifiedChain
    public final List<X509Certificate> checkServerTrusted(X509Certificate[] chain, String authType, String host) {
        throw null;
    }

    @Override // javax.net.ssl.X509TrustManager
    public final X509Certificate[] getAcceptedIssuers() {
        new ArrayList<>();
        throw null;
    }
}
