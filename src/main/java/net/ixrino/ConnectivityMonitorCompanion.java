package net.ixrino;

/**
 * The companion of ConnectivityMonitor. It has no members.
 */
public final class ConnectivityMonitorCompanion {
}
