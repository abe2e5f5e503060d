/*
 * Checks that AdCache.clear() empties the list a caller handed to setAdsPrimary in place, and
 * leaves both getters returning null.
 */
package com.qm.game.ad;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.qm.game.ad.model.entity.AdData;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** AdCache's rule: clear() empties the lists callers still hold. */
public class AdCacheTest {

    private static AdData ad(String placementId) {
        AdData ad = new AdData();
        ad.setPlacementId(placementId);
        return ad;
    }

    @Test
    public void clearEmptiesHeldLists() {
        AdCache cache = AdCache.getInstance();
        // A mutable ArrayList, because clearing in place would throw UnsupportedOperationException
        // on the fixed-size list that Arrays.asList returns.
        List<AdData> held = new ArrayList<>(Arrays.asList(ad("a")));
        cache.setAdsPrimary(held);
        cache.setAdsSecondary(new ArrayList<>(Arrays.asList(ad("b"))));

        cache.clear();

        assertTrue(held.isEmpty());
        assertNull(cache.getAdsPrimary());
        assertNull(cache.getAdsSecondary());
    }
}
