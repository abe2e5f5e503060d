package com.qm.game.app.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qm.game.core.view.ViewContracts;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * A screen with a presenter. It is injected through the application's activity dispatcher before
 * anything else runs, so the presenter is there for initViews and initData.
 *
 * @param <P> the presenter
 */
public abstract class BaseMvpActivity<P extends ViewContracts.ErrorCallback> extends BaseActivity {

    @Inject
    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
