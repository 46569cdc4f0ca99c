package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

/**
 * Builds FcmMessaging from a PostOffice, a MoshiProvider and an FcmMessageSender, in that order.
 */
public final class FcmRegistrarFactory
implements dagger.internal.Factory<FcmMessaging>
{
  private final javax.inject.Provider<PostOffice> configProvider;
  
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  private final javax.inject.Provider<FcmMessageSender> tokenProvider;
  
  public FcmRegistrarFactory(javax.inject.Provider<PostOffice> paramProvider1, javax.inject.Provider<MoshiProvider> paramProvider2, javax.inject.Provider<FcmMessageSender> paramProvider3)
  {
    configProvider = paramProvider1;
    internalProvider = paramProvider2;
    tokenProvider = paramProvider3;
  }
  
  @Override
  public final FcmMessaging get()
  {
    return new FcmMessaging(configProvider.get(), internalProvider.get(), tokenProvider.get());
  }
}
