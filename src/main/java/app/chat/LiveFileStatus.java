/*
 * The three statuses a live-transcribed file can have: in progress, complete, error.
 */
package app.chat;

public enum LiveFileStatus {
	IN_PROGRESS,
	COMPLETE,
	ERROR;

	public static final LiveFileStatusCompanion Companion = new LiveFileStatusCompanion();

	private LiveFileStatus() {
	}
}
