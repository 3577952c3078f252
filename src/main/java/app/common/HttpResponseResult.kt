// The decompiled name of retrofit2.Response, as the type of a REST call's result.
package app.common

typealias HttpResponseResult = retrofit2.Response<*>
