/*
 * Suspending effect body that fires the start and stop callbacks from flags captured at
 * construction and keeps the shared active holder in step. invoke builds a fresh copy through
 * create and runs invokeSuspend once, so it finishes without suspending and returns ba.z_2.a.
 */
package recorder;

import java.util.List;

public final class RecordingEffect extends ha.j implements oa.p {

    public final boolean recording;
    public final boolean stopped;
    public final oa.a_2 onStart;
    public final boolean visible;
    public final oa.a_2 onStop;
    public final boolean paused;
    public final d1.h1_2 active;

    public RecordingEffect(boolean recording, boolean stopped, oa.a_2 onStart,
        boolean visible, oa.a_2 onStop, boolean paused,
        d1.h1_2 active, fa.c_2 continuation) {
        super(2, continuation);
        this.recording = recording;
        this.stopped = stopped;
        this.onStart = onStart;
        this.visible = visible;
        this.onStop = onStop;
        this.paused = paused;
        this.active = active;
    }

    @Override
    public final fa.c_2 create(Object value, fa.c_2 continuation) {
        return new RecordingEffect(recording, stopped, onStart, visible, onStop, paused, active, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        RecordingEffect effect = (RecordingEffect) create((za.s_2) scope, (fa.c_2) continuation);
        ba.z_2 unit = ba.z_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ba.a_2.e(result);
        // Example: recording, not stopped, visible, active false and not paused sets active to
        // true, calls onStop, then calls onStart. When recording is false only active is reset to
        // false; recording but neither stopped nor visible does nothing.
        if (recording) {
            if (stopped) {
                this.onStart.a();
            } else if (visible) {
                List items = RecordingScreens.items;
                boolean isActive = (Boolean) this.active.getValue();
                if (!isActive) {
                    this.active.setValue(Boolean.TRUE);
                    this.onStop.a();
                }

                if (!paused) {
                    this.onStart.a();
                }
            }
        } else {
            List items = RecordingScreens.items;
            this.active.setValue(Boolean.FALSE);
        }
        return ba.z_2.a;
    }


}
