/*
 * Shared parsing for bridge URIs. Subclasses register hosts with codes in uriMatcher and then call
 * matchUri, which turns a string into a UriMatchResult holding the code, the query payload and its
 * JSON parse. Empty, unparsable or host-less input yields NO_MATCH with no payload.
 */
package com.qm.game.webview.match;

import android.content.Context;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qm.game.app.AppApplicationLike;

public abstract class BaseUriMatcher {
    Gson gson;
    UriMatcher uriMatcher;
    /**
     * Codes are distinct across the shown subclasses: 10 to 13 and 30 to 34 here, 40 to 42 in
     * GameAdUriMatcher.
     */
    public static final int CODE_REWARD_VIDEO = 0x0a;
    public static final int CODE_WEBVIEW_NEW = 0x0b;
    public static final int CODE_COIN_DIALOG = 0x0c;
    public static final int CODE_WATCH_VIDEO = 0x0d;
    public static final int CODE_REFRESH_TASK_CENTER = 30;
    public static final int CODE_APP_LIST_DOWNLOAD = 31;
    public static final int CODE_CHECK_IN = 32;
    public static final int CODE_LOGIN = 33;
    public static final int CODE_EVENT_STATISTIC = 34;


    public BaseUriMatcher() {
        // The application component must be ready before any matcher is constructed.
        gson = AppApplicationLike.mApplicationComponent.gson();
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    }

    public abstract boolean handleUri(Context context, String uri);

    private Uri parseUri(String uri) {
        Uri uri1 = null;
        try {
            uri1 = Uri.parse(uri);
        } catch (Exception e) {
            // DO NOTHING
        }
        return uri1;
    }

    public UriMatchResult matchUri(String uri) {
        UriMatchResult.Builder builder = new UriMatchResult.Builder()
                .setCode(UriMatcher.NO_MATCH);
        if (TextUtils.isEmpty(uri)) {
            return builder.build();
        }
        Uri uri1 = parseUri(uri);
        if (uri1 == null) {
            return builder.build();
        }
        // 没有 host 的 Uri 不做匹配
        if (TextUtils.isEmpty(uri1.getHost())) {
            return builder.build();
        }
        String query = uri1.getQuery();
        String webUrl = "";
        // Drops the first six characters of the decoded query, e.g. a 10-character query leaves
        // its last 4; a query of six or fewer characters leaves the payload empty.
        if (!TextUtils.isEmpty(query) && query.length() > 6) {
            // 跳过参数名前缀，取后面的 JSON 内容
            webUrl = query.substring(6);
        }
        int code = uriMatcher.match(uri1);
        try {
            // Parse failures are swallowed, so a malformed payload leaves matcherJson null while
            // the code still counts.
            UriMatcherJson matcherJson = gson.fromJson(webUrl, UriMatcherJson.class);
            builder.setMatcherJson(matcherJson);
        } catch (Exception e) {
            // DO NOTHING
        }
        return builder.setCode(code).setWebUrl(webUrl).build();

    }
}
