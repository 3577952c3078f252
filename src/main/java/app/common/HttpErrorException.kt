// The REST error type, for a response that was not successful (ApiRequestExecutor wraps it); callers import it as
// app.common.HttpErrorException (also aliased as ApiHttpException). It is retrofit's HttpException with the
// status code readable as `code`, as the callers read it.
package app.common

class HttpErrorException(response: retrofit2.Response<*>) : retrofit2.HttpException(response) {
    val code: Int get() = code()
}
