package com.km.ui.swipe;

/**
 * The header of a pull-to-refresh list, told each step of the pull.
 */
public interface SwipeRefreshIndicator {

    /**
     * Back at rest, nothing pulled.
     */
    void reset();

    void refreshing();

    void refreshComplete();

    /**
     * Pulled, not yet far enough to refresh on release.
     */
    void pullToRefresh();

    /**
     * Pulled far enough: a release refreshes.
     */
    void releaseToRefresh();

    /**
     * fraction is the pull over the refresh distance; offsetY the header's offset.
     */
    void pullProgress(float fraction, float offsetY);
}
