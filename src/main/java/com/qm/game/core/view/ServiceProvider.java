package com.qm.game.core.view;

import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.rx.RequestTransformers;

/**
 * What every presenter works through: the preferences and the request transformers.
 */
public interface ServiceProvider {

    BasePreferences getPreferences();

    RequestTransformers getCoreExecutor();
}
