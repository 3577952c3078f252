@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "OPT_IN_USAGE_ERROR", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")
// Hand-on: R8's name of Compose UI's SessionMutex.Session (internal in the library): a = job, b = value.
package u1

import kotlinx.coroutines.Job

internal typealias s_2 = androidx.compose.ui.SessionMutex.Session<Any?>

internal val s_2.a: Job get() = job
internal val s_2.b: Any? get() = value
