/*
 * Error body shape: one errors object holding a code, a title and a type, all as strings.
 */
package com.qm.game.app.net;

import com.qm.game.core.entity.IBaseNetEntity;

public class BaseNetErrorEntity implements IBaseNetEntity {

    public NetErrors errors;

    public static class NetErrors implements IBaseNetEntity {

        public String code;
        public String title;
        public String type;
    }

}
