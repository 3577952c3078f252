/*
 * Singleton ProxySelector whose select answers every non-null URI with the list that d_2.x builds
 * from Proxy.NO_PROXY. connectFailed does nothing.
 */
package proxy;

import d7.m_2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import yb.d_2;

/**
 * A proxy selector that enforces direct connections.
 */
public final class NoProxySelector extends ProxySelector {

    public static final NoProxySelector instance = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        if (uri != null) {
            return d_2.x(Proxy.NO_PROXY);
        }
        // A null uri sends a message to m_2.j; the null return is reached only if that call
        // returns normally.
        m_2.j("uri must not be null");
        return null;
    }

    @Override
    public final void connectFailed(URI uri, SocketAddress address, IOException e) {
    }
}
