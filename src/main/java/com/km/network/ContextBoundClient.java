package com.km.network;

import android.content.Context;

import com.km.util.network.NetworkUtils;

/**
 * A CachePolicy that asks the system, through the given context, whether a network is
 * available.
 */
public class ContextBoundClient implements CachePolicy {

    private final Context context;

    public ContextBoundClient(Context context) {
        this.context = context;
    }

    @Override
    public boolean isCacheEnabled() {
        return NetworkUtils.isNetworkAvailable(context);
    }

    @Override
    public boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
