package co.ronash.pushe.messaging.fcm;

/**
 * Builds an FcmMessageHandler from a com.f2prateek.rx.preferences2.RxSharedPreferences source and an FcmClient, in that order.
 */
public final class FcmMessageHandlerFactory
implements dagger.internal.Factory<FcmMessageHandler>
{
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> clientProvider;
  
  private final javax.inject.Provider<FcmClient> fcmProvider;
  
  public FcmMessageHandlerFactory(javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> paramProvider1, javax.inject.Provider<FcmClient> paramProvider2)
  {
    clientProvider = paramProvider1;
    fcmProvider = paramProvider2;
  }
  
  @Override
  public final FcmMessageHandler get()
  {
    return new FcmMessageHandler(clientProvider.get(), fcmProvider.get());
  }
}
