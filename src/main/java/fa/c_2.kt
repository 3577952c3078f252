// Hand-on: R8's name of kotlin.coroutines.Continuation (the completion type of the merged suspend lambdas).
package fa

typealias c_2 = kotlin.coroutines.Continuation<Any?>
