/*
 * Draws one of three small composables, chosen by variant, each driven only by the paused flag.
 * Variant 0 draws a 20 dp icon whose image and accessibility label switch between resume and
 * pause. Variant 1 shows the library status indicator, and any other variant shows the theme
 * indicator. The composer calls each instance as a Function2, passing itself and its changed
 * flags.
 */
package recorder;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import common.CommonComponents;
import app.common.CommonUtils;

import app.ui3.UiHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.recording3.LibraryComposablesKt;

import ru.valvitro.recorder.R;

import app.brand.ThemeDefaults;

public final class PauseResumeButton implements Function2 {
    /**
     * Selects the branch in invoke; the one-argument constructor fixes it at 0.
     */
    public final int variant;
    public final boolean isPaused;

    public PauseResumeButton(boolean isPaused) {
        variant = 0;
        this.isPaused = isPaused;
    }

    public PauseResumeButton(boolean isPaused, int changedFlags, int variant) {
        this.variant = variant;
        this.isPaused = isPaused;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (variant) {
            case 0:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    int flags = (Integer) changedFlags;
                    // The body runs only when the composer cannot skip this group; otherwise the
                    // earlier output is kept by skipping to the group end.
                    if (composerImpl.shouldExecute(flags & 1, (flags & 3) != 2)) {
                        boolean paused = this.isPaused;
                        // When paused the icon offers resume, otherwise pause. The label comes
                        // from the matching string resource, so screen readers describe the action
                        // the button performs.
                        IconKt.Icon(paused ? UiHelpers.getResumeIcon() : CommonComponents.getPauseIcon(),
                                CommonUtils.stringResource(paused ? R.string.recording_resume : R.string.recording_pause, composerImpl),
                                SizeKt.size(Modifier.Companion, 20), 0L, composerImpl, 384, 8);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    LibraryComposablesKt.StatusIndicator(ComposablesKt.updateChangedFlags(1), composerImpl, this.isPaused);
                    break;
                }
            default:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    ((Integer) changedFlags).getClass();
                    ThemeDefaults.Indicator(ComposablesKt.updateChangedFlags(49), composerImpl, this.isPaused);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
