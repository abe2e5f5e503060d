// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which can't be had: it
// logs the events it is given. Only the call the code makes.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.i("MobclickAgent", "event " + eventId);
    }
}
