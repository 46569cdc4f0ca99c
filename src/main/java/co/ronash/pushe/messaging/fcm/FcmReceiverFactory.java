package co.ronash.pushe.messaging.fcm;

/**
 * Each call builds a new FcmReceiver around one FcmClient.
 */
public final class FcmReceiverFactory
implements a.a.b_2<FcmReceiver>
{
  private final javax.a.a_2<FcmClient> fcmProvider;
  
  public FcmReceiverFactory(javax.a.a_2<FcmClient> paramProvider)
  {
    fcmProvider = paramProvider;
  }
  
  @Override
  public final Object a()
  {
    return new FcmReceiver(fcmProvider.a());
  }
}
