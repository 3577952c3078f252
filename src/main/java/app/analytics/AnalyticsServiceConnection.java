package app.analytics;

import app.rx.ScheduleTask;
import events.ErrorEvent;
import handlers.ErrorHandler;

/**
 * Connection to the analytics provider service. On connect it initializes the
 * provider with the two strings, the extras and a callback stub; failures and
 * disconnects are reported to the error listener.
 */
public final class AnalyticsServiceConnection implements android.content.ServiceConnection {
    public final String appId;
    public final String appVersion;
    /**
     * Entries are copied into a Bundle with putString, so keys and values must be strings.
     */
    public final java.util.Map extras;
    public final ScheduleTask callback;
    public final ErrorHandler errorListener;

    public AnalyticsServiceConnection(
        String appId,
        String appVersion,
        java.util.Map extras,
        ScheduleTask callback,
        ErrorHandler errorListener
    ) {
        super();
        this.appId = appId;
        this.appVersion = appVersion;
        this.extras = extras;
        this.callback = callback;
        this.errorListener = errorListener;
    }

    @Override
    public void onServiceConnected(android.content.ComponentName name, android.os.IBinder binder) {
        // Any exception during setup, including one caused by a null binder, is reported to
        // errorListener instead of propagating.
        try {
            int stubValue = df.b_2.a;
            // 1. Get the analytics provider from the service binder.
            df.c_2 provider;
            if (binder == null) {
                provider = null;
            } else {
                android.os.IInterface local = binder.queryLocalInterface("ru.vk.store.provider.analytics.AnalyticsProvider");
                // Same-process binders return the local object. Otherwise a proxy wraps the remote
                // binder.
                if (local != null && local instanceof df.c_2) {
                    provider = (df.c_2) local;
                } else {
                    df.a_2 proxy = new df.a_2();
                    provider = proxy;
                    proxy.a = binder;
                }
            }
            // 2. Create the callback binder for the provider to call back.
            AnalyticsCallbackStub callbackStub = new AnalyticsCallbackStub(this);
            // 3. Copy the extras into a Bundle.
            android.os.Bundle extraBundle = new android.os.Bundle(extras.size());
            java.util.Iterator<java.util.Map.Entry> it = extras.entrySet().iterator();
            while (it.hasNext()) {
                // A non-String key or value fails the cast and is reported through the catch
                // block.
                java.util.Map.Entry<String, String> e = it.next();
                extraBundle.putString(e.getKey(), e.getValue());
            }
            // 4. Initialize the provider with the callback.
            ((df.a_2) provider).a(appId, appVersion, extraBundle, callbackStub);
        } catch (Exception e) {
            String tmp = e.getMessage();
            // A null exception message becomes an empty string.
            ErrorEvent ev = new ErrorEvent(tmp != null ? tmp : "");
            errorListener.invoke(ev);
        }
    }

    @Override
    public void onServiceDisconnected(android.content.ComponentName name) {
        // A disconnect is reported as an error with a fixed message. No reconnect is attempted
        // here.
        ErrorEvent ev = new ErrorEvent("onServiceDisconnected");
        errorListener.invoke(ev);
    }

}
