/*
 * Dagger factory whose constructor stores three providers; get() resolves them to build a new
 * NotificationPreferences. It combines, with a Context, both preference sources seen across these
 * factories: the RxSharedPreferences instance and the PreferenceStore.
 */
package co.ronash.pushe.notification;

import android.content.Context;

import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces NotificationPreferences, which the interaction reporter, core, renderer and controller factories
 * take.
 */
public final class NotificationStoreFactory
  implements dagger.internal.Factory<NotificationPreferences>
{
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider;
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
  
  /**
   * The constructor and get() use the same order, Context first. The fields are declared in
   * another order, which has no effect.
   */
  public NotificationStoreFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider)
  {
    this.contextProvider = contextProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }
  
  /**
   * Arguments go Context, the com.f2prateek.rx.preferences2.RxSharedPreferences source, then PreferenceStore.
   */
  @Override
  public final NotificationPreferences get()
  {
    // Nothing is cached, so each call constructs a distinct NotificationPreferences, and any
    // sharing of one instance must happen outside this class.
    return new NotificationPreferences(this.contextProvider.get(), this.rxPreferencesProvider.get(), this.preferenceStoreProvider.get());
  }
}
