/*
 * Holds a loaded transcript as a list of segments and a list of speakers, and compares, hashes and
 * prints instances by the contents of both lists.
 */
package app.document2;

import java.util.List;

public final class LoadedTranscript implements TranscriptSource {
    public final List segments;
    public final List<app.chat.TranscriptSpeaker> speakers;

    public LoadedTranscript(List segments, List speakers) {
        this.segments = segments;
        this.speakers = speakers;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadedTranscript)) return false;
        LoadedTranscript that = (LoadedTranscript) o;
        // Both lists must be non-null here and in hashCode; segments are compared first, then
        // speakers.
        if (!segments.equals(that.segments)) return false;
        return speakers.equals(that.speakers);
    }

    @Override
    public final int hashCode() {
        // The hash is the segments' hash times 31 plus the speakers' hash, which matches equals.
        int result = segments.hashCode();
        result = 31 * result + speakers.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        return "Loaded(segments=" + segments + ", speakers=" + speakers + ")";
    }
}
