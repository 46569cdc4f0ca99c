/*
 * Dagger factory that produces a NotificationErrorTracker from a ConfigReader, a PreferenceStore
 * and a MoshiProvider, resolving the three providers on each get() call. The tracker type it
 * builds is taken by NotificationChannelFactory, NotificationRendererFactory and
 * NotificationManagerFactory.
 */
package co.ronash.pushe.notification;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.utils.PreferenceStore;

public final class NotificationSettingsFactory
implements dagger.internal.Factory<NotificationErrorTracker>
{
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<ConfigReader> configReaderProvider;
  
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
  
  public NotificationSettingsFactory(javax.inject.Provider<ConfigReader> configReaderProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider, javax.inject.Provider<MoshiProvider> moshiProvider)
  {
    this.configReaderProvider = configReaderProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
    this.moshiProvider = moshiProvider;
  }
  
  @Override
  public final NotificationErrorTracker get()
  {
    // Argument order follows the NotificationErrorTracker constructor, not the field declaration
    // order.
    return new NotificationErrorTracker(configReaderProvider.get(), preferenceStoreProvider.get(), moshiProvider.get());
  }
}
