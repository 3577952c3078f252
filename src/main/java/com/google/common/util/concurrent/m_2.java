/*
 * Performs atomic field updates for o_2 futures and n_2 nodes through sun.misc.Unsafe. The static
 * block obtains Unsafe, falling back to a privileged action when getUnsafe throws
 * SecurityException, then resolves offsets of o_2's waiters, listeners and value and n_2's a and
 * b. Methods a, b and c compare-and-swap listeners, value and waiters through helper swaps; d and
 * e replace the listeners or waiters list with its tombstone and return the previous one; f and g
 * write n_2 fields b and a directly.
 */
package com.google.common.util.concurrent;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import logging.PreconditionLogger;

import sun.misc.Unsafe;

import util.Checks;

public final class m_2 extends a_2 {
    public static final Unsafe a;
    public static final long c;
    public static final long b;
    public static final long d;
    public static final long e;
    public static final long f;

    static {
        Unsafe unsafe = null;
        Unsafe resolvedUnsafe = null;
        long waitersOffset = 0L;
        long listenersOffset = 0L;
        long valueOffset = 0L;
        long threadOffset = 0L;
        long nextOffset = 0L;
        block1: {
            try {
                try {
                    unsafe = Unsafe.getUnsafe();
                } catch (SecurityException securityException) {
                    try {
                        unsafe = (Unsafe) AccessController.doPrivileged(new l_2());
                    } catch (PrivilegedActionException privilegedActionException) {
                        Checks.fail("Could not initialize intrinsics", privilegedActionException.getCause());
                        // If Checks.fail returns, the break skips the lookups, so every offset
                        // stays 0 and a stays null.
                        break block1;
                    }
                }
                waitersOffset = unsafe.objectFieldOffset(o_2.class.getDeclaredField("waiters"));
                listenersOffset = unsafe.objectFieldOffset(o_2.class.getDeclaredField("listeners"));
                valueOffset = unsafe.objectFieldOffset(o_2.class.getDeclaredField("value"));
                threadOffset = unsafe.objectFieldOffset(n_2.class.getDeclaredField("a"));
                nextOffset = unsafe.objectFieldOffset(n_2.class.getDeclaredField("b"));
                // Set only after all five offsets resolve, so a NoSuchFieldException leaves a
                // null.
                resolvedUnsafe = unsafe;
            } catch (NoSuchFieldException noSuchFieldException) {
                PreconditionLogger.log(noSuchFieldException);
            }
        }
        // Offsets not resolved before a failure keep their default values.
        c = waitersOffset;
        b = listenersOffset;
        d = valueOffset;
        e = threadOffset;
        f = nextOffset;
        a = resolvedUnsafe;
    }

    @Override
    public final boolean a(o_2 future, e_2 expect, e_2 update) {
        return j.a(a, future, b, expect, update);
    }

    @Override
    public final boolean b(o_2 future, Object expect, Object update) {
        return k_2.a(a, future, d, expect, update);
    }

    @Override
    public final boolean c(o_2 future, n_2 expect, n_2 update) {
        return i_2.a(a, future, c, expect, update);
    }

    @Override
    public final e_2 d(o_2 future) {
        e_2 old;
        e_2 tombstone;
        do {
            old = future.listeners;
            tombstone = e_2.d;
            // When the tombstone is already there it is returned without a swap, so a repeated
            // call yields the tombstone, not a list.
            if (tombstone == old) break;
        } while (!a(future, old, tombstone));
        return old;
    }

    @Override
    public final n_2 e(o_2 future) {
        n_2 old;
        n_2 tombstone;
        do {
            old = future.waiters;
            tombstone = n_2.c;
            if (tombstone == old) break;
        } while (!c(future, old, tombstone));
        return old;
    }

    @Override
    public final void f(n_2 waiter, n_2 next) {
        // putObject is a plain, non-volatile store with no ordering guarantee of its own.
        a.putObject(waiter, f, next);
    }

    @Override
    public final void g(n_2 waiter, Thread thread) {
        a.putObject(waiter, e, thread);
    }
}
