// Hand-on for R8's name of kotlin.collections.CollectionsKt (CollectionsKt__MutableCollectionsKt): each member calls
// the real library.
package ca;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class q_2 {
    private q_2() {
    }

    /** CollectionsKt.removeLast(list): the back-stack pop. */
    public static <T> T X(List<T> list) {
        return CollectionsKt.removeLast(list);
    }
}
