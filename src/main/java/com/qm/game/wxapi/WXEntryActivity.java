package com.qm.game.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * Adds nothing; all behavior comes from the inherited WXCallbackActivity.
 */
public class WXEntryActivity extends WXCallbackActivity {
}
