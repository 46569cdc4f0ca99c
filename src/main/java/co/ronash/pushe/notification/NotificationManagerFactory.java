/*
 * Dagger factory that assembles the NotificationController, the largest of the factories shown
 * with fourteen dependencies. Several inputs are types built by other factories in this package:
 * NotificationBuilderFactory by NotificationRendererFactory, NotificationReporter by
 * NotificationChannelFactory, NotificationBuilder by NotificationDispatchFactory,
 * NotificationPreferences by NotificationStoreFactory, NotificationImage by
 * NotificationImageFactory and NotificationErrorTracker by NotificationSettingsFactory. The
 * constructor only stores providers, and get() resolves every one of them on each call.
 */
package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;
import co.ronash.pushe.notification.media.ImageDownloader;
import co.ronash.pushe.notification.media.MediaLoader;
import co.ronash.pushe.utils.PackageInfoReader;

public final class NotificationManagerFactory
implements dagger.internal.Factory<NotificationController>
{
  /**
   * Supplies the NotificationBuilderFactory, the type NotificationRendererFactory builds.
   */
  private final javax.inject.Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider;
  private final javax.inject.Provider<NotificationReporter> notificationReporterProvider;
  /**
   * NotificationBuilder and NotificationBuilderFactory are distinct inputs, passed fourth and
   * second respectively.
   */
  private final javax.inject.Provider<NotificationBuilder> notificationBuilderProvider;
  private final javax.inject.Provider<MediaLoader> mediaLoaderProvider;
  private final javax.inject.Provider<TaskScheduler> taskSchedulerProvider;
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  private final javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider;
  private final javax.inject.Provider<NotificationImage> notificationImageProvider;
  /**
   * The same NotificationErrorTracker type is also taken by NotificationChannelFactory and
   * NotificationRendererFactory.
   */
  private final javax.inject.Provider<NotificationErrorTracker> errorTrackerProvider;
  private final javax.inject.Provider<PusheLifecycle> lifecycleProvider;
  /**
   * PackageInfoReader reaches the controller both directly and through NotificationImage, which
   * also takes one.
   */
  private final javax.inject.Provider<PackageInfoReader> packageInfoReaderProvider;
  /**
   * ImageDownloader likewise reaches the controller both directly and through
   * NotificationBuilderFactory.
   */
  private final javax.inject.Provider<ImageDownloader> imageDownloaderProvider;
  private final javax.inject.Provider<ConfigReader> configReaderProvider;
  private final javax.inject.Provider<Context> contextProvider;

  
  /**
   * All fourteen providers are stored without checks. The parameter order here is the order get()
   * uses, with Context first and ConfigReader last.
   */
  public NotificationManagerFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider, javax.inject.Provider<NotificationReporter> notificationReporterProvider, javax.inject.Provider<NotificationBuilder> notificationBuilderProvider, javax.inject.Provider<MediaLoader> mediaLoaderProvider, javax.inject.Provider<TaskScheduler> taskSchedulerProvider, javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider, javax.inject.Provider<NotificationImage> notificationImageProvider, javax.inject.Provider<NotificationErrorTracker> errorTrackerProvider, javax.inject.Provider<PusheLifecycle> lifecycleProvider, javax.inject.Provider<PackageInfoReader> packageInfoReaderProvider, javax.inject.Provider<ImageDownloader> imageDownloaderProvider, javax.inject.Provider<ConfigReader> configReaderProvider)
  {
    // Fields are declared in a different order, which does not matter because each is assigned by
    // name.
    this.contextProvider = contextProvider;
    this.notificationBuilderFactoryProvider = notificationBuilderFactoryProvider;
    this.notificationReporterProvider = notificationReporterProvider;
    this.notificationBuilderProvider = notificationBuilderProvider;
    this.mediaLoaderProvider = mediaLoaderProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.moshiProvider = moshiProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.notificationImageProvider = notificationImageProvider;
    this.errorTrackerProvider = errorTrackerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.packageInfoReaderProvider = packageInfoReaderProvider;
    this.imageDownloaderProvider = imageDownloaderProvider;
    this.configReaderProvider = configReaderProvider;
  }
  
  /**
   * Every source is read on each call and passed in constructor order; mediaLoaderProvider supplies
   * MediaLoader while imageDownloaderProvider supplies ImageDownloader.
   */
  @Override
  public final NotificationController get()
  {
    // Arguments are evaluated left to right, so the Context is resolved first and the ConfigReader
    // last. If any provider throws, the exception propagates and no controller is constructed.
    return new NotificationController(this.contextProvider.get(), this.notificationBuilderFactoryProvider.get(), this.notificationReporterProvider.get(), this.notificationBuilderProvider.get(), this.mediaLoaderProvider.get(), this.taskSchedulerProvider.get(), this.moshiProvider.get(), this.notificationPreferencesProvider.get(), this.notificationImageProvider.get(), this.errorTrackerProvider.get(), this.lifecycleProvider.get(), this.packageInfoReaderProvider.get(), this.imageDownloaderProvider.get(), this.configReaderProvider.get());
  }
}
