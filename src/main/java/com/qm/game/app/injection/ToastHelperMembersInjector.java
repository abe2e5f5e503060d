/*
 * Sets the two Lazy fields of an existing ToastHelper. injectMembers wraps the Application and
 * RequestTransformers providers in new DoubleCheck.lazy handles and passes them to the static
 * setters, which ToastHelperFactory also calls. The setters write package-private fields, so this
 * class must share ToastHelper's package.
 */
package com.qm.game.app.injection;

import android.app.Application;

import com.qm.game.core.rx.RequestTransformers;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class ToastHelperMembersInjector implements MembersInjector<ToastHelper> {
  private final Provider<Application> application;

  private final Provider<RequestTransformers> requestTransformersProvider;

  public ToastHelperMembersInjector(Provider<Application> application,
      Provider<RequestTransformers> requestTransformersProvider) {
    this.application = application;
    this.requestTransformersProvider = requestTransformersProvider;
  }

  public static MembersInjector<ToastHelper> create(
      Provider<Application> application, Provider<RequestTransformers> requestTransformersProvider) {
    return new ToastHelperMembersInjector(application, requestTransformersProvider);
  }

  /**
   * Neither provider is called here. A broken binding fails only when the helper first reads the
   * field.
   */
  @Override
  public void injectMembers(ToastHelper instance) {
    injectApplication(instance, DoubleCheck.lazy(application));
    injectRequestTransformers(instance, DoubleCheck.lazy(requestTransformersProvider));
  }

  public static void injectApplication(ToastHelper instance, Lazy<Application> application) {
    instance.application = application;
  }

  public static void injectRequestTransformers(ToastHelper instance, Lazy<RequestTransformers> requestTransformers) {
    instance.requestTransformers = requestTransformers;
  }
}
