/*
 * Value key made of three longs, with equality and hashing over all three. Two keys with the same
 * fileId and revision but localSeq 4 and 5 are therefore different map keys.
 */
package app.sync;

import q5.HashUtil;

public final class PreviewKey {
    public final long fileId;
    public final long revision;
    public final long localSeq;

    public PreviewKey(long fileId, long revision, long localSeq) {
        this.fileId = fileId;
        this.revision = revision;
        this.localSeq = localSeq;
    }

    @Override
    public final int hashCode() {
        // Mixes in exactly the three fields that equals compares, so equal keys always get equal
        // hashes.
        return Long.hashCode(this.localSeq) + HashUtil.combineHash(this.revision, Long.hashCode(this.fileId) * 31, 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PreviewKey)) {
            return false;
        }
        PreviewKey previewKey = (PreviewKey) obj;
        return this.fileId == previewKey.fileId && this.revision == previewKey.revision && this.localSeq == previewKey.localSeq;
    }

    @Override
    public final String toString() {
        // revision and localSeq are appended after the text that beginText builds from the prefix,
        // the separator and fileId.
        return HashUtil.beginText("PreviewKey(fileId=", ", revision=", this.fileId).append(this.revision).append(", localSeq=").append(this.localSeq).append(")")
                .toString();
    }
}
