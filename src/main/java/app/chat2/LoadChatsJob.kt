/*
 * Acts as a suspend lambda over a coroutine scope: invoking it ignores the scope and delegates to
 * run, which calls open or close on store by variant.
 */
package app.chat2

import z0.e1_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class LoadChatsJob(
    private val store: e1_2,
    completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    suspend fun run(){
        // Variant 3 opens the drawer; any other value closes it.
        if(variant == 3){
            store.open()
        }else{
            store.close()
        }
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
