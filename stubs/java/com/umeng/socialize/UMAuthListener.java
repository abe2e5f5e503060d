// Stand-in for the Umeng share SDK's sign-in callback (com.umeng.socialize.UMAuthListener), which
// can't be had. The four callbacks the code listens for.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA share_media);

    /**
     * The user authorized: the platform's user values (openid, uid, accessToken, iconurl, name).
     */
    void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map);

    void onError(SHARE_MEDIA share_media, int action, Throwable throwable);

    void onCancel(SHARE_MEDIA share_media, int action);
}
