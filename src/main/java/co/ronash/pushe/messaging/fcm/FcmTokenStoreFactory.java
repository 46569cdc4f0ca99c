package co.ronash.pushe.messaging.fcm;

/**
 * Builds an FcmTokenStore from a com.f2prateek.rx.preferences2.RxSharedPreferences source and an FcmClient, in that order.
 */
public final class FcmTokenStoreFactory
implements dagger.internal.Factory<FcmTokenStore>
{
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider;
  
  private final javax.inject.Provider<FcmClient> fcmClientProvider;
  
  public FcmTokenStoreFactory(javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider, javax.inject.Provider<FcmClient> fcmClientProvider)
  {
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.fcmClientProvider = fcmClientProvider;
  }
  
  @Override
  public final FcmTokenStore get()
  {
    return new FcmTokenStore(rxPreferencesProvider.get(), fcmClientProvider.get());
  }
}
