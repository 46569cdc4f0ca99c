package co.ronash.pushe.messaging.fcm;

import co.ronash.pushe.messaging.PostOffice;

/**
 * Produces a DownstreamParcelForwarder that depends only on a PostOffice.
 */
public final class DownstreamParcelForwarderFactory
implements dagger.internal.Factory<DownstreamParcelForwarder>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  public DownstreamParcelForwarderFactory(javax.inject.Provider<PostOffice> postOfficeProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
  }
  
  @Override
  public final DownstreamParcelForwarder get()
  {
    return new DownstreamParcelForwarder(postOfficeProvider.get());
  }
}
