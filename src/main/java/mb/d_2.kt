// Hand-on for R8's merged collection-serializer class, kind 0 = kotlinx.serialization.internal.ArrayListSerializer:
// hands on to the real library (ListSerializer builds that class).
@file:JvmName("CollectionSerializers")

package mb

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer

/** ArrayListSerializer(elementSerializer); every caller passes kind 0. */
fun d_2(elementSerializer: KSerializer<*>, kind: Int): KSerializer<*> = ListSerializer(elementSerializer)
