/*
 * Names the three capture setups a recording can use.
 */
package app.audio;

public enum CaptureMode {
   SINGLE_SOURCE,
   LOOPBACK,
   HEADSET
}
