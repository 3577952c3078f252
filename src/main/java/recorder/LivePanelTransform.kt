// LivePanelTransform is the name recorder/HomeViewModel gives its live-feed combine transform (the live transcript, the
// user's notes and questions, the composer and the sending flag into one LiveFeedState). Its first-commit body is
// recorder/ReportStateSuspendLambda.java (a four-argument suspend lambda: Function5 with the continuation), to which
// this hands the call on.
package recorder

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST", "FunctionName")
internal fun LivePanelTransform(viewModel: HomeViewModel, completion: Continuation<*>?): suspend (Any?, Any?, Any?, Any?) -> LiveFeedState =
    ReportStateSuspendLambda(viewModel, completion as Continuation<Any?>?) as suspend (Any?, Any?, Any?, Any?) -> LiveFeedState
