package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;
import co.ronash.pushe.notification.media.ImageDownloader;
import co.ronash.pushe.notification.media.MediaLoader;
import co.ronash.pushe.utils.PackageInfoReader;

/**
 * Assembles NotificationController from fourteen sources covering rendering, reporting, image
 * loading, scheduling, lifecycle and config.
 */
public final class NotificationManagerFactory
implements dagger.internal.Factory<NotificationController>
{
  private final javax.inject.Provider<NotificationBuilderFactory> rendererProvider;
  private final javax.inject.Provider<NotificationReporter> channelProvider;
  private final javax.inject.Provider<NotificationInteractionReporter> builderProvider;
  private final javax.inject.Provider<MediaLoader> downloaderProvider;
  private final javax.inject.Provider<TaskScheduler> taskProvider;
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  private final javax.inject.Provider<NotificationPreferences> storeProvider;
  private final javax.inject.Provider<NotificationImage> imageProvider;
  private final javax.inject.Provider<NotificationErrorTracker> settingsProvider;
  private final javax.inject.Provider<PusheLifecycle> lifecycleProvider;
  private final javax.inject.Provider<PackageInfoReader> helperProvider;
  private final javax.inject.Provider<ImageDownloader> imageLoaderProvider;
  private final javax.inject.Provider<ConfigReader> registryProvider;
  private final javax.inject.Provider<Context> contextProvider;

  
  /**
   * Context is the first parameter but the last declared field; the other fields follow parameter
   * order.
   */
  public NotificationManagerFactory(javax.inject.Provider<Context> paramProvider, javax.inject.Provider<NotificationBuilderFactory> paramProvider2, javax.inject.Provider<NotificationReporter> paramProvider3, javax.inject.Provider<NotificationInteractionReporter> paramProvider4, javax.inject.Provider<MediaLoader> paramProvider5, javax.inject.Provider<TaskScheduler> paramProvider6, javax.inject.Provider<MoshiProvider> paramProvider7, javax.inject.Provider<NotificationPreferences> paramProvider8, javax.inject.Provider<NotificationImage> paramProvider9, javax.inject.Provider<NotificationErrorTracker> paramProvider10, javax.inject.Provider<PusheLifecycle> paramProvider11, javax.inject.Provider<PackageInfoReader> paramProvider12, javax.inject.Provider<ImageDownloader> paramProvider13, javax.inject.Provider<ConfigReader> paramProvider14)
  {
    this.contextProvider = paramProvider;
    this.rendererProvider = paramProvider2;
    this.channelProvider = paramProvider3;
    this.builderProvider = paramProvider4;
    this.downloaderProvider = paramProvider5;
    this.taskProvider = paramProvider6;
    this.internalProvider = paramProvider7;
    this.storeProvider = paramProvider8;
    this.imageProvider = paramProvider9;
    this.settingsProvider = paramProvider10;
    this.lifecycleProvider = paramProvider11;
    this.helperProvider = paramProvider12;
    this.imageLoaderProvider = paramProvider13;
    this.registryProvider = paramProvider14;
  }
  
  /**
   * Every source is read on each call and passed in constructor order; downloaderProvider supplies
   * MediaLoader while imageLoaderProvider supplies ImageDownloader.
   */
  @Override
  public final NotificationController get()
  {
    return new NotificationController(this.contextProvider.get(), this.rendererProvider.get(), this.channelProvider.get(), this.builderProvider.get(), this.downloaderProvider.get(), this.taskProvider.get(), this.internalProvider.get(), this.storeProvider.get(), this.imageProvider.get(), this.settingsProvider.get(), this.lifecycleProvider.get(), this.helperProvider.get(), this.imageLoaderProvider.get(), this.registryProvider.get());
  }
}
