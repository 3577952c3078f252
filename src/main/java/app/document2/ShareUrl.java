/*
 * Effect carrying a url to share, equal and hashed by the url string alone; url must not be null.
 */
package app.document2;

import q5.d_2;

public final class ShareUrl implements DetailEffect {
    public final String url;

    public ShareUrl(String url) {
        this.url = url;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShareUrl) {
                ShareUrl that = (ShareUrl) obj;
                // Separate instances with the same url are equal.
                if (this.url.equals(that.url)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        return d_2.o("ShareUrl(url=", this.url, ")");
    }
}
