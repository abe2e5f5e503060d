/*
 * Keeps preferences in a separate private file with a fixed name.
 */
package com.qm.game.core.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;

public class OtherPreferences extends BasePreferences {

    /**
     * A compile-time constant, so it is already set when the superclass constructor calls
     * createPreferences.
     */
    private final String preferencesName = "qm-other-sp";

    @Inject
    public OtherPreferences(Context context) {
        super(context);
    }

    @Override
    protected SharedPreferences createPreferences() {


        return context.getSharedPreferences(preferencesName,
                Context.MODE_PRIVATE);
    }


}
