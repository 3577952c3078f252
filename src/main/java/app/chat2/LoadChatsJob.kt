package app.chat2

import z0.e1_2
import z0.f1_2

class LoadChatsJob(
    private val variant: Int,
    private val store: e1_2
) {
    suspend fun run(){
        // Variant 3 goes through e1_2.a with f1_2.Open; any other value calls store.b().
        if(variant == 3){
            e1_2.a(store, f1_2.Open, store.d)
        }else{
            store.b()
        }
    }
}
