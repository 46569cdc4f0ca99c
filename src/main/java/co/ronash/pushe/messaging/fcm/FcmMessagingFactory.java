package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

/**
 * Builds FcmMessaging from a PostOffice, a MoshiProvider and an FcmMessageSender, in that order.
 */
public final class FcmMessagingFactory
implements dagger.internal.Factory<FcmMessaging>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<FcmMessageSender> fcmMessageSenderProvider;
  
  public FcmMessagingFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<FcmMessageSender> fcmMessageSenderProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
    this.moshiProvider = moshiProvider;
    this.fcmMessageSenderProvider = fcmMessageSenderProvider;
  }
  
  @Override
  public final FcmMessaging get()
  {
    return new FcmMessaging(postOfficeProvider.get(), moshiProvider.get(), fcmMessageSenderProvider.get());
  }
}
