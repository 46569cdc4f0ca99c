package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

/**
 * Builds FcmMessaging from a PostOffice, a MoshiProvider and an FcmMessageSender, in that order.
 */
public final class FcmRegistrarFactory
implements a.a.b_2<FcmMessaging>
{
  private final javax.a.a_2<PostOffice> configProvider;
  
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  private final javax.a.a_2<FcmMessageSender> tokenProvider;
  
  public FcmRegistrarFactory(javax.a.a_2<PostOffice> paramProvider1, javax.a.a_2<MoshiProvider> paramProvider2, javax.a.a_2<FcmMessageSender> paramProvider3)
  {
    configProvider = paramProvider1;
    internalProvider = paramProvider2;
    tokenProvider = paramProvider3;
  }
  
  @Override
  public final Object a()
  {
    return new FcmMessaging(configProvider.a(), internalProvider.a(), tokenProvider.a());
  }
}
