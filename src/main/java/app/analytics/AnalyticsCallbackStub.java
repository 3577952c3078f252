/*
 * Forwards calls from the analytics provider to the AnalyticsServiceConnection passed in.
 * Transaction 1 runs its callback, transaction 2 sends an ErrorEvent to its error listener, and
 * any other code goes to the Binder default.
 */
package app.analytics;

import events.ErrorEvent;

/**
 * Binder callback for the analytics provider. Transaction 1 runs the
 * connection's callback; transaction 2 reports an error message to the
 * connection's error listener.
 */
public final class AnalyticsCallbackStub extends android.os.Binder implements android.os.IInterface {
    public final AnalyticsServiceConnection connection;

    public AnalyticsCallbackStub(AnalyticsServiceConnection connection) {
        super();
        this.connection = connection;
        attachInterface(this, "ru.vk.store.provider.analytics.AnalyticsProviderCallback");
    }

    @Override public android.os.IBinder asBinder() { return this; }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
            throws android.os.RemoteException {
        // Checking the interface token rejects a call whose parcel was written for a different
        // descriptor before any payload is read.
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            data.enforceInterface("ru.vk.store.provider.analytics.AnalyticsProviderCallback");
        }
        // This one code is answered with the descriptor string alone and skips the switch.
        if (code == 1598968902) {
            reply.writeString("ru.vk.store.provider.analytics.AnalyticsProviderCallback");
            return true;
        }
        switch (code) {
            case 1: {
                connection.callback.run();
                reply.writeNoException();
                return true;
            }
            case 2: {
                // The parcel must be read in the order it was written, so a leading int is
                // consumed and dropped before the message.
                data.readInt();
                String tmp = data.readString();
                // A null message becomes an empty string.
                ErrorEvent ev = new ErrorEvent(tmp != null ? tmp : "");
                connection.errorListener.invoke(ev);
                reply.writeNoException();
                return true;
            }
            default: {
                return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
