// Stand-in for the host platform (the IDE), not the real thing: only the members the project calls.
package com.intellij.util.containers

import java.util.concurrent.CopyOnWriteArrayList

object ContainerUtil {
  @JvmStatic
  fun <T> createConcurrentList(): ConcurrentList<T> = object : ConcurrentList<T>, MutableList<T> by CopyOnWriteArrayList<T>() {}

  /** A set that does not keep its elements from being collected. */
  @JvmStatic
  fun <T : Any> createWeakSet(): MutableSet<T> = java.util.Collections.newSetFromMap(java.util.WeakHashMap<T, Boolean>())

  @JvmStatic
  fun <T, V> map(items: Collection<T>, mapping: java.util.function.Function<in T, out V>): List<V> = items.map { mapping.apply(it) }

  /** The first item the condition holds for, null when none. */
  @JvmStatic
  fun <T> find(items: Iterable<T>, condition: java.util.function.Predicate<in T>): T? = items.firstOrNull { condition.test(it) }

  /** The items the condition holds for, in their order. */
  @JvmStatic
  fun <T> filter(items: Collection<T>, condition: java.util.function.Predicate<in T>): List<T> = items.filter { condition.test(it) }
}
