/*
 * Keeps Kotlin reflection objects per Java class: a class cache, a package cache and three type
 * caches, each built with createCache. The type caches make their types through
 * getOrCreateKotlinClass, so they draw on the class cache.
 */
package reflect.cache

import classifiers.createType
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KPackageImpl
import types.TypeArgument

internal val kotlinClassCache = createCache { KClassImpl(it) }

internal val kotlinPackageCache = createCache { KPackageImpl(it) }

/**
 * Index 0 builds the non-nullable type with no arguments, index 1 the nullable one, and index 2 a
 * map keyed by argument list and nullability.
 */
internal val typeCaches = listOf(
    createCache { jClass -> createType(getOrCreateKotlinClass(jClass), kotlin.collections.emptyList(), false, kotlin.collections.emptyList()) },
    createCache { jClass -> createType(getOrCreateKotlinClass(jClass), kotlin.collections.emptyList(), true, kotlin.collections.emptyList()) },
    createCache { jClass -> ConcurrentHashMap<Pair<List<TypeArgument>, Boolean>, KType>() }
)

/**
 * Returns the [KClassImpl] for the given [Class] from [kotlinClassCache].
 */
internal fun <T> getOrCreateKotlinClass(jClass: Class<T>): KClassImpl<T> {
    // The cast only restores T on the cached value; nothing here checks it.
    @Suppress("UNCHECKED_CAST")
    return kotlinClassCache.get(jClass) as KClassImpl<T>
}

/**
 * Returns the [KPackageImpl] for the given [Class] from [kotlinPackageCache].
 */
internal fun <T> getOrCreateKotlinPackage(jClass: Class<T>): KDeclarationContainer {
    return kotlinPackageCache.get(jClass)
}
