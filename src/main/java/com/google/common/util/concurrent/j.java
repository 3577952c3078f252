package com.google.common.util.concurrent;

import sun.misc.Unsafe;

public abstract class j {
    /** Retries the swap as long as the field still holds the expected value. */
    public static boolean a(Unsafe unsafe, o_2 future, long offset, e_2 expect, e_2 update) {
        do {
            if (unsafe.compareAndSwapObject(future, offset, expect, update)) {
                return true;
            }
        } while (unsafe.getObject(future, offset) == expect);
        // The field holds a different value, so another thread changed it first.
        return false;
    }
}
