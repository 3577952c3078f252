/*
 * Immutable value pairing downloadedBytes with totalBytes as a ChannelTask, with equality, hash
 * and text form all built from just those two counts.
 */
package app.update;

import util.HashUtil;

public final class Downloading implements ChannelTask {
    public final long downloadedBytes;
    public final long totalBytes;

    public Downloading(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        Downloading downloading = (Downloading) obj;
        return this.downloadedBytes == downloading.downloadedBytes && this.totalBytes == downloading.totalBytes;
    }

    @Override
    public final int hashCode() {
        // downloadedBytes is weighted by 31 so the two counts are not interchangeable: (1, 2)
        // hashes to 1*31 + 2 = 33, while (2, 1) gives 2*31 + 1 = 63.
        return Long.hashCode(this.totalBytes) + Long.hashCode(this.downloadedBytes) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashUtil.builderOf("Downloading(downloadedBytes=", ", totalBytes=", this.downloadedBytes);
        return HashUtil.finishBuilder(this.totalBytes, ")", builder);
    }
}
