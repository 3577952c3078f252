// The result of loading one recording's transcript, as the state classes beside it implement it (Loaded, Loading, NotReady, Failed).
package app.chat;

public interface RecordingResult {
}
