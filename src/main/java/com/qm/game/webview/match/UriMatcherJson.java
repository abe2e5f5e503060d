/*
 * Gson target for a bridge URI's JSON payload; each field is a string and stays null when its key
 * is absent.
 */
package com.qm.game.webview.match;

import com.qm.game.core.entity.IBaseNetEntity;

public class UriMatcherJson implements IBaseNetEntity {

    public String type;
    public String add_coin;
    public String left_coin;
    public String left_money;
    public String id;
    public String url;
    public String position;
    public String call_back;
    public String cache_mode;
    public String content;


}
