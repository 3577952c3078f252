// Hand-on for an R8 outline the callers name app.util.logFailure: logs a warning made of a message and a detail.
package app.util

import android.util.Log

fun logFailure(message: String, detail: String?, tag: String) {
    Log.w(tag, message + detail)
}
