/*
 * Dagger factory for ImageDownloader. Each get() reads the current Context and HttpClient from
 * their providers and builds a new downloader, so nothing is cached here and the providers alone
 * decide whether those dependencies are shared.
 */
package co.ronash.pushe.notification.media;

import android.content.Context;

import javax.inject.Provider;

import co.ronash.pushe.utils.HttpClient;
import dagger.internal.Factory;

/**
 * Produces an ImageDownloader from a Context and an HttpClient.
 */
public final class ImageDownloaderProvider implements Factory<ImageDownloader> {
  private final Provider<Context> contextProvider;
  private final Provider<HttpClient> httpClientProvider;

  public ImageDownloaderProvider(Provider<Context> contextProvider, Provider<HttpClient> httpClientProvider) {
    this.contextProvider = contextProvider;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public ImageDownloader get() {
    return new ImageDownloader(contextProvider.get(), httpClientProvider.get());
  }
}
