// app.audio.RecorderServiceCompanion, missing from the tree: the type of RecorderService.Companion, holding the
// service's one set of action names (ru.valvitro.recorder.action.*) and the extras START_RECORDING reads.
package app.audio;

public class RecorderServiceCompanion {
    public static final String ACTION_START = "ru.valvitro.recorder.action.START_RECORDING";
    public static final String ACTION_STOP = "ru.valvitro.recorder.action.STOP_RECORDING";
    public static final String ACTION_PAUSE = "ru.valvitro.recorder.action.PAUSE_RECORDING";
    public static final String ACTION_RESUME = "ru.valvitro.recorder.action.RESUME_RECORDING";
    public static final String ACTION_CANCEL = "ru.valvitro.recorder.action.CANCEL_RECORDING";
    public static final String ACTION_START_UPLOAD_ONLY = "ru.valvitro.recorder.action.START_UPLOAD_ONLY";

    public static final String EXTRA_CAPTURE_MODE = "ru.example.recorder.extra.CAPTURE_MODE";
    public static final String EXTRA_MP_RESULT_CODE = "ru.example.recorder.extra.MP_RESULT_CODE";
    public static final String EXTRA_MP_DATA = "ru.example.recorder.extra.MP_DATA";

    /** The id of the recording notification. */
    public static final int NOTIFICATION_ID = 17153;

    public static final String CHANNEL_ID = "recording";

    /** Bytes each read of the record loop asks for: 20 ms of 48 kHz stereo 16-bit PCM. */
    public static final int LOOP_BUFFER_BYTES = 3840;

    /** The AudioRecord buffer, in bytes, that the capture sources are opened with. */
    public static final int SOURCE_BUFFER_BYTES = 15360;

    /** The name of a recording's file in its folder recordingsDir/ms. */
    public static String fileNameFor(long startTimeMs) {
        return "rec_" + startTimeMs + ".ogg";
    }
}
