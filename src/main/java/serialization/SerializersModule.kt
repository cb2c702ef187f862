package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import kotlin.reflect.KClass

/**
 * A collection of serializers used for [Polymorphic] and [Contextual] serialization.
 */
public abstract class SerializersModule {
    /**
     * Returns nothing, so any effect of including this module is visible only through the given
     * collector.
     */
    public abstract fun include(collector: SerializersModuleCollector)

    /**
     * Retrieves contextual serializer associated with a given [kClass] and [typeArgumentsSerializers]
     * or `null` if there is no such serializer.
     */
    public abstract fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>> = emptyList()
    ): KSerializer<T>?

    /**
     * Retrieves a polymorphic deserializer for a subclass of [baseClass] with a given [serializedClassName].
     */
    public abstract fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<out T>?
}
