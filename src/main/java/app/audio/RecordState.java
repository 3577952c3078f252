/*
 * Three recorder states, with no behavior attached in this enum.
 */
package app.audio;

public enum RecordState {
   IDLE,
   RECORDING,
   UPLOAD_ONLY
}
