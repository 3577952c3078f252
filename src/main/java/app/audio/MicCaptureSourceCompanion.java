// MicCaptureSource's companion object (R8 kept only the instance; no member is called).
package app.audio;

public final class MicCaptureSourceCompanion {
}
