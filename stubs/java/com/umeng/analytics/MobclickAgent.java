// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent), which can't be had: it keeps
// the events it is given, in order, and logs them. Only the call the code makes.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
        Log.i("MobclickAgent", "event " + eventId);
    }

    /** The events recorded so far. */
    public static List<String> events() {
        return new ArrayList<>(EVENTS);
    }
}
