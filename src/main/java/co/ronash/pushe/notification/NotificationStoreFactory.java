package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces NotificationPreferences, which the builder, core, renderer and controller factories
 * take.
 */
public final class NotificationStoreFactory
  implements a.a.b_2<NotificationPreferences>
{
  private final javax.a.a_2<com.b.a.a.j> clientProvider;
  private final javax.a.a_2<Context> contextProvider;
  private final javax.a.a_2<PreferenceStore> threadProvider;
  
  public NotificationStoreFactory(javax.a.a_2<Context> paramProvider1, javax.a.a_2<com.b.a.a.j> paramProvider2, javax.a.a_2<PreferenceStore> paramProvider3)
  {
    this.contextProvider = paramProvider1;
    this.clientProvider = paramProvider2;
    this.threadProvider = paramProvider3;
  }
  
  /**
   * Arguments go Context, the com.b.a.a.j source, then PreferenceStore.
   */
  @Override
  public final Object a()
  {
    return new NotificationPreferences(this.contextProvider.a(), this.clientProvider.a(), this.threadProvider.a());
  }
}
