/*
 * Effect asking to share text as a named file; equality and hashing use fileName and text only.
 */
package app.document2;

public final class ShareFile implements DetailEffect {
    public final String fileName;
    public final String text;

    public ShareFile(String fileName, String text) {
        this.fileName = fileName;
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ShareFile) {
                ShareFile that = (ShareFile) obj;
                if (this.fileName.equals(that.fileName) && this.text.equals(that.text)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A fixed constant is mixed in between the two fields. It is the same for every instance,
        // so it never changes which objects hash alike.
        return this.text.hashCode() + ((this.fileName.hashCode() * 31 + 817335912) * 31);
    }

    public final String toString() {
        // mimeType is printed as the literal text/plain and is not read from any field.
        return "ShareFile(fileName=" + this.fileName + ", mimeType=" + "text/plain"
                + ", text=" + this.text + ")";
    }
}
