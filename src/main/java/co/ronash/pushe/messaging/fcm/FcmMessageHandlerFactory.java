package co.ronash.pushe.messaging.fcm;

/**
 * Builds an FcmMessageHandler from a com.b.a.a.j source and an FcmClient, in that order.
 */
public final class FcmMessageHandlerFactory
implements a.a.b_2<FcmMessageHandler>
{
  private final javax.a.a_2<com.b.a.a.j> clientProvider;
  
  private final javax.a.a_2<FcmClient> fcmProvider;
  
  public FcmMessageHandlerFactory(javax.a.a_2<com.b.a.a.j> paramProvider1, javax.a.a_2<FcmClient> paramProvider2)
  {
    clientProvider = paramProvider1;
    fcmProvider = paramProvider2;
  }
  
  @Override
  public final Object a()
  {
    return new FcmMessageHandler(clientProvider.a(), fcmProvider.a());
  }
}
