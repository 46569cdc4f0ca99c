/*
 * Dagger factory that builds a new ActionContextFactory on every get, taking the MoshiProvider and
 * Context from its providers at that moment. It keeps no instance between calls.
 */
package co.ronash.pushe.notification.actions;

import android.content.Context;

import javax.inject.Provider;

import co.ronash.pushe.internal.MoshiProvider;
import dagger.internal.Factory;

/**
 * Produces an ActionContextFactory from a MoshiProvider and a Context.
 */
public final class ActionContextFactoryProvider implements Factory<ActionContextFactory> {
  private final Provider<MoshiProvider> moshiProvider;
  private final Provider<Context> contextProvider;

  public ActionContextFactoryProvider(Provider<MoshiProvider> moshiProvider, Provider<Context> contextProvider) {
    this.moshiProvider = moshiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActionContextFactory get() {
    return new ActionContextFactory(moshiProvider.get(), contextProvider.get());
  }
}
