/*
 * Looks up built-in kotlinx.serialization serializers by KClass and creates primitive descriptors
 * whose serial names must not clash with theirs. Both functions read one map built once at file
 * initialisation; JvmName exposes them to Java as static methods of SerializerRegistry.
 */
@file:JvmName("SerializerRegistry")

package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer as b_2
import kotlinx.serialization.descriptors.PrimitiveKind as e_2
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor as PrimitiveDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor as f_2

private val serializersByClass: Map<KClass<*>, b_2<*>> = BuiltinSerializersMap.builtinSerializers()


public fun createDescriptor(serialName: String, kind: e_2): f_2 {
    // Checked first, so a clashing name throws IllegalArgumentException and no descriptor is
    // built.
    ensureUniqueSerialName(serialName)
    return PrimitiveDescriptor(serialName, kind)
}

@Suppress("UNCHECKED_CAST")
public fun <T : Any> KClass<T>.serializerOrNull(): b_2<T>? {
    // Returns null for any class without a built-in entry.
    return serializersByClass[this] as b_2<T>?
}


// Rejects a serial name that is already used by one of the registered serializers.
private fun ensureUniqueSerialName(serialName: String) {
    serializersByClass.values.forEach {
        if (serialName == it.descriptor.serialName) {
            throw IllegalArgumentException("""
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exists ${it::class.simpleName}.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent())
        }
    }
}
