// Hand-on for R8's merged class of static helpers o5.b_2: the members callers here use, each handing on to the library.
package o5;

import com.google.common.base.Strings;

public final class b_2 {
    private b_2() {
    }

    /** Guava Strings.lenientFormat(template, arg). */
    public static String A(String template, Object arg) {
        return Strings.lenientFormat(template, arg);
    }

    /** ViewModelKt.viewModel(modelClass, owner, key = null, factory, extras). */
    public static androidx.lifecycle.ViewModel N(kotlin.reflect.KClass modelClass, androidx.lifecycle.ViewModelStoreOwner owner,
            androidx.lifecycle.ViewModelProvider.Factory factory, androidx.lifecycle.viewmodel.CreationExtras extras,
            androidx.compose.runtime.Composer composer) {
        return androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(modelClass, owner, null, factory, extras, composer, 0, 0);
    }

    /** LazyDslKt.LazyColumn(modifier, state, contentPadding, ..., content) with R8's argument order; [defaults] is its mask. */
    public static void a(int changed, int defaults, androidx.compose.foundation.lazy.LazyListState state,
            androidx.compose.foundation.layout.PaddingValues contentPadding, androidx.compose.foundation.layout.Arrangement.Vertical arrangement,
            androidx.compose.runtime.Composer composer, kotlin.jvm.functions.Function1 content, androidx.compose.ui.Alignment.Horizontal alignment,
            androidx.compose.ui.Modifier modifier, androidx.compose.foundation.gestures.FlingBehavior fling,
            androidx.compose.foundation.OverscrollEffect overscroll, boolean reverseLayout) {
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout, arrangement, alignment, fling,
                true, overscroll, content, composer, changed, defaults);
    }

    /** CoroutineContext.plus(other) (R8's static form of the interface's default method). */
    public static kotlin.coroutines.CoroutineContext D(kotlin.coroutines.CoroutineContext context, kotlin.coroutines.CoroutineContext other) {
        return context.plus(other);
    }
}
