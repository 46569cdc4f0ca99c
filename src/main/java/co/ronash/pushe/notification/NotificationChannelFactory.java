package co.ronash.pushe.notification;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceUtils;

/**
 * Produces a NotificationReporter, which needs a NotificationErrorTracker besides a PostOffice and
 * DeviceUtils.
 */
public final class NotificationChannelFactory
  implements dagger.internal.Factory<NotificationReporter>
{
  private final javax.inject.Provider<NotificationErrorTracker> channelProvider;
  private final javax.inject.Provider<PostOffice> configProvider;
  private final javax.inject.Provider<DeviceUtils> utilsProvider;
  
  public NotificationChannelFactory(javax.inject.Provider<PostOffice> paramProvider1, javax.inject.Provider<DeviceUtils> paramProvider2, javax.inject.Provider<NotificationErrorTracker> paramProvider3)
  {
    this.configProvider = paramProvider1;
    this.utilsProvider = paramProvider2;
    this.channelProvider = paramProvider3;
  }
  
  /**
   * channelProvider supplies the NotificationErrorTracker and is passed last.
   */
  @Override
  public final NotificationReporter get()
  {
    return new NotificationReporter(this.configProvider.get(), this.utilsProvider.get(), this.channelProvider.get());
  }
}
