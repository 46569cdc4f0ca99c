/*
 * Dagger factory whose get() resolves both providers on each call and returns a new
 * FcmMessageHandler. That handler is in turn one of the four inputs of MessageProcessorFactory.
 */
package co.ronash.pushe.messaging.fcm;

/**
 * Builds an FcmMessageHandler from a com.f2prateek.rx.preferences2.RxSharedPreferences source and an FcmClient, in that order.
 */
public final class FcmMessageHandlerFactory
implements dagger.internal.Factory<FcmMessageHandler>
{
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider;
  
  private final javax.inject.Provider<FcmClient> fcmClientProvider;
  
  /**
   * Nothing is validated here; a null provider fails with NullPointerException only when get()
   * dereferences it.
   */
  public FcmMessageHandlerFactory(javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider, javax.inject.Provider<FcmClient> fcmClientProvider)
  {
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.fcmClientProvider = fcmClientProvider;
  }
  
  @Override
  public final FcmMessageHandler get()
  {
    return new FcmMessageHandler(rxPreferencesProvider.get(), fcmClientProvider.get());
  }
}
