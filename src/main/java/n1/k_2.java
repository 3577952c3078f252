// Hand-on for R8's name of androidx.compose.runtime.internal.ComposableLambdaKt: each member calls the real library.
package n1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class k_2 {
    private k_2() {
    }

    /** ComposableLambdaKt.rememberComposableLambda(key, tracked = true, block). */
    public static ComposableLambda d(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
