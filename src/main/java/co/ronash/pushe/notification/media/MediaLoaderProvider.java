/*
 * Dagger factory whose every get() builds a new MediaLoader around the Context its provider
 * returns at that moment. Nothing is cached here.
 */
package co.ronash.pushe.notification.media;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Produces a MediaLoader from a Context.
 */
public final class MediaLoaderProvider implements Factory<MediaLoader> {
  private final Provider<Context> contextProvider;

  public MediaLoaderProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MediaLoader get() {
    return new MediaLoader(contextProvider.get());
  }
}
