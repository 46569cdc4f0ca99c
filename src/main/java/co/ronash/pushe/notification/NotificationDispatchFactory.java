package co.ronash.pushe.notification;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces a NotificationInteractionReporter from a PostOffice, DeviceUtils, NotificationPreferences and a
 * PreferenceStore.
 */
public final class NotificationDispatchFactory
implements dagger.internal.Factory<NotificationInteractionReporter>
{
  private final javax.inject.Provider<PostOffice> configProvider;
  
  private final javax.inject.Provider<NotificationPreferences> storeProvider;
  
  private final javax.inject.Provider<PreferenceStore> threadProvider;
  
  private final javax.inject.Provider<DeviceUtils> utilsProvider;
  
  public NotificationDispatchFactory(javax.inject.Provider<PostOffice> paramProvider1, javax.inject.Provider<DeviceUtils> paramProvider2, javax.inject.Provider<NotificationPreferences> paramProvider3, javax.inject.Provider<PreferenceStore> paramProvider4)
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
  public final NotificationInteractionReporter get()
  {
    return new NotificationInteractionReporter(this.configProvider.get(), this.utilsProvider.get(), this.storeProvider.get(), this.threadProvider.get());
  }
}
