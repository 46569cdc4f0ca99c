package co.ronash.pushe.messaging.fcm;

/**
 * Each call builds a new FcmReceiver around one FcmClient.
 */
public final class FcmReceiverFactory
implements dagger.internal.Factory<FcmReceiver>
{
  private final javax.inject.Provider<FcmClient> fcmProvider;
  
  public FcmReceiverFactory(javax.inject.Provider<FcmClient> paramProvider)
  {
    fcmProvider = paramProvider;
  }
  
  @Override
  public final FcmReceiver get()
  {
    return new FcmReceiver(fcmProvider.get());
  }
}
