/*
 * Dagger factory whose get() returns a new NotificationCore built from a Context,
 * NotificationPreferences, a PostOffice and a MoshiProvider. The constructor only records the four
 * providers, so resolving any of them, including the PostOffice, waits until get() runs.
 */
package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

public final class NotificationFactory
  implements dagger.internal.Factory<NotificationCore>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  private final javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider;
  
  public NotificationFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationPreferences> notificationPreferencesProvider, javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<MoshiProvider> moshiProvider)
  {
    this.contextProvider = contextProvider;
    this.notificationPreferencesProvider = notificationPreferencesProvider;
    this.postOfficeProvider = postOfficeProvider;
    this.moshiProvider = moshiProvider;
  }
  
  /**
   * postOfficeProvider supplies the PostOffice; arguments keep constructor
   * parameter order.
   */
  @Override
  public final NotificationCore get()
  {
    // Providers are invoked left to right, so the Context and NotificationPreferences are resolved
    // before the PostOffice. An exception from any of them propagates out of get(), and no
    // NotificationCore is created.
    return new NotificationCore(this.contextProvider.get(), this.notificationPreferencesProvider.get(), this.postOfficeProvider.get(), this.moshiProvider.get());
  }
}
