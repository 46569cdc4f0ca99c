package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.messaging.PostOffice;

/**
 * Produces an FcmMessageSender that depends only on a PostOffice.
 */
public final class FcmMessageSenderFactory
implements dagger.internal.Factory<FcmMessageSender>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  public FcmMessageSenderFactory(javax.inject.Provider<PostOffice> postOfficeProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
  }
  
  @Override
  public final FcmMessageSender get()
  {
    return new FcmMessageSender(postOfficeProvider.get());
  }
}
