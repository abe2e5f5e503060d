/*
 * Process-wide holder for two AdData lists, created on the first getInstance() call under a lock
 * on the class. The setters keep the caller's list and the getters hand back that same list;
 * clear() empties and drops both.
 */
package com.qm.game.ad;

import com.qm.game.ad.model.entity.AdData;

import java.util.List;

public class AdCache {
    public List<AdData> adsPrimary;
    public List<AdData> adsSecondary;
    public static AdCache instance;

    private AdCache() {}

    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }

    public void setAdsPrimary(List<AdData> ads) {
        this.adsPrimary = ads;
    }

    public void setAdsSecondary(List<AdData> ads) {
        this.adsSecondary = ads;
    }

    public List<AdData> getAdsPrimary() {
        return this.adsPrimary;
    }

    public List<AdData> getAdsSecondary() {
        return this.adsSecondary;
    }

    /**
     * Each list is emptied in place before its field is nulled, so a list that a caller passed in
     * or got back also ends up empty.
     */
    public void clear() {
        if (adsPrimary != null) {
            adsPrimary.clear();
            adsPrimary = null;
        }
        if (adsSecondary != null) {
            adsSecondary.clear();
            adsSecondary = null;
        }
    }
}
