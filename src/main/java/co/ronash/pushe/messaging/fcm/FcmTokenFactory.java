package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.messaging.PostOffice;

/**
 * Produces an FcmMessageSender that depends only on a PostOffice.
 */
public final class FcmTokenFactory
implements dagger.internal.Factory<FcmMessageSender>
{
  private final javax.inject.Provider<PostOffice> configProvider;
  
  public FcmTokenFactory(javax.inject.Provider<PostOffice> paramProvider)
  {
    configProvider = paramProvider;
  }
  
  @Override
  public final FcmMessageSender get()
  {
    return new FcmMessageSender(configProvider.get());
  }
}
