package app.document2;

import android.view.Surface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Keeps a single player on one source and publishes a PlaybackState snapshot through
 * playbackState. The snapshot is refreshed only when publishState runs.
 */
public final class PlaybackController {
    private static final PlaybackControllerCompanion Companion = new PlaybackControllerCompanion();
    public final v5.a0_2 player;
    public final l5.a_2 analyticsListener;
    public final cb.k1_2 playbackState;
    public final cb.s0_2 scope;

    /**
     * Cancelled and cleared by release().
     */
    public za.h1_2 pendingJob;
    public final PlayerListener playerListener;

    public PlaybackController(v5.a0_2 player, c6.a_2 source, l5.a_2 analyticsListener) {
        this.player = player;
        this.analyticsListener = analyticsListener;
        // Starts from PlaybackState.DEFAULT. The constructor replaces it through publishState
        // before it returns.
        playbackState = cb.y0_2.c(PlaybackState.DEFAULT);
        scope = new cb.s0_2(playbackState);
        playerListener = new PlayerListener(this);
        // Registered here and removed again in release(). The instance must stay the same, because
        // removal matches by equals.
        player.m.a(playerListener);
        player.w();
        List sources = Collections.singletonList(source);
        player.w();
        player.w();
        player.j(player.V);
        player.g();
        player.C++;
        // Drop the current playlist entries and compact the shuffle order
        ArrayList holders = player.p;
        if (!holders.isEmpty()) {
            int size = holders.size();
            // Removes from the end so that no element is shifted while the list shrinks.
            for (int i = size - 1; i >= 0; i--) {
                holders.remove(i);
            }
            c6.g1_2 shuffleOrder = player.H;
            int[] shuffled = shuffleOrder.b;
            // Assumes that exactly `size` entries of the order fall in [0, size). If any fewer do,
            // an index runs past this array.
            int[] remaining = new int[shuffled.length - size];
            int removed = 0;
            for (int i = 0; i < shuffled.length; i++) {
                int index = shuffled[i];
                // Example: order [2,0,3,1] with size 2 drops 0 and 1 and shifts 2 and 3 down by 2,
                // giving [0,1]. Negative entries are kept unshifted.
                if (index >= 0 && index < size) {
                    removed++;
                } else {
                    int target = i - removed;
                    if (index >= 0) {
                        index -= size;
                    }
                    remaining[target] = index;
                }
            }
            // Seeds the new Random from the old one so the random sequence continues from the
            // previous order.
            player.H = new c6.g1_2(remaining, new Random(shuffleOrder.a.nextLong()));
        }
        // Add the new source as the only playlist entry
        ArrayList newHolders = new ArrayList<>();
        for (int i = 0; i < sources.size(); i++) {
            v5.v0 holder = new v5.v0((c6.a_2) sources.get(i), player.q);
            newHolders.add(holder);
            holders.add(i, new v5.z_2(holder.b, holder.a));
        }
        player.H = player.H.a(newHolders.size());
        v5.z0_2 timeline = new v5.z0_2(holders, player.H);
        boolean emptyTimeline = timeline.p();
        int windowCount = timeline.d;
        if (!emptyTimeline && -1 >= windowCount) {
            throw new n5.o_2();
        }
        int firstWindow = timeline.a(false);
        // -9223372036854775807L is Long.MIN_VALUE + 1. currentState() and seekTo() test for this
        // same value and skip it as a duration.
        v5.w0 sourceState = player.o(player.V, timeline, player.p(timeline, firstWindow, -9223372036854775807L));
        int stateValue = sourceState.e;
        int endedState = 4;
        // State 1 is left unchanged. Otherwise the state becomes 2 when the first window lies
        // inside a non-empty timeline, and 4 when it does not.
        if (firstWindow != -1 && stateValue != 1) {
            if (!timeline.p() && firstWindow < windowCount) {
                stateValue = 2;
            } else {
                stateValue = 4;
            }
        }
        v5.w0 newState = v5.a0_2.n(sourceState, stateValue);
        v5.g0_2 internalPlayer = player.l;
        long startPositionUs = q5.a0_2.B(-9223372036854775807L);
        c6.g1_2 shuffleOrder = player.H;
        internalPlayer.s.a(17, new v5.d0_2(newHolders, shuffleOrder, firstWindow, startPositionUs)).b();
        player.u(newState, 0, !player.V.b.a.equals(newState.b.a) && !player.V.a.p(), 4, player.h(newState), -1);
        // Prepare the player when it is idle
        v5.a0_2 playerEngine = this.player;
        playerEngine.w();
        v5.w0 currentState = playerEngine.V;
        // Runs only while the state is 1. An empty timeline goes to state 4 (endedState), and any
        // other timeline goes to 2.
        if (currentState.e == 1) {
            v5.w0 clearedState = currentState.f(null);
            v5.w0 preparingState = v5.a0_2.n(clearedState, !clearedState.a.p() ? 2 : endedState);
            playerEngine.C++;
            q5.w_2 handler = playerEngine.l.s;
            q5.v_2 message = q5.w_2.b();
            message.a = handler.a.obtainMessage(29);
            message.b();
            playerEngine.u(preparingState, 1, false, 5, -9223372036854775807L, -1);
        }
        // Publishes once so that collectors see the new source before any listener callback
        // arrives.
        publishState();
    }

    public final PlaybackState currentState() {
        v5.a0_2 playerEngine = player;
        // Negative positions are reported as 0.
        long position = playerEngine.g();
        if (position < 0L) {
            position = 0L;
        }
        long duration = 0L;
        long durMs = playerEngine.k();
        // The duration stays 0 when the reading is the marker value or is negative.
        if (durMs != -9223372036854775807L && durMs >= 0L) {
            duration = durMs;
        }
        playerEngine.w();
        boolean isPlaying = false;
        // isPlaying needs all three: state 3, flag l set, and n equal to 0.
        if (playerEngine.V.e == 3) {
            playerEngine.w();
            if (playerEngine.V.l) {
                playerEngine.w();
                isPlaying = playerEngine.V.n == 0;
            }
        }
        playerEngine.w();
        float speed = playerEngine.V.o.a;
        // The error is carried over from the last published state. Publishing therefore never
        // clears or sets it.
        String error = ((PlaybackState) playbackState.getValue()).error;
        return new PlaybackState(position, duration, isPlaying, speed, error);
    }

    public final void publishState() {
        PlaybackState stateVal = currentState();
        playbackState.i(null, stateVal);
    }

    public final void release() {
        // Cancels the pending job before the player is torn down.
        za.b1_2 job = pendingJob;
        if (job != null) {
            job.c(null);
        }
        pendingJob = null;
        v5.a0_2 playerEngine = player;
        PlayerListener listener = playerListener;
        playerEngine.w();
        q5.n_2 listenerSet = playerEngine.m;
        listenerSet.f();
        CopyOnWriteArraySet listenerHolders = listenerSet.d;
        // Detaches this controller's listener before the engine is released, so the failure event
        // below never reaches it.
        for (q5.m_2 listenerHolder : (CopyOnWriteArraySet<q5.m_2>) listenerHolders) {
            if (listenerHolder.a.equals(listener)) {
                q5.l_2 listenerEvent = listenerSet.c;
                listenerHolder.d = true;
                if (listenerHolder.c) {
                    listenerHolder.c = false;
                    listenerEvent.b(listenerHolder.a, listenerHolder.b.b());
                }
                listenerHolders.remove(listenerHolder);
            }
        }
        v5.a0_2 playerEngine2 = player;
        StringBuilder sb = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(playerEngine2)))
                .append(" [AndroidXMedia3/1.8.0] [").append(q5.a0_2.a).append("] [");
        HashSet registeredModules = n5.y_2.a;
        String registeredModulesText;
        synchronized (n5.y_2.class) {
            registeredModulesText = n5.y_2.b;
        }
        q5.a_2.q("ExoPlayerImpl", sb.append(registeredModulesText).append("]").toString());
        playerEngine2.w();
        playerEngine2.x.f();
        playerEngine2.y.a(false);
        playerEngine2.z.a(false);
        v5.g0_2 internalPlayer = playerEngine2.l;
        boolean isReleased;
        // Message 7 is posted only once, guarded by S, and only while the thread is alive.
        // Otherwise the release counts as done.
        if (!internalPlayer.S && internalPlayer.u.getThread().isAlive()) {
            internalPlayer.S = true;
            q5.f_2 condition = new q5.f_2(internalPlayer.A);
            internalPlayer.s.a(7, condition).b();
            isReleased = condition.b(internalPlayer.F);
        } else {
            isReleased = true;
        }
        // Only a failed wait sends event 10 to the listeners still registered.
        if (!isReleased) {
            playerEngine2.m.e(10, new t0.u_2(8));
        }
        playerEngine2.m.d();
        playerEngine2.j.a.removeCallbacksAndMessages(null);
        f6.g_2 outputRegistry = playerEngine2.t;
        w5.c_2 analyticsCollector = playerEngine2.r;
        CopyOnWriteArrayList registrations = outputRegistry.c.a;
        for (f6.c_2 registration : (CopyOnWriteArrayList<f6.c_2>) registrations) {
            if (registration.b == analyticsCollector) {
                registration.c = true;
                registrations.remove(registration);
            }
        }
        v5.w0 playerState = playerEngine2.V;
        if (playerState.p) {
            playerEngine2.V = playerState.a();
        }
        v5.w0 idleState = v5.a0_2.n(playerEngine2.V, 1);
        playerEngine2.V = idleState;
        v5.w0 resetState = idleState.c(idleState.b);
        playerEngine2.V = resetState;
        resetState.q = resetState.s;
        playerEngine2.V.r = 0L;
        w5.c_2 analyticsCollector2 = playerEngine2.r;
        q5.w_2 handlerWrapper = analyticsCollector2.h;
        q5.a_2.j(handlerWrapper);
        handlerWrapper.c(new a6.h_2(analyticsCollector2, 21));
        Surface surface = playerEngine2.M;
        // Nulled after release so that a second call does not release the same Surface again.
        if (surface != null) {
            surface.release();
            playerEngine2.M = null;
        }
        m9.p emptyCues = p5.c_2.b;
    }

    public final void seekTo(long positionMs) {
        // Example: -500 becomes 0. With a duration of 60000, 90000 becomes 60000.
        if (positionMs < 0L) {
            positionMs = 0L;
        }
        v5.a0_2 playerEngine = player;
        Long durMs = playerEngine.k();
        // There is no upper clamp when the duration is the marker value or is 0.
        if (durMs != -9223372036854775807L) {
            if (durMs > 0L && positionMs > durMs) {
                positionMs = durMs;
            }
        }
        playerEngine.q(positionMs);
        publishState();
    }

    public final void setPlaybackSpeed(float speed) {
        n5.g0_2 playbackParams = new n5.g0_2(speed);
        v5.a0_2 player = this.player;
        player.w();
        // Returns early when the parameters are equal, so no message is posted.
        if (player.V.o.equals(playbackParams)) {
            return;
        }
        v5.w0 newState = player.V.g(playbackParams);
        player.C++;
        // publishState is not called here. The published speed changes only at the next publish.
        player.l.s.a(4, playbackParams).b();
        player.u(newState, 0, false, 5, -9223372036854775807L, -1);
    }
}
