// Hand-on for the renamed holder ActionDispatcher3 kind 7 builds (kind 28 of its merged class): the view's content
// capture session wrapped as androidx.core's ContentCaptureSessionCompat.
package capture

import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.core.view.contentcapture.ContentCaptureSessionCompat

@Suppress("UNUSED_PARAMETER")
fun CaptureSessionHolder(kind: Int, session: ContentCaptureSession, view: View): ContentCaptureSessionCompat =
    ContentCaptureSessionCompat.toContentCaptureSessionCompat(session, view)
