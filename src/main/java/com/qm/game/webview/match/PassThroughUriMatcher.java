/*
 * Registers no hosts, so matchUri yields NO_MATCH and handleUri returns false for every URI,
 * leaving each one unhandled.
 */
package com.qm.game.webview.match;

import android.content.Context;

public class PassThroughUriMatcher extends BaseUriMatcher {
    private OnMatchedListener listener;

    @Override
    public boolean handleUri(Context context, String uri) {
        int code = matchUri(uri).code;
        switch (code) {
             default:
                return false;
        }
    }

    public interface OnMatchedListener {
        void onMatched();
    }

    public void setListener(OnMatchedListener listener) {
        this.listener = listener;
    }
}
