/*
 * Carries a network reply whose nested Data holds two strings, app_id and partner_id, read through
 * getters; the shown code never assigns any field.
 */
package com.qm.game.main.model.net;

import com.qm.game.core.entity.IBaseNetEntity;

public class NewsConfigResponse implements IBaseNetEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements IBaseNetEntity {

        private String app_id;
        private String partner_id;

        public String getApp_id() {
            return app_id;
        }

        public String getPartner_id() {
            return partner_id;
        }
    }
}
