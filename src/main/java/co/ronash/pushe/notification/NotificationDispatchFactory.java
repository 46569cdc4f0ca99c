/*
 * Dagger factory that constructs a NotificationBuilder from a PostOffice, DeviceUtils,
 * NotificationPreferences and a PreferenceStore, resolving each provider inside get() rather than
 * at construction. The NotificationPreferences input is the type NotificationStoreFactory
 * produces. The resulting NotificationBuilder is one of the inputs of NotificationManagerFactory,
 * so this factory sits between the store factory and the controller factory.
 */
package co.ronash.pushe.notification;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.PreferenceStore;

public final class NotificationDispatchFactory
implements dagger.internal.Factory<NotificationBuilder>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  private final javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider;
  
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
  
  private final javax.inject.Provider<DeviceUtils> deviceUtilsProvider;
  
  /**
   * Any provider may be null here without error; the failure appears only when get() calls it.
   */
  public NotificationDispatchFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<DeviceUtils> deviceUtilsProvider, javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }
  
  /**
   * Order matches the constructor; notificationPreferencesProvider holds the preferences and preferenceStoreProvider the
   * PreferenceStore.
   */
  @Override
  public final NotificationBuilder get()
  {
    return new NotificationBuilder(this.postOfficeProvider.get(), this.deviceUtilsProvider.get(), this.notificationPreferencesProvider.get(), this.preferenceStoreProvider.get());
  }
}
