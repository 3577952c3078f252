/*
 * Starts a capture when invoked, choosing one of four routes from flags fixed at construction and
 * the current UI state. A permission request comes first while the screen is Idle and the
 * permissions are not yet granted. Otherwise the projection flag sends the user to the system
 * screen-capture consent through the second launcher. Without that flag, the recorder model starts
 * directly in headset or single-source mode, and every path returns Unit.
 */
package recorder;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import app.audio.CaptureMode;
import kotlin.jvm.functions.Function0;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;

public final class CaptureStarter implements Function0<Object> {
    public final boolean alreadyGranted;
    public final ActivityResultLauncher permissionLauncher;
    public final String[] permissions;
    public final boolean useProjection;
    public final Context context;
    public final ActivityResultLauncher projectionLauncher;
    public final boolean headset;
    public final HomeViewModel recorder;
    public final MutableState state;

    public CaptureStarter(boolean z, ActivityResultLauncher resultLauncher, String[] strArr, boolean z2, Context context, ActivityResultLauncher resultLauncher2, boolean z3, HomeViewModel homeViewModel, MutableState mutableState) {
        this.alreadyGranted = z;
        this.permissionLauncher = resultLauncher;
        this.permissions = strArr;
        this.useProjection = z2;
        this.context = context;
        this.projectionLauncher = resultLauncher2;
        this.headset = z3;
        this.recorder = homeViewModel;
        this.state = mutableState;
    }

    @Override // app.functions.ActionFunction
    public final Object invoke() {
        // Both conditions must hold: outside the Idle state a missing grant does not trigger a
        // request, and control falls through to the later branches.
        if (((HomeUiState) this.state.getValue()) instanceof Idle && !this.alreadyGranted) {
            this.permissionLauncher.launch(this.permissions);
        } else if (this.useProjection) {
            MediaProjectionManager projectionManager = this.context.getSystemService(MediaProjectionManager.class);
            // When the system service lookup yields null, nothing is launched and the call still
            // returns Unit.
            if (projectionManager != null) {
                Intent captureIntent = projectionManager.createScreenCaptureIntent();
                this.projectionLauncher.launch(captureIntent);
            }
        } else if (this.headset) {
            this.recorder.onRecordClick(CaptureMode.HEADSET, null, null);
        } else {
            this.recorder.onRecordClick(CaptureMode.SINGLE_SOURCE, null, null);
        }
        return Unit.INSTANCE;
    }
}
