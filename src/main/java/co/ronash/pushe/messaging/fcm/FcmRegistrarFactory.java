/*
 * Dagger factory whose constructor only keeps the three providers; get() resolves them and builds
 * FcmMessaging. Its FcmMessageSender input is the type FcmTokenFactory builds. Its FcmMessaging
 * output is what MessageSenderFactory requires, so in the type graph it sits between the
 * PostOffice and the MessageSender.
 */
package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;

/**
 * Builds FcmMessaging from a PostOffice, a MoshiProvider and a FcmMessageSender, in that order.
 */
public final class FcmRegistrarFactory
implements dagger.internal.Factory<FcmMessaging>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  /**
   * Supplies the FcmMessageSender passed third.
   */
  private final javax.inject.Provider<FcmMessageSender> parcelForwarderProvider;
  
  public FcmRegistrarFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<FcmMessageSender> parcelForwarderProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
    this.moshiProvider = moshiProvider;
    this.parcelForwarderProvider = parcelForwarderProvider;
  }
  
  @Override
  public final FcmMessaging get()
  {
    return new FcmMessaging(postOfficeProvider.get(), moshiProvider.get(), parcelForwarderProvider.get());
  }
}
