/*
 * Immutable description of an available update, holding a target build and a download size, with
 * value equality over both fields.
 */
package app.update;

public final class UpdateOffer {

    public final Long targetBuild;
    public final long downloadSize;

    public UpdateOffer(long downloadSize, Long targetBuild) {
        this.targetBuild = targetBuild;
        this.downloadSize = downloadSize;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateOffer)) {
            return false;
        }
        UpdateOffer updateOffer = (UpdateOffer) obj;
        // targetBuild is a boxed Long compared with equals, so offers with the same build number
        // match even when they hold distinct Long objects.
        return this.targetBuild.equals(updateOffer.targetBuild) && this.downloadSize == updateOffer.downloadSize;
    }

    @Override
    public final int hashCode() {
        // Follows the same pattern as equals: for build 5 and size 10, the hash is 10 + 5*31 =
        // 165.
        return Long.hashCode(this.downloadSize) + this.targetBuild.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "UpdateOffer(targetBuild=" + this.targetBuild + ", downloadSize=" + this.downloadSize + ")";
    }
}
