// Written from its implementer (app/di/AppScope, Hilt's ServiceComponent): the recorder service's members injector,
// RecorderService.GeneratedInjector (Hilt's RecorderService_GeneratedInjector), under the name app/di gives it.
package app.audio;

import ru.valvitro.recorder.audio.RecorderService;

public interface AudioHook extends RecorderService.GeneratedInjector {
}
