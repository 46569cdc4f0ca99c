package co.ronash.pushe.notification;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces NotificationErrorTracker, shared by the reporter, renderer and controller factories.
 */
public final class NotificationSettingsFactory
implements dagger.internal.Factory<NotificationErrorTracker>
{
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  private final javax.inject.Provider<ConfigReader> registryProvider;
  
  private final javax.inject.Provider<PreferenceStore> threadProvider;
  
  public NotificationSettingsFactory(javax.inject.Provider<ConfigReader> paramProvider1, javax.inject.Provider<PreferenceStore> paramProvider2, javax.inject.Provider<MoshiProvider> paramProvider3)
  {
    registryProvider = paramProvider1;
    threadProvider = paramProvider2;
    internalProvider = paramProvider3;
  }
  
  /**
   * Arguments go ConfigReader, PreferenceStore, then MoshiProvider, matching constructor order.
   */
  @Override
  public final NotificationErrorTracker get()
  {
    return new NotificationErrorTracker(registryProvider.get(), threadProvider.get(), internalProvider.get());
  }
}
