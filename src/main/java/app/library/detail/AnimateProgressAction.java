package app.library.detail;

import ba.z_2;

import app.ui2.h1_2;

import oa.a_2;
import oa.l_2;

public final class AnimateProgressAction implements a_2 {
    public final l_2 onValue;
    public final long duration;
    public final h1_2 enabled;
    public final h1_2 progress;

    public AnimateProgressAction(l_2 onValue, long duration, h1_2 enabled, h1_2 progress) {
        this.onValue = onValue;
        this.duration = duration;
        this.enabled = enabled;
        this.progress = progress;
    }

    @Override
    public final Object a() {
        // Disables first, then reports progress times duration. For example, 0.25 × 8000 gives
        // 2000, and the long cast truncates any fraction toward zero.
        enabled.setValue(false);
        Long elapsed = (long) (((Number) progress.getValue()).floatValue() * duration);
        onValue.invoke(elapsed);
        return z_2.a;
    }
}
