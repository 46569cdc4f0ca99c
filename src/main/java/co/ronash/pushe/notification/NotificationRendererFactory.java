package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.notification.media.ImageDownloader;

/**
 * Produces a NotificationBuilderFactory, which NotificationManagerFactory takes through
 * rendererProvider.
 */
public final class NotificationRendererFactory
implements dagger.internal.Factory<NotificationBuilderFactory>
{
  private final javax.inject.Provider<NotificationErrorTracker> channelProvider;
  
  private final javax.inject.Provider<Context> contextProvider;
  
  private final javax.inject.Provider<ImageDownloader> imageLoaderProvider;
  
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  private final javax.inject.Provider<NotificationPreferences> storeProvider;
  
  public NotificationRendererFactory(javax.inject.Provider<Context> paramProvider1, javax.inject.Provider<NotificationPreferences> paramProvider2, javax.inject.Provider<NotificationErrorTracker> paramProvider3, javax.inject.Provider<ImageDownloader> paramProvider4, javax.inject.Provider<MoshiProvider> paramProvider5)
  {
    contextProvider = paramProvider1;
    storeProvider = paramProvider2;
    channelProvider = paramProvider3;
    imageLoaderProvider = paramProvider4;
    internalProvider = paramProvider5;
  }
  
  /**
   * All five sources are read once per call; ImageDownloader is fourth, before MoshiProvider.
   */
  @Override
  public final NotificationBuilderFactory get()
  {
    return new NotificationBuilderFactory(contextProvider.get(), storeProvider.get(), channelProvider.get(), imageLoaderProvider.get(), internalProvider.get());
  }
}
