/*
 * Callback that calls AppNavigationKt.MainContent again for the stored view model with the
 * Composer it is given. All kinds run the same code, and the changed argument is never read; the
 * flags stored at construction are used instead.
 */
package app.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes {@code MainContent} for the view model with updated changed flags.
 */
public final class SectionRenderer implements Function2 {

    public final int kind;
    public final AppViewModel host;
    /**
     * Changed flags captured at construction; invoke reads only this field, never its own second
     * argument.
     */
    public final int flags;

    public SectionRenderer(AppViewModel host, int flags, int kind) {
        this.kind = kind;
        this.host = host;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 to 3 and default are identical, so a new kind needs no new case.
        switch (this.kind) {
            case 0: {
                // Bit 0 is set before the flags reach d1.r_2.B: stored flags of 6 become 7, and 7
                // stays 7.
                int key0 = d1.r_2.B(this.flags | 1);
                AppNavigationKt.MainContent(this.host, (androidx.compose.runtime.Composer) composer, key0);
                return Unit.INSTANCE;
            }
            case 1: {
                int key2 = d1.r_2.B(this.flags | 1);
                AppNavigationKt.MainContent(this.host, (androidx.compose.runtime.Composer) composer, key2);
                return Unit.INSTANCE;
            }
            case 2: {
                int key3 = d1.r_2.B(this.flags | 1);
                AppNavigationKt.MainContent(this.host, (androidx.compose.runtime.Composer) composer, key3);
                return Unit.INSTANCE;
            }
            case 3: {
                int key4 = d1.r_2.B(this.flags | 1);
                AppNavigationKt.MainContent(this.host, (androidx.compose.runtime.Composer) composer, key4);
                return Unit.INSTANCE;
            }
            default: {
                int key5 = d1.r_2.B(this.flags | 1);
                AppNavigationKt.MainContent(this.host, (androidx.compose.runtime.Composer) composer, key5);
                return Unit.INSTANCE;
            }
        }
    }
}
