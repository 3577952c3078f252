/*
 * Pairs a RecordingDocument with its DocumentContent as one value that is equal only when both
 * parts are equal.
 */
package app.document2;

import app.chat.RecordingDocument;

public final class DocumentSectionState {
    public final RecordingDocument meta;
    public final DocumentContent content;

    public DocumentSectionState(RecordingDocument recordingDocument, DocumentContent documentContent) {
        this.meta = recordingDocument;
        this.content = documentContent;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DocumentSectionState) {
                DocumentSectionState that = (DocumentSectionState) obj;
                if (this.meta.equals(that.meta) && this.content.equals(that.content)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Computed as meta.hashCode() * 31 + content.hashCode(). Both parts must be non-null,
        // because equals and hashCode call into them.
        return this.content.hashCode() + (this.meta.hashCode() * 31);
    }

    public final String toString() {
        return "DocumentSectionState(meta=" + this.meta + ", content=" + this.content + ")";
    }
}
