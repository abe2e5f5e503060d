// Stand-in for the 2345 statistics SDK (com.statistic2345.log.Statistics), which can't be had: it
// keeps the events it is given, in order, and logs them. Only the call the code makes.
package com.statistic2345.log;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Statistics {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    public static void onEvent(Context context, String event) {
        EVENTS.add(event);
        Log.i("Statistics2345", "event " + event);
    }

    /** The events recorded so far. */
    public static List<String> events() {
        return new ArrayList<>(EVENTS);
    }
}
