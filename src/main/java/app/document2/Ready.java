/*
 * Value holding a uri and whether it is local; it implements FetchPageBlock and compares by both
 * fields.
 */
package app.document2;

public final class Ready implements FetchPageBlock {
    public final String uri;
    public final boolean isLocal;

    public Ready(String uri, boolean isLocal) {
        this.uri = uri;
        this.isLocal = isLocal;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Ready) {
                Ready that = (Ready) obj;
                if (this.uri.equals(that.uri) && this.isLocal == that.isLocal) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the same uri hashes
        // differently when local and when not.
        return Boolean.hashCode(this.isLocal) + (this.uri.hashCode() * 31);
    }

    public final String toString() {
        return "Ready(uri=" + this.uri + ", isLocal=" + this.isLocal + ")";
    }
}
