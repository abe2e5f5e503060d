/*
 * Wraps an AdResponse under data; fetchAds emits this type.
 */
package com.qm.game.ad.model.response;

import com.qm.game.core.entity.IBaseNetEntity;

public class ReaderAdResponse implements IBaseNetEntity {
    private AdResponse data;

    public AdResponse getData() {
        return data;
    }
}
