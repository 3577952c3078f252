/*
 * Whether a recording is in progress; ordinals follow declaration order, IDLE 0 and RECORDING 1.
 */
package recorder;

public enum RecordingState {
    IDLE,
    RECORDING;
}
