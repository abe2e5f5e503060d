/*
 * Holds lazy handles to the request transformers and preferences and hands them out as a
 * ServiceProvider. Each is resolved on the first getter call, and a Lazy returns that same object
 * on every later call.
 */
package com.qm.game.app.injection;

import com.qm.game.core.data.preferences.BasePreferences;
import com.qm.game.core.scope.RuntimeScope;
import com.qm.game.core.rx.RequestTransformers;
import com.qm.game.core.view.ServiceProvider;

import dagger.Lazy;

import javax.inject.Inject;

@RuntimeScope
public class ConfigHolder implements ServiceProvider{

    @Inject
    Lazy<RequestTransformers> requestTransformers;
    @Inject
    Lazy<BasePreferences> preferences;

    @Inject
    public ConfigHolder() {
    }

    /**
     * Only this getter is synchronized, and it locks on the holder itself.
     */
    @Override
    public synchronized BasePreferences getPreferences(){
        return preferences.get();
    }

    @Override
    public RequestTransformers getCoreExecutor() {
        return requestTransformers.get();
    }
}
