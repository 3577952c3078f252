/*
 * Effect carrying a URL to share; two instances are equal exactly when their URL strings are
 * equal.
 */
package app.recording3;

public final class ShareUrl implements LibraryEffect {
    public final String url;

    public ShareUrl(String str) {
        this.url = str;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShareUrl) && this.url.equals(((ShareUrl) obj).url);
        }
        return true;
    }

    public int hashCode() {
        // The hash depends on url alone, matching equals.
        return this.url.hashCode();
    }

    public String toString() {
        String str = this.url;
        return "ShareUrl(url=" + str + ")";
    }
}
