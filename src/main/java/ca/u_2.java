// Hand-on for R8's name of kotlin.collections.EmptyList: the field callers read.
package ca;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class u_2 {
    private u_2() {
    }

    /** The empty read-only list (EmptyList.INSTANCE). */
    public static final List l = CollectionsKt.emptyList();
}
