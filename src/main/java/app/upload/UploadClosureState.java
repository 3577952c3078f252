package app.upload;

/**
 * Closure outcomes; UploadClosureMapper.toClosureState produces only the two UPLOAD_CLOSED values.
 */
public enum UploadClosureState {
    GONE,
    UPLOAD_CLOSED,
    UPLOAD_CLOSED_ERROR
}
