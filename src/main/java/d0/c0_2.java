// Hand-on for R8's name of androidx.compose.foundation.lazy.LazyListStateKt.
package d0;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.LazyListStateKt;
import androidx.compose.runtime.Composer;

public final class c0_2 {
    private c0_2() {
    }

    /** rememberLazyListState() (first item 0, offset 0). */
    public static LazyListState a(Composer composer) {
        return LazyListStateKt.rememberLazyListState(0, 0, composer, 0, 3);
    }
}
