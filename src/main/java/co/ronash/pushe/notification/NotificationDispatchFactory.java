package co.ronash.pushe.notification;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces a NotificationBuilder from a PostOffice, DeviceUtils, NotificationPreferences and a
 * PreferenceStore.
 */
public final class NotificationDispatchFactory
implements a.a.b_2<NotificationBuilder>
{
  private final javax.a.a_2<PostOffice> configProvider;
  
  private final javax.a.a_2<NotificationPreferences> storeProvider;
  
  private final javax.a.a_2<PreferenceStore> threadProvider;
  
  private final javax.a.a_2<DeviceUtils> utilsProvider;
  
  public NotificationDispatchFactory(javax.a.a_2<PostOffice> paramProvider1, javax.a.a_2<DeviceUtils> paramProvider2, javax.a.a_2<NotificationPreferences> paramProvider3, javax.a.a_2<PreferenceStore> paramProvider4)
  {
    this.configProvider = paramProvider1;
    this.utilsProvider = paramProvider2;
    this.storeProvider = paramProvider3;
    this.threadProvider = paramProvider4;
  }
  
  /**
   * Order matches the constructor; storeProvider holds the preferences and threadProvider the
   * PreferenceStore.
   */
  @Override
  public final Object a()
  {
    return new NotificationBuilder(this.configProvider.a(), this.utilsProvider.a(), this.storeProvider.a(), this.threadProvider.a());
  }
}
