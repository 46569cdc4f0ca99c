package co.ronash.pushe.notification;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceUtils;

/**
 * Produces a NotificationReporter, which needs a NotificationErrorTracker besides a PostOffice and
 * DeviceUtils.
 */
public final class NotificationChannelFactory
  implements a.a.b_2<NotificationReporter>
{
  private final javax.a.a_2<NotificationErrorTracker> channelProvider;
  private final javax.a.a_2<PostOffice> configProvider;
  private final javax.a.a_2<DeviceUtils> utilsProvider;
  
  public NotificationChannelFactory(javax.a.a_2<PostOffice> paramProvider1, javax.a.a_2<DeviceUtils> paramProvider2, javax.a.a_2<NotificationErrorTracker> paramProvider3)
  {
    this.configProvider = paramProvider1;
    this.utilsProvider = paramProvider2;
    this.channelProvider = paramProvider3;
  }
  
  /**
   * channelProvider supplies the NotificationErrorTracker and is passed last.
   */
  @Override
  public final Object a()
  {
    return new NotificationReporter(this.configProvider.a(), this.utilsProvider.a(), this.channelProvider.a());
  }
}
