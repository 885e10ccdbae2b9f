/*
 * Memoizes the Java canonical name of each Kotlin class in one process-wide concurrent map.
 */
@file:JvmName("ClassNameCache")

package app.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

@JvmField
val fullNameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getFullName(): String =
    fullNameCache.getOrPut(this) { this.java.canonicalName }
