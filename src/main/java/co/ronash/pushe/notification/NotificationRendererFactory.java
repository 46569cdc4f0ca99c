/*
 * Dagger factory whose constructor stores five providers; get() resolves all of them to build a
 * new NotificationBuilderFactory from a Context, NotificationPreferences, a
 * NotificationErrorTracker, an ImageDownloader and a MoshiProvider. Two of these inputs are types
 * built elsewhere in this package: NotificationPreferences by NotificationStoreFactory and
 * NotificationErrorTracker by NotificationSettingsFactory.
 */
package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.notification.media.ImageDownloader;

/**
 * Produces a NotificationBuilderFactory, which NotificationManagerFactory takes through
 * notificationBuilderFactoryProvider.
 */
public final class NotificationRendererFactory
implements dagger.internal.Factory<NotificationBuilderFactory>
{
  private final javax.inject.Provider<NotificationErrorTracker> errorTrackerProvider;
  
  private final javax.inject.Provider<Context> contextProvider;
  
  private final javax.inject.Provider<ImageDownloader> imageDownloaderProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider;
  
  /**
   * The parameter order matches the argument order in get(). Because every type differs, a
   * mismatch with the NotificationBuilderFactory constructor would not compile.
   */
  public NotificationRendererFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider, javax.inject.Provider<NotificationErrorTracker> errorTrackerProvider, javax.inject.Provider<ImageDownloader> imageDownloaderProvider, javax.inject.Provider<MoshiProvider> moshiProvider)
  {
    this.contextProvider = contextProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.imageDownloaderProvider = imageDownloaderProvider;
    this.moshiProvider = moshiProvider;
  }
  
  @Override
  public final NotificationBuilderFactory get()
  {
    // The Context is resolved first and the MoshiProvider last.
    return new NotificationBuilderFactory(contextProvider.get(), notificationPreferencesProvider.get(), errorTrackerProvider.get(), imageDownloaderProvider.get(), moshiProvider.get());
  }
}
