// Stand-in for the Umeng share SDK's WeChat callback activity
// (com.umeng.socialize.weixin.view.WXCallbackActivity), which can't be had. The WeChat client opens
// the app's subclass of it (<package>.wxapi.WXEntryActivity) when the user has answered; it hands
// the answer to UMShareAPI's waiting listener and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMShareAPI.get(this).deliverAuthResult();
        finish();
    }
}
