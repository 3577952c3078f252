// Hand-on for BuiltinSerializersKt.getNullable imported by its R8 name (`x.serializer().d0()`): calls the real library.
@file:JvmName("NullableSerializers")

package yb

import kotlinx.serialization.KSerializer

/** `this.nullable`. */
fun KSerializer<*>.d0(): KSerializer<*> = l_2.d0(this)
