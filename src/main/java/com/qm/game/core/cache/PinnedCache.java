/*
 * Two-tier String-keyed cache: keys starting with the pin prefix go to an unbounded HashMap and
 * are never evicted, and every other key goes to an LruMemoryCache sized at construction. Each
 * operation first checks the prefix and routes to exactly one tier, so a pinned key and its
 * unprefixed form are separate entries. toPinnedKey builds the prefixed form, and the instance
 * methods are synchronized on the cache.
 */
package com.qm.game.core.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import dagger.internal.Preconditions;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PinnedCache<V> implements Cache<String, V> {

    /**
     * Should be prefix to each key which must be pinned to allow key pinning.
     *
     * @see Cache
     */
    public static final String KEEP_PREFIX = "Keep=";

    // Entries whose keys lack the pin prefix, bounded and evicted by LRU.
    private final Cache<String, V> lruCache;

    /**
     * Entries whose keys start with {@link #KEEP_PREFIX}; they are never evicted.
     */
    private final Map<String, V> pinnedEntries = new HashMap<>();

    public PinnedCache(int size) {
        lruCache = new LruMemoryCache<>(size);
    }

    @Override
    public synchronized int size() {
        return pinnedEntries.size() + lruCache.size();
    }

    @Override
    public synchronized int maxSize() {
        // Capacity grows with the number of pinned entries, since they add to the LRU bound rather
        // than competing for it.
        return pinnedEntries.size() + lruCache.maxSize();
    }


    @Nullable
    @Override
    public synchronized V get(String key) {
        return containsPinPrefix(key) ? pinnedEntries.get(key) : lruCache.get(key);
    }

    private boolean containsPinPrefix(String key) {
        // A null key makes startsWith throw NullPointerException in every method that routes
        // through here.
        return key.startsWith(KEEP_PREFIX);
    }

    @Nullable
    @Override
    public synchronized V put(String key, V value) {
        return containsPinPrefix(key) ? pinnedEntries.put(key, value) : lruCache.put(key, value);
    }

    @Nullable
    @Override
    public synchronized V remove(String key) {
        return containsPinPrefix(key) ? pinnedEntries.remove(key) : lruCache.remove(key);
    }

    @Override
    public synchronized boolean containsKey(String key) {
        return containsPinPrefix(key) ? pinnedEntries.containsKey(key) : lruCache.containsKey(key);
    }

    @Override
    public synchronized Set<String> keySet() {
        // Builds a fresh union copy, so changes to the returned set do not affect either tier.
        Set<String> keys = new HashSet<>(lruCache.keySet());
        keys.addAll(pinnedEntries.keySet());
        return keys;
    }

    @Override
    public synchronized void evictAll() {
        lruCache.evictAll();
        // Unlike LRU eviction, this also drops the pinned entries.
        pinnedEntries.clear();
    }

    @NonNull
    public static String toPinnedKey(@NonNull String key) {
        Preconditions.checkNotNull(key, "key == null");

        return KEEP_PREFIX + key;
    }
}
