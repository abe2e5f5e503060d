/*
 * Dagger factory for WebDefaultPresenter that, on every get(), takes a view and a repository from
 * their providers, constructs a new presenter and then injects a ServiceProvider into it through
 * BasePresenterMembersInjector.injectHelper. The three providers are kept as fields and asked
 * again on each call, so nothing is cached here. newInstance only runs the constructor and skips
 * the ServiceProvider step.
 */
package com.qm.game.webview.presenter;

import com.qm.game.app.base.BasePresenterMembersInjector;
import com.qm.game.core.view.ServiceProvider;
import com.qm.game.webview.WebViewContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebDefaultPresenterFactory implements Factory {
  private final Provider<WebViewContract.View> viewProvider;

  private final Provider<WebViewContract.Repository> repositoryProvider;

  private final Provider<ServiceProvider> injectorProvider;

  @Override
  public Object get() {
    return getPresenter();
  }

  public WebDefaultPresenterFactory(
      Provider<WebViewContract.View> viewProvider,
      Provider<WebViewContract.Repository> repositoryProvider,
      Provider<ServiceProvider> injectorProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.injectorProvider = injectorProvider;
  }

  /**
   * Delegates to the static provideInstance with this factory's own providers.
   */
  public WebDefaultPresenter getPresenter() {
    return provideInstance(viewProvider, repositoryProvider, injectorProvider);
  }

  public static WebDefaultPresenter provideInstance(
      Provider<WebViewContract.View> viewProvider,
      Provider<WebViewContract.Repository> repositoryProvider,
      Provider<ServiceProvider> injectorProvider) {
    WebDefaultPresenter instance = 
        new WebDefaultPresenter(viewProvider.get(), repositoryProvider.get());
    // Member injection runs after construction, so the constructor cannot use the helper; without
    // this step the presenter would have no ServiceProvider.
    BasePresenterMembersInjector.injectHelper(instance, injectorProvider.get());
    return instance;
  }

  public static WebDefaultPresenterFactory create(
      Provider<WebViewContract.View> viewProvider,
      Provider<WebViewContract.Repository> repositoryProvider,
      Provider<ServiceProvider> injectorProvider) {
    return new WebDefaultPresenterFactory(viewProvider, repositoryProvider, injectorProvider);
  }

  /** Proxies {@link WebDefaultPresenter#WebDefaultPresenter(WebViewContract.View, WebViewContract.Repository)}. */
  public static WebDefaultPresenter newInstance(
      WebViewContract.View view, WebViewContract.Repository repository) {
    return new WebDefaultPresenter(view, repository);
  }
}
