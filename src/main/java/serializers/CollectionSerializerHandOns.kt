// Hand-on for R8's names of kotlinx.serialization.internal.ArrayListSerializer (d_2, kind 0) and LinkedHashMapSerializer
// (g0_2): each hands on to the real library (ListSerializer / MapSerializer build those classes).
@file:JvmName("CollectionSerializerHandOns")

package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer

/** ArrayListSerializer(elementSerializer); every caller passes kind 0. */
fun d_2(elementSerializer: KSerializer<*>, kind: Int): KSerializer<*> = ListSerializer(elementSerializer)

/** LinkedHashMapSerializer(keySerializer, valueSerializer). */
fun g0_2(keySerializer: KSerializer<*>, valueSerializer: KSerializer<*>): KSerializer<*> = MapSerializer(keySerializer, valueSerializer)
