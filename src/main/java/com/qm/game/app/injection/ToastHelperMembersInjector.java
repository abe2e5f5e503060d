package com.qm.game.app.injection;

import android.app.Application;

import com.qm.game.core.rx.RequestTransformers;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Injects ToastHelper's two Lazy fields, matching ToastHelperFactory.createToastHelper.
 */
public final class ToastHelperMembersInjector implements MembersInjector<ToastHelper> {
  private final Provider<Application> application;

  private final Provider<RequestTransformers> configProvider;

  public ToastHelperMembersInjector(Provider<Application> application,
      Provider<RequestTransformers> configProvider) {
    this.application = application;
    this.configProvider = configProvider;
  }

  public static MembersInjector<ToastHelper> create(
      Provider<Application> application, Provider<RequestTransformers> configProvider) {
    return new ToastHelperMembersInjector(application, configProvider);
  }

  @Override
  public void injectMembers(ToastHelper instance) {
    // Each call installs new Lazy references, replacing those from any earlier injection.
    injectApplication(instance, DoubleCheck.lazy(application));
    injectConfig(instance, DoubleCheck.lazy(configProvider));
  }

  /**
   * Writes the field directly, so ToastHelper's fields must stay non-private for these setters to
   * compile.
   */
  public static void injectApplication(ToastHelper instance, Lazy<Application> application) {
    instance.application = application;
  }

  public static void injectConfig(ToastHelper instance, Lazy<RequestTransformers> config) {
    instance.configProvider = config;
  }
}
