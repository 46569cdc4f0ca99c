package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces NotificationPreferences, which the builder, core, renderer and controller factories
 * take.
 */
public final class NotificationStoreFactory
  implements dagger.internal.Factory<NotificationPreferences>
{
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> clientProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<PreferenceStore> threadProvider;
  
  public NotificationStoreFactory(javax.inject.Provider<Context> paramProvider1, javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> paramProvider2, javax.inject.Provider<PreferenceStore> paramProvider3)
  {
    this.contextProvider = paramProvider1;
    this.clientProvider = paramProvider2;
    this.threadProvider = paramProvider3;
  }
  
  /**
   * Arguments go Context, the com.f2prateek.rx.preferences2.RxSharedPreferences source, then PreferenceStore.
   */
  @Override
  public final NotificationPreferences get()
  {
    return new NotificationPreferences(this.contextProvider.get(), this.clientProvider.get(), this.threadProvider.get());
  }
}
