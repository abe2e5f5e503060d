package com.qm.game.core.cache;

import android.support.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Size-bounded cache that evicts least recently used entries; its size is the sum of getItemSize
 * over the stored values.
 */
public class LruMemoryCache<K, V> implements Cache<K, V> {
    /**
     * Access order puts the least recently used entry first in iteration; trimToSize relies on
     * that.
     */
    private final LinkedHashMap<K, V> entries = new LinkedHashMap<>(100, 0.75f, true);
    private final int initialMaxSize;
    private int maxSize;
    private int currentSize = 0;

    /**
     * Constructor
     *
     * @param size The maximum size of the cache, the units must match the units used in {@link #getItemSize(Object)}
     */
    public LruMemoryCache(int size) {
        this.initialMaxSize = size;
        this.maxSize = size;
    }


    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        }
        // E.g. initial 150 with multiplier 0.5 gives 75; entries over the new limit are evicted at
        // once.
        maxSize = Math.round(initialMaxSize * multiplier);
        evict();
    }

    /**
     * Returns the size of a given item
     */
    protected int getItemSize(V item) {
        return 1;
    }

    /**
     * to be notified the data is evicted
     */
    protected void onItemEvicted(K key, V value) {
        //do nothing
    }

    @Override
    public synchronized int maxSize() {
        return maxSize;
    }

    @Override
    public synchronized int size() {
        return currentSize;
    }

    @Override
    public synchronized boolean containsKey(K key) {
        return entries.containsKey(key);
    }

    @Override
    public synchronized Set<K> keySet() {
        return entries.keySet();
    }

    /**
     * The map is access-ordered, so get moves the entry to the most recently used end.
     */
    @Nullable
    @Override
    public synchronized V get(K key) {
        return entries.get(key);
    }

    /**
     * An item as large as the max size is not stored but reported as evicted.
     * Otherwise it is stored, the cache is trimmed and the old value returned.
     */
    @Nullable
    @Override
    public synchronized V put(K key, V value) {
        V result;
        // With the default item size of 1, a max size of 1 or less rejects every put.
        if (getItemSize(value) >= maxSize) {
            onItemEvicted(key, value);
            result = null;
        } else {
            result = entries.put(key, value);
            // Null values are stored but add nothing to the size.
            if (value != null) {
                currentSize += getItemSize(value);
            }
            // Replacing a key swaps the old item's size for the new one's.
            if (result != null) {
                currentSize -= getItemSize(result);
            }
            evict();
        }
        return result;
    }

    @Override
    public synchronized
    @Nullable
    V remove(K key) {
        final V value = entries.remove(key);
        if (value != null) {
            currentSize -= getItemSize(value);
        }
        return value;
    }

    @Override
    public void evictAll() {
        // Evicts from the eldest end until the counted size reaches 0, calling onItemEvicted for
        // each.
        trimToSize(0);
    }

    /**
     * Removes least recently used entries until the current size is no more than the given size.
     */
    protected synchronized void trimToSize(int size) {
        Map.Entry<K, V> last;
        Iterator<Map.Entry<K, V>> cacheIterator;
        // Each pass takes a new iterator, because removing through the map invalidates the
        // previous one.
        while (currentSize > size) {
            cacheIterator = entries.entrySet().iterator();
            last = cacheIterator.next();
            V toRemove = last.getValue();
            // getItemSize must return the same value as when the item was added, or the count
            // drifts. A null value was never counted.
            if (toRemove != null) {
                currentSize -= getItemSize(toRemove);
            }
            K key = last.getKey();
            entries.remove(key);
            onItemEvicted(key, toRemove);
        }
    }

    private void evict() {
        trimToSize(maxSize);
    }
}
