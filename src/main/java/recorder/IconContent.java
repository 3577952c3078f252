/*
 * Renders an icon button from a shared repository argument as a composable callback, with the
 * variant chosen by an integer kind fixed at construction. Each call first asks the Composer
 * whether the body must run. If so, it calls IconButtonComposable.render with null second and
 * third arguments; otherwise it skips to the end of the current group.
 */
package recorder;

import app.functions.SuspendFunction2;
import app.theme.IconButtonComposable;
import app.theme.RecordingRepository;
import app.ui2.Composer;
import app.util.Unit;

public final class IconContent implements SuspendFunction2 {
    /**
     * Kinds 1 and 2 pass 6 as render's fifth argument, while kinds 0, 3 and 4 and any other value
     * pass 0; the last argument is 6 in every case.
     */
    public final int kind;
    public final RecordingRepository theme;

    public IconContent(RecordingRepository recordingRepository, int i) {
        this.kind = i;
        this.theme = recordingRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    // The first argument is bit 0 of the changed mask, and the second is false
                    // only when its low two bits equal 2: changed 2 gives (0, false), changed 3
                    // gives (1, true) and changed 0 gives (0, true).
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        IconButtonComposable.render(this.theme, null, null, composer, 0, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        IconButtonComposable.render(this.theme, null, null, composer, 6, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        IconButtonComposable.render(this.theme, null, null, composer, 6, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        IconButtonComposable.render(this.theme, null, null, composer, 0, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        IconButtonComposable.render(this.theme, null, null, composer, 0, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Any kind outside 0 to 4 lands here and behaves exactly like kind 0.
            default:
                {
                    Composer composer = (Composer) obj;
                    int changed = (Integer) obj2;
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        IconButtonComposable.render(this.theme, null, null, composer, 0, 6);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
