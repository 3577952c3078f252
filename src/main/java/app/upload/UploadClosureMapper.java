package app.upload;

import galsaria.CcRecorder;

/**
 * Maps a server recording proto to an UploadClosureState, reporting whether its status has reached
 * a terminal point.
 */
public final class UploadClosureMapper {

    private UploadClosureMapper() {
    }

    /**
     * Exactly five statuses count as terminal, and every other value gives false.
     */
    public static final boolean isTerminalStatus(CcRecorder.RecordingStatusProto recordingStatusProto) {
        switch (recordingStatusProto) {
            case RECORDING_STATUS_UPLOAD_COMPLETE:
            case RECORDING_STATUS_POST_PROCESSING:
            case RECORDING_STATUS_COMPLETED:
            case RECORDING_STATUS_PROCESSING_BLOCKED:
            case RECORDING_STATUS_ERROR:
                return true;
            default:
                return false;
        }
    }

    /**
     * For example, POST_PROCESSING gives UPLOAD_CLOSED and ERROR gives UPLOAD_CLOSED_ERROR. A
     * missing or non-terminal status gives null, and this method never returns GONE.
     */
    public static final UploadClosureState toClosureState(CcRecorder.RecordingInfoProto recordingInfoProto) {
        if (!recordingInfoProto.hasStatus() || !isTerminalStatus(recordingInfoProto.getStatus())) {
            return null;
        }
        if (recordingInfoProto.getStatus() == CcRecorder.RecordingStatusProto.RECORDING_STATUS_ERROR) {
            return UploadClosureState.UPLOAD_CLOSED_ERROR;
        }
        return UploadClosureState.UPLOAD_CLOSED;
    }
}
