// Stand-in for the Umeng share SDK's sign-in (com.umeng.socialize.UMShareAPI) and for the WeChat
// client behind it, which can't be had. getPlatformInfo asks the "client" to authorize: it opens the
// app's callback activity (<package>.wxapi.WXEntryActivity, a WXCallbackActivity), as the client
// does when the user has answered, and that activity hands the answer back to the listener. The
// user values a caller set with setUserInfo complete the authorization; with none set the user
// cancels. The stand-in is the client, so it counts as installed. Only the calls the code makes.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class UMShareAPI {

    /** The action reported to the listener: an authorization, or the user info fetched with it. */
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static final String TAG = "UMShareAPI";

    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, Map<String, String>> userInfo = new EnumMap<>(SHARE_MEDIA.class);
    private final Set<SHARE_MEDIA> authorized = EnumSet.noneOf(SHARE_MEDIA.class);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();
    private SHARE_MEDIA pendingMedia;
    private UMAuthListener pendingListener;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The user the client signs in with for this platform (openid, uid, accessToken, iconurl,
     * name); null signs nobody in, so the user cancels.
     */
    public synchronized void setUserInfo(SHARE_MEDIA media, Map<String, String> values) {
        if (values == null) {
            userInfo.remove(media);
            authorized.remove(media);
        } else {
            userInfo.put(media, new HashMap<>(values));
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        return true;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Forgets the authorization, so the next getPlatformInfo asks the user again.
     */
    public synchronized void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        authorized.remove(media);
    }

    /**
     * Reports onStart, then the user's answer: at once when already authorized and the config
     * does not ask again, otherwise through the callback activity the client opens.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        boolean askUser;
        synchronized (this) {
            askUser = config.needAuthOnGetUserInfo() || !authorized.contains(media);
            pendingMedia = media;
            pendingListener = listener;
        }
        if (!askUser) {
            handler.post(this::deliverAuthResult);
            return;
        }
        Log.i(TAG, "authorizing with " + media);
        Intent intent = new Intent();
        intent.setClassName(activity, activity.getPackageName() + ".wxapi.WXEntryActivity");
        activity.startActivity(intent);
    }

    /**
     * Hands the user's answer to the waiting listener, once; the callback activity calls it.
     */
    public void deliverAuthResult() {
        SHARE_MEDIA media;
        UMAuthListener listener;
        Map<String, String> values;
        synchronized (this) {
            media = pendingMedia;
            listener = pendingListener;
            pendingMedia = null;
            pendingListener = null;
            values = media == null ? null : userInfo.get(media);
            if (values != null) {
                authorized.add(media);
            }
        }
        if (listener == null) {
            return;
        }
        if (values == null) {
            listener.onCancel(media, ACTION_AUTHORIZE);
        } else {
            listener.onComplete(media, ACTION_GET_PROFILE, new HashMap<>(values));
        }
    }
}
