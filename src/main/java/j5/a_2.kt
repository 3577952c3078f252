// Hand-on for R8's name of androidx.lifecycle.viewmodel.CreationExtras.Empty.
package j5

import androidx.lifecycle.viewmodel.CreationExtras

object a_2 {
    @JvmField
    val b: CreationExtras = CreationExtras.Empty
}
