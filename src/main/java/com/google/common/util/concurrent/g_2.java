package com.google.common.util.concurrent;

public final class g_2 implements Runnable {
    public final o_2 l;
    public final s_2 m;

    public g_2(o_2 owner, s_2 future) {
        this.l = owner;
        this.m = future;
    }

    @Override
    public final void run() {
        // Only act while this runnable is still the owner's pending value.
        if (this.l.value != this) {
            return;
        }
        Object value = o_2.f(this.m);
        // Only the thread that wins this swap calls o_2.c, so completion happens once.
        if (o_2.ATOMIC_HELPER.b(this.l, this, value)) {
            o_2.c(this.l, false);
        }
    }
}
