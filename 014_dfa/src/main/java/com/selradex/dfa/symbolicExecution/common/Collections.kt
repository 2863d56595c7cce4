package com.selradex.dfa.symbolicExecution.common

/** The keys of both maps; a key in both gets the values combined. */
fun <K, V> merge(first: Map<K, V>, second: Map<K, V>, combine: (V, V) -> V): Map<K, V> =
  (first.keys + second.keys).associateWith { key ->
    val a = first[key]
    val b = second[key]
    if (a != null && b != null) combine(a, b) else a ?: b!!
  }

/** Joins the items' strings in sorted order, so that equal contents print the same. */
fun <T> Iterable<T>.joinToSortedString(transform: (T) -> String): String = map(transform).sorted().joinToString()
