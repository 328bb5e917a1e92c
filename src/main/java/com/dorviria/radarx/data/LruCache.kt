package com.dorviria.radarx.data

/**
 * The platform's LRU cache: `cache[key]` and `cache.put(key, value)`, at most maxSize entries.
 */
typealias LruCache<K, V> = android.util.LruCache<K, V>
