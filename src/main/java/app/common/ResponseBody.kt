// The decompiled name of okhttp3.ResponseBody, as the body of a file download.
package app.common

typealias ResponseBody = okhttp3.ResponseBody
