/*
 * Carries an update-check state between components: a type (checking, downloading or done), an
 * optional server response and a force flag. The shorter constructors leave the response null and
 * the force flag false. Receivers should therefore read the response only from events built with
 * one.
 */
package com.qm.game.setting.entity;

import com.qm.game.core.entity.EntityTag;

public class UpdateEvent implements EntityTag {
    public static final int TYPE_CHECKING = 1;
    public static final int TYPE_DOWNLOADING = 2;
    public static final int TYPE_DONE = 3;
    private int type;
    private UpdateResponse updateResponse;
    private boolean forceUpdate = false;

    public UpdateEvent(int type) {
        this.type = type;
    }

    public UpdateEvent(int type, UpdateResponse updateResponse) {
        this.type = type;
        this.updateResponse = updateResponse;
    }

    public UpdateEvent(int type, UpdateResponse updateResponse, boolean forceUpdate) {
        this.type = type;
        this.updateResponse = updateResponse;
        this.forceUpdate = forceUpdate;
    }

    public UpdateResponse getUpdateResponse() {
        return updateResponse;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public int getType() {
        return type;
    }
}
