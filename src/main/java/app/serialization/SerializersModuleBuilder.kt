/*
 * Receives the registrations a serializers module is built from, keyed by KClass: fixed
 * serializers, provider functions, subclass serializers under a polymorphic base, and fallback
 * providers or deserializers.
 */
package app.serialization

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

interface SerializersModuleBuilder {
    fun registerSerializer(forClass: KClass<*>, serializer: KSerializer<*>)
    fun registerProvider(forClass: KClass<*>, provider: (Any?) -> Any?)
    fun registerPolymorphic(baseClass: KClass<*>, actual: KClass<*>, serializer: KSerializer<*>)
    fun registerDefaultProvider(forClass: KClass<*>, provider: (Any?) -> Any?)
    fun registerDefaultDeserializer(forClass: KClass<*>, deserializer: (Any?) -> Any?)
}
