// Hand-on for R8's name of kotlinx.serialization.ContextualSerializer, built the way the plugin builds a @Contextual
// field's serializer: hands on to the real constructor.
@file:JvmName("ContextualSerializers")

package ib

import kotlin.reflect.KClass
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer

/** ContextualSerializer(kClass, fallbackSerializer, typeArgumentsSerializers). */
@Suppress("UNCHECKED_CAST")
fun a_2(kClass: KClass<*>, fallbackSerializer: KSerializer<*>?, typeArgumentsSerializers: Array<KSerializer<*>>): KSerializer<Any> =
    ContextualSerializer(kClass as KClass<Any>, fallbackSerializer as KSerializer<Any>?, typeArgumentsSerializers)
