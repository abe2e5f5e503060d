/*
 * Writes the five package-private dispatcher fields of an AppApplicationLike through static
 * setters, one field each, and sets its injected flag last. Because injected is volatile, a thread
 * that sees it true also sees every dispatcher written before markInjected, provided the setters
 * ran first.
 */
package com.qm.game.app;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.support.v4.app.Fragment;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets the five dispatchers of AppApplicationLike, then marks it injected.
 */
public final class AppApplicationLikeMembersInjector {
  public static void injectDispatchingActivityInjector(
      AppApplicationLike instance, DispatchingAndroidInjector<Activity> dispatchingActivityInjector) {
    // The fields are package-private, so this class in the same package can assign them without
    // reflection.
    instance.dispatchingActivityInjector = dispatchingActivityInjector;
  }

  public static void injectDispatchingFragmentInjector(
      AppApplicationLike instance, DispatchingAndroidInjector<Fragment> dispatchingFragmentInjector) {
    instance.dispatchingFragmentInjector = dispatchingFragmentInjector;
  }

  public static void injectBroadcastReceiverInjector(
      AppApplicationLike instance, DispatchingAndroidInjector<BroadcastReceiver> broadcastReceiverInjector) {
    instance.broadcastReceiverInjector = broadcastReceiverInjector;
  }

  public static void injectServiceInjector(
      AppApplicationLike instance, DispatchingAndroidInjector<Service> serviceInjector) {
    instance.serviceInjector = serviceInjector;
  }

  public static void injectContentProviderInjector(
      AppApplicationLike instance, DispatchingAndroidInjector<ContentProvider> contentProviderInjector) {
    instance.contentProviderInjector = contentProviderInjector;
  }

  public static void markInjected(AppApplicationLike instance) {
    // Call after the five setters; setting the flag earlier would report dispatchers that are
    // still null.
    instance.injected = true;
  }
}
