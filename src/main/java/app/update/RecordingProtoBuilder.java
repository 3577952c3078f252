package app.update;

/**
 * Written from its caller: the companion of StoreUpdateController (the name its static field
 * gives it). It has no members.
 */
final class RecordingProtoBuilder {
}
