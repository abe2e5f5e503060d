/*
 * Tests the cache rules. PinnedCache keeps pinned entries apart from its LRU limit, and
 * LruMemoryCache handles replacement, rescaling and oversized items. CacheSizePolicy's sizes
 * follow the device memory class set on the shadow ActivityManager, up to each policy's cap.
 */
package com.qm.game.core.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    @Test
    public void pinnedEntriesOutliveTheLeastRecentlyUsedOnes() {
        // The limit of 2 covers unpinned entries only; the pinned one adds to size(), giving 3 at
        // 814.
        PinnedCache<String> cache = new PinnedCache<>(2);
        // toPinnedKey("ad") yields "Keep=ad", the key read back at 813.
        cache.put(PinnedCache.toPinnedKey("ad"), "kept");
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading a makes b the least recently used, so putting c evicts b.
        cache.get("a");
        cache.put("c", "3");

        assertFalse(cache.containsKey("b"));
        assertEquals("1", cache.get("a"));
        assertEquals("kept", cache.get("Keep=ad"));
        assertEquals(3, cache.size());

        // evictAll drops pinned entries too.
        cache.evictAll();
        assertEquals(0, cache.size());
        assertNull(cache.get("Keep=ad"));
    }

    @Test
    public void lruSizeRules() {
        LruMemoryCache<String, String> cache = new LruMemoryCache<>(4);
        cache.put("a", "1");
        // Replacing a key returns the old value and leaves the size unchanged.
        assertEquals("1", cache.put("a", "2"));
        assertEquals(1, cache.size());
        cache.put("b", "3");
        cache.put("c", "4");
        // Max size becomes 4 × 0.5 = 2, so three entries shrink to two; a, put before b and c, is
        // the one evicted.
        cache.setSizeMultiplier(0.5f);
        assertEquals(2, cache.maxSize());
        assertEquals(2, cache.size());
        assertFalse(cache.containsKey("a"));
        // an item as large as the max size is not kept
        cache.setSizeMultiplier(0.25f);
        // At 4 × 0.25 = 1, an item of size 1 fills the whole cache, so put keeps nothing and
        // returns null.
        assertNull(cache.put("d", "5"));
        assertFalse(cache.containsKey("d"));
    }

    @Test
    public void sizePolicyFollowsTheMemoryClassUpToItsCap() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // With a memory class of 64 the three policies give 131, 327 and 52. At 256 SMALL and
        // LARGE stop at their caps, 150 and 500.
        shadowOf(manager).setMemoryClass(64);
        assertEquals(131, CacheSizePolicy.SMALL_MEMORY.getMaxSize(context));
        assertEquals(327, CacheSizePolicy.LARGE_MEMORY.getMaxSize(context));
        assertEquals(52, CacheSizePolicy.MINI_MEMORY.getMaxSize(context));
        shadowOf(manager).setMemoryClass(256);
        assertEquals(150, CacheSizePolicy.SMALL_MEMORY.getMaxSize(context));
        assertEquals(500, CacheSizePolicy.LARGE_MEMORY.getMaxSize(context));
    }
}
