/*
 * Handles three game-ad hosts by forwarding them to a GameAdListener given through setListener.
 * Each matched host returns true even with no listener, so the URI counts as consumed either way;
 * other hosts return false.
 */
package com.qm.game.webview.match;

import android.content.Context;

import com.qm.game.sign.AppHelper;

public class GameAdUriMatcher extends BaseUriMatcher {
    public static final int CODE_WATCH_GAME_AD = 0x28;
    public static final int CODE_SHOW_DOWN_AD = 0x29;
    public static final int CODE_HIDE_DOWN_AD = 0x2a;
    private GameAdListener listener;

    public GameAdUriMatcher() {
        uriMatcher.addURI("watch_game_ad", null, CODE_WATCH_GAME_AD);
        uriMatcher.addURI("show_down_ad", null, CODE_SHOW_DOWN_AD);
        uriMatcher.addURI("hide_down_ad", null, CODE_HIDE_DOWN_AD);
    }

    @Override
    public boolean handleUri(Context context, String uri) {
        UriMatchResult result = matchUri(uri);
        switch (result.code) {
            case CODE_WATCH_GAME_AD:
                // Rapid repeats are dropped through AppHelper.isFastClick, and a missing payload
                // skips the callback; in both cases the URI is still reported as handled.
                if (!AppHelper.isFastClick()) {
                    if (listener != null && result.matcherJson != null) {
                        listener.onWatchGameAd(result.matcherJson);
                    }
                }

                return true;
            case CODE_SHOW_DOWN_AD:
                if (listener != null) {
                    listener.onShowDownAd();
                }
                return true;
            case CODE_HIDE_DOWN_AD:
                if (listener != null) {
                    listener.onHideDownAd();
                }
                return true;

            default:
                return false;
        }
    }

    public void setListener(GameAdListener listener) {
        this.listener = listener;
    }

    public interface GameAdListener {
        void onWatchGameAd(UriMatcherJson matcherJson);

        void onShowDownAd();

        void onHideDownAd();
    }
}
