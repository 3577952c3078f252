// model.UploadStatus, missing from the tree: a recording's server status (parseUploadStatus maps the wire strings).
package model

enum class UploadStatus {
    RECORDING,
    DRAFT,
    UPLOAD_COMPLETE,
    UPLOADING,
    POST_PROCESSING,
    PROCESSING_BLOCKED,
    COMPLETED,
    ERROR,
    UNKNOWN,
}
