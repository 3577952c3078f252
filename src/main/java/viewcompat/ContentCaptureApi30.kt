// Hand-on for the renamed content-capture helper ActionDispatcher3 kind 7 calls: each member hands on to androidx.core.
package viewcompat

import android.view.View
import androidx.core.view.ViewCompat

object ContentCaptureApi30 {
    /** The view takes part in content capture (API 30 and above). */
    fun enable(view: View) = ViewCompat.setImportantForContentCapture(view, View.IMPORTANT_FOR_CONTENT_CAPTURE_YES)
}
