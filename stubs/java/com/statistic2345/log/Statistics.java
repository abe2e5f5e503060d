// Stand-in for the 2345 statistics SDK (com.statistic2345.log.Statistics), which can't be had: it
// logs the events it is given. Only the call the code makes.
package com.statistic2345.log;

import android.content.Context;
import android.util.Log;

public class Statistics {

    public static void onEvent(Context context, String event) {
        Log.i("Statistics2345", "event " + event);
    }
}
