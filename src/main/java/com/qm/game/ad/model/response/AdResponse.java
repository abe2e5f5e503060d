/*
 * Body of the ad list call: a list of AdData plus a call_back string.
 */
package com.qm.game.ad.model.response;

import com.qm.game.ad.model.entity.AdData;
import com.qm.game.core.entity.IBaseNetEntity;

import java.util.List;

public class AdResponse implements IBaseNetEntity {
    public String call_back;
    public List<AdData> list;
}
