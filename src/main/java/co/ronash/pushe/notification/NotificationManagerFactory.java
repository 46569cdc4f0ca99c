package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;
import co.ronash.pushe.notification.b.ImageDownloader;
import co.ronash.pushe.notification.b.ImageLoader;
import co.ronash.pushe.utils.PackageInfoReader;

/**
 * Assembles NotificationController from fourteen sources covering rendering, reporting, image
 * loading, scheduling, lifecycle and config.
 */
public final class NotificationManagerFactory
implements a.a.b_2<NotificationController>
{
  private final javax.a.a_2<NotificationBuilderFactory> rendererProvider;
  private final javax.a.a_2<NotificationReporter> channelProvider;
  private final javax.a.a_2<NotificationBuilder> builderProvider;
  private final javax.a.a_2<ImageLoader> downloaderProvider;
  private final javax.a.a_2<TaskScheduler> taskProvider;
  private final javax.a.a_2<MoshiProvider> internalProvider;
  private final javax.a.a_2<NotificationPreferences> storeProvider;
  private final javax.a.a_2<NotificationImage> imageProvider;
  private final javax.a.a_2<NotificationErrorTracker> settingsProvider;
  private final javax.a.a_2<PusheLifecycle> lifecycleProvider;
  private final javax.a.a_2<PackageInfoReader> helperProvider;
  private final javax.a.a_2<ImageDownloader> imageLoaderProvider;
  private final javax.a.a_2<ConfigReader> registryProvider;
  private final javax.a.a_2<Context> contextProvider;

  
  /**
   * Context is the first parameter but the last declared field; the other fields follow parameter
   * order.
   */
  public NotificationManagerFactory(javax.a.a_2<Context> paramProvider, javax.a.a_2<NotificationBuilderFactory> paramProvider2, javax.a.a_2<NotificationReporter> paramProvider3, javax.a.a_2<NotificationBuilder> paramProvider4, javax.a.a_2<ImageLoader> paramProvider5, javax.a.a_2<TaskScheduler> paramProvider6, javax.a.a_2<MoshiProvider> paramProvider7, javax.a.a_2<NotificationPreferences> paramProvider8, javax.a.a_2<NotificationImage> paramProvider9, javax.a.a_2<NotificationErrorTracker> paramProvider10, javax.a.a_2<PusheLifecycle> paramProvider11, javax.a.a_2<PackageInfoReader> paramProvider12, javax.a.a_2<ImageDownloader> paramProvider13, javax.a.a_2<ConfigReader> paramProvider14)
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
   * ImageLoader while imageLoaderProvider supplies ImageDownloader.
   */
  @Override
  public final Object a()
  {
    return new NotificationController(this.contextProvider.a(), this.rendererProvider.a(), this.channelProvider.a(), this.builderProvider.a(), this.downloaderProvider.a(), this.taskProvider.a(), this.internalProvider.a(), this.storeProvider.a(), this.imageProvider.a(), this.settingsProvider.a(), this.lifecycleProvider.a(), this.helperProvider.a(), this.imageLoaderProvider.a(), this.registryProvider.a());
  }
}
