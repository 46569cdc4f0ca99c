package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.messaging.PostOffice;

/**
 * Produces an FcmMessageSender that depends only on a PostOffice.
 */
public final class FcmTokenFactory
implements a.a.b_2<FcmMessageSender>
{
  private final javax.a.a_2<PostOffice> configProvider;
  
  public FcmTokenFactory(javax.a.a_2<PostOffice> paramProvider)
  {
    configProvider = paramProvider;
  }
  
  @Override
  public final Object a()
  {
    return new FcmMessageSender(configProvider.a());
  }
}
