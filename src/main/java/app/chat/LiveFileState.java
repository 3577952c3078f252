/*
 * Immutable state of one live-transcribed file. It holds the file's status, the segments and last
 * id taken from a snapshot, further segments held in a map keyed by Long, and the last record id
 * seen. Equality and hashing cover all five fields, so two states match only when every part
 * matches.
 */
package app.chat;

import app.text.StringBuilders;
import app.util.HashUtil;
import java.util.List;
import java.util.Map;

public final class LiveFileState {

	public final LiveFileStatus state;
	public final List<LiveTranscriptSegment> snapshotSegments;
	/**
	 * Kept separate from lastSeenRecordId; the two ids are compared independently in equals.
	 */
	public final long snapshotLastId;
	public final Map<Long, LiveTranscriptSegment> eventSegments;
	public final long lastSeenRecordId;

	public LiveFileState(LiveFileStatus state, List<LiveTranscriptSegment> snapshotSegments, long snapshotLastId, Map<Long, LiveTranscriptSegment> eventSegments, long lastSeenRecordId) {
		this.state = state;
		this.snapshotSegments = snapshotSegments;
		this.snapshotLastId = snapshotLastId;
		this.eventSegments = eventSegments;
		this.lastSeenRecordId = lastSeenRecordId;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (other instanceof LiveFileState) {
				LiveFileState that = (LiveFileState) other;
				// The status is an enum constant, so identity comparison is enough here; the list
				// and the map compare by content.
				if (this.state == that.state && this.snapshotSegments.equals(that.snapshotSegments) && this.snapshotLastId == that.snapshotLastId && this.eventSegments.equals(that.eventSegments) && this.lastSeenRecordId == that.lastSeenRecordId) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}

	@Override
	public final int hashCode() {
		// The fields are folded in declaration order, each step multiplying by 31. These are the
		// same fields equals compares, so equal states hash alike.
		int hash = this.state.hashCode();
		hash = StringBuilders.hashCombine(hash * 31, 31, this.snapshotSegments);
		hash = HashUtil.hashLong(this.snapshotLastId, hash, 31);
		hash = (hash + this.eventSegments.hashCode()) * 31;
		return hash + Long.hashCode(this.lastSeenRecordId);
	}

	@Override
	public final String toString() {
		return "LiveFileState(state=" + this.state + ", snapshotSegments=" + this.snapshotSegments + ", snapshotLastId=" + this.snapshotLastId + ", eventSegments=" + this.eventSegments + ", lastSeenRecordId=" + this.lastSeenRecordId + ")";
	}
}
