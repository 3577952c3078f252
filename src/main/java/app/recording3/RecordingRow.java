/*
 * Entry in a recordings list that can report its timestamp as an Instant.
 */
package app.recording3;

import java.time.Instant;

public interface RecordingRow {
    Instant timestamp();
}
