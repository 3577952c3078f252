// The decompiled name of retrofit2.HttpException (built from a retrofit2.Response).
package app.common

typealias HttpErrorException = retrofit2.HttpException
