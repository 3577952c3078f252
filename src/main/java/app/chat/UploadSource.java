/*
 * Upload contract: upload a batch list, mark a list uploaded with a nullable Long, or upload one
 * chunk.
 */
package app.chat;

import continuations.ContinuationImpl;
import java.util.List;

public interface UploadSource {
    Object uploadBatch(List list, ContinuationImpl continuation);

    Object markUploaded(List list, Long l, ContinuationImpl continuation);

    Object uploadChunk(Long l, String str, ContinuationImpl continuation);
}
