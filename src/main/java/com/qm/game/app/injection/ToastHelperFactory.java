/*
 * Builds ToastHelper instances for Dagger. get() hands both providers to createToastHelper. That
 * method constructs the helper and stores each provider, wrapped in its own DoubleCheck.lazy,
 * through ToastHelperMembersInjector. Nothing is resolved until the helper first shows a toast or
 * is asked for its executor.
 */
package com.qm.game.app.injection;

import android.app.Application;

import com.qm.game.core.rx.RequestTransformers;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToastHelperFactory implements Factory<ToastHelper> {
  private final Provider<Application> application;

  private final Provider<RequestTransformers> requestTransformersProvider;

  public ToastHelperFactory(Provider<Application> application,
      Provider<RequestTransformers> requestTransformersProvider) {
    this.application = application;
    this.requestTransformersProvider = requestTransformersProvider;
  }

  @Override
  public ToastHelper get() {
    return createToastHelper(application, requestTransformersProvider);
  }

  public static ToastHelperFactory create(Provider<Application> application,
      Provider<RequestTransformers> requestTransformersProvider) {
    return new ToastHelperFactory(application, requestTransformersProvider);
  }

  /**
   * Leaves both Lazy fields null. The helper needs injectMembers before showText, showMessage or
   * getExecutor will work.
   */
  public static ToastHelper newToastHelper() {
    return new ToastHelper();
  }

  public static ToastHelper createToastHelper(Provider<Application> application,
      Provider<RequestTransformers> requestTransformersProvider) {
    ToastHelper instance = new ToastHelper();
    ToastHelperMembersInjector.injectApplication(instance, DoubleCheck.lazy(application));
    ToastHelperMembersInjector.injectRequestTransformers(instance, DoubleCheck.lazy(requestTransformersProvider));
    return instance;
  }
}
