// Hand-on: R8's name of kotlinx.coroutines.channels.ProducerScope, as the merged suspend lambdas read it.
package bb

typealias s_2 = kotlinx.coroutines.channels.ProducerScope<Any?>
