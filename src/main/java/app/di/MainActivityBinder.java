/*
 * Injects MainActivity's deep-link bus, taking it from the application's channel holder provider
 * through the activity's generated component.
 */
package app.di;

import app.config.ChannelHolder;
import ru.valvitro.recorder.MainActivity;

public final class MainActivityBinder implements e.b_2 {
    public final MainActivity activity;

    public MainActivityBinder(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(android.content.Context context) {
        MainActivity activity = this.activity;
        // The injected flag makes every later call a no-op.
        if (!activity.injected) {
            activity.injected = true;
            activity.deepLinkBus = (ChannelHolder) ((FlagsComponent) (AppInjector) activity.generatedComponent()).app.channelHolderProvider.get();
        }
    }
}
