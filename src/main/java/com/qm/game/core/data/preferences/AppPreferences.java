/*
 * Points the shared preference wrapper at a private file named after the app package.
 */
package com.qm.game.core.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class AppPreferences extends BasePreferences {

    @Inject
    public AppPreferences(Context context) {
        super(context);
    }

    @Override
    protected SharedPreferences createPreferences() {
        // Private mode keeps the file readable only by this app.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }
}
