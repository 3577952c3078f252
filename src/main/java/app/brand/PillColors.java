/*
 * Groups one PillColor per status, seven in all, with equality and hashing that delegate to each
 * PillColor.
 */
package app.brand;

/** Per-status pill colors. */
public final class PillColors {
    public final PillColor done;
    public final PillColor processing;
    public final PillColor uploading;
    public final PillColor recording;
    public final PillColor draft;
    public final PillColor blocked;
    public final PillColor error;

    /**
     * Fields are stored without null checks; equals and hashCode call methods on this object's
     * fields, so each must be non-null for those to work, while toString tolerates null through
     * string concatenation.
     */
    public PillColors(PillColor done, PillColor processing, PillColor uploading, PillColor recording,
            PillColor draft, PillColor blocked, PillColor error) {
        this.done = done;
        this.processing = processing;
        this.uploading = uploading;
        this.recording = recording;
        this.draft = draft;
        this.blocked = blocked;
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        // The same object returns true at once; otherwise the argument must be a PillColors whose
        // seven colors all equal this one's, checked from done to error, and any failure falls
        // through to false.
        if (this != o) {
            if (o instanceof PillColors) {
                PillColors other = (PillColors) o;
                if (done.equals(other.done) && processing.equals(other.processing)
                        && uploading.equals(other.uploading) && recording.equals(other.recording)
                        && draft.equals(other.draft) && blocked.equals(other.blocked)
                        && error.equals(other.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier fold as BrandTokens, over the seven PillColor hashes from done to
        // error.
        int result = done.hashCode() * 31;
        result = (processing.hashCode() + result) * 31;
        result = (uploading.hashCode() + result) * 31;
        result = (recording.hashCode() + result) * 31;
        result = (draft.hashCode() + result) * 31;
        result = (blocked.hashCode() + result) * 31;
        return error.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "PillColors(done=" + done + ", processing=" + processing + ", uploading=" + uploading
                + ", recording=" + recording + ", draft=" + draft + ", blocked=" + blocked + ", error=" + error
                + ")";
    }
}
