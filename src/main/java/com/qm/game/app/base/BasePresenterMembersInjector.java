package com.qm.game.app.base;

import com.qm.game.core.view.ServiceProvider;

/**
 * Injects the ServiceProvider every presenter works through.
 */
public final class BasePresenterMembersInjector {
  public static void injectHelper(BasePresenter instance, ServiceProvider dependency) {
    instance.dependency = dependency;
  }
}
