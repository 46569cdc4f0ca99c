package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

/**
 * Builds NotificationCore from a Context, NotificationPreferences, a PostOffice and a
 * MoshiProvider.
 */
public final class NotificationFactory
  implements a.a.b_2<NotificationCore>
{
  private final javax.a.a_2<PostOffice> configProvider;
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<MoshiProvider> internalProvider;
  private final javax.a.a_2<NotificationPreferences> storeProvider;
  
  public NotificationFactory(javax.a.a_2<Context> paramProvider1, javax.a.a_2<NotificationPreferences> paramProvider2, javax.a.a_2<PostOffice> paramProvider3, javax.a.a_2<MoshiProvider> paramProvider4)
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
  public final Object a()
  {
    return new NotificationCore(this.contextProvider.a(), this.storeProvider.a(), this.configProvider.a(), this.internalProvider.a());
  }
}
