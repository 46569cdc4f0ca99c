package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.notification.b.ImageDownloader;

/**
 * Produces a NotificationBuilderFactory, which NotificationManagerFactory takes through
 * rendererProvider.
 */
public final class NotificationRendererFactory
implements a.a.b_2<NotificationBuilderFactory>
{
  private final javax.a.a_2<NotificationErrorTracker> channelProvider;
  
  private final javax.a.a_2<Context> contextProvider;
  
  private final javax.a.a_2<ImageDownloader> imageLoaderProvider;
  
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  private final javax.a.a_2<NotificationPreferences> storeProvider;
  
  public NotificationRendererFactory(javax.a.a_2<Context> paramProvider1, javax.a.a_2<NotificationPreferences> paramProvider2, javax.a.a_2<NotificationErrorTracker> paramProvider3, javax.a.a_2<ImageDownloader> paramProvider4, javax.a.a_2<MoshiProvider> paramProvider5)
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
  public final Object a()
  {
    return new NotificationBuilderFactory(contextProvider.a(), storeProvider.a(), channelProvider.a(), imageLoaderProvider.a(), internalProvider.a());
  }
}
