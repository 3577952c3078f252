/*
 * Distribution channels that the update code branches on when building a store link.
 */
package app.update;

public enum StoreType {
    RUSTORE,
    PLAY,
    APK;
}
