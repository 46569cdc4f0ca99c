/*
 * Dagger factory whose get() asks the PostOffice provider once and returns a new FcmMessageSender,
 * the type FcmRegistrarFactory consumes.
 */
package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.messaging.PostOffice;

/**
 * Produces a FcmMessageSender that depends only on a PostOffice.
 */
public final class FcmTokenFactory
implements dagger.internal.Factory<FcmMessageSender>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  public FcmTokenFactory(javax.inject.Provider<PostOffice> postOfficeProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
  }
  
  @Override
  public final FcmMessageSender get()
  {
    // Nothing is cached here, so each call yields a distinct FcmMessageSender.
    return new FcmMessageSender(postOfficeProvider.get());
  }
}
