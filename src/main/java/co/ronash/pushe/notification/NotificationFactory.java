package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

/**
 * Builds NotificationCore from a Context, NotificationPreferences, a PostOffice and a
 * MoshiProvider.
 */
public final class NotificationFactory
  implements dagger.internal.Factory<NotificationCore>
{
  private final javax.inject.Provider<PostOffice> configProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  private final javax.inject.Provider<NotificationPreferences> storeProvider;
  
  public NotificationFactory(javax.inject.Provider<Context> paramProvider1, javax.inject.Provider<NotificationPreferences> paramProvider2, javax.inject.Provider<PostOffice> paramProvider3, javax.inject.Provider<MoshiProvider> paramProvider4)
  {
    this.contextProvider = paramProvider1;
    this.storeProvider = paramProvider2;
    this.configProvider = paramProvider3;
    this.internalProvider = paramProvider4;
  }
  
  /**
   * configProvider supplies the PostOffice, not a PusheConfig; arguments keep constructor
   * parameter order.
   */
  @Override
  public final NotificationCore get()
  {
    return new NotificationCore(this.contextProvider.get(), this.storeProvider.get(), this.configProvider.get(), this.internalProvider.get());
  }
}
