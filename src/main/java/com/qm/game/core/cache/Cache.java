/*
 * Key-value cache contract in which get, put and remove return the stored or previous value, or
 * null, and a nested factory builds an instance from a CacheSizePolicy.
 */
package com.qm.game.core.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Set;

/**
 * Key-value cache.
 */
public interface Cache<K, V> {

    int maxSize();

    int size();

    /**
     * 根据key获取存储信息
     */
    @Nullable
    V get(K key);

    /**
     * @return 原来的值
     */
    @Nullable
    V put(K key, V value);


    @Nullable
    V remove(K key);

    Set<K> keySet();

    boolean containsKey(K key);

    void evictAll();

    /**
     * Constructs {@code Cache} instances.
     */
    interface CacheFactory {

        /**
         * Returns a raw Cache, so callers choose the key and value types themselves.
         */
        @NonNull
        Cache create(CacheSizePolicy policy);
    }
}
