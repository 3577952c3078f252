// Written from its callers: R8's merged composable-lambda class app.compose.ComposeSwitchLambda(captured, kind), the
// Function2 (Composer, changed) content lambdas. Only kind 15 is written: MainActivity's content
// (ComposeSwitchLambda(activity, 15)), the app's root (AppRootKt.AppRoot). Kinds 22 (the chat drawer's title,
// app/ui/compose/ComposeLambda) and 23 (the status pill's label, app/chat/state/LibraryComponents) belong to files not
// yet built; any other kind throws.
package app.compose;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeSwitchLambda implements Function2<Composer, Integer, Unit> {
    public final Object captured;
    public final int kind;

    public ComposeSwitchLambda(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        switch (kind) {
            case 15:
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    AppRootKt.AppRoot((ComponentActivity) captured, composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ComposeSwitchLambda kind " + kind + " is not written");
        }
    }
}
