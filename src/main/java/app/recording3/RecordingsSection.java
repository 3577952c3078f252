/*
 * Value holder pairing a RecordingProto bucket with its list of rows; it is compared, hashed and
 * printed by both fields.
 */
package app.recording3;

import java.util.List;

public final class RecordingsSection {
    public final RecordingProto bucket;
    public final List rows;

    public RecordingsSection(RecordingProto recordingProto, List list) {
        this.bucket = recordingProto;
        this.rows = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingsSection)) {
            return false;
        }
        RecordingsSection recordingsSection = (RecordingsSection) obj;
        // Both fields are compared with equals, so a null field on this object throws here.
        // hashCode uses the same two fields, which keeps it consistent with equals.
        return this.bucket.equals(recordingsSection.bucket) && this.rows.equals(recordingsSection.rows);
    }

    public int hashCode() {
        return this.rows.hashCode() + (this.bucket.hashCode() * 31);
    }

    public String toString() {
        RecordingProto recordingProto = this.bucket;
        List list = this.rows;
        return "RecordingsSection(bucket=" + recordingProto + ", rows=" + list + ")";
    }
}
