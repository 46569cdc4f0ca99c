/*
 * Dagger factory for UpstreamSender that keeps three providers and defers every lookup until
 * get(), so the constructor resolves nothing.
 */
package co.ronash.pushe.messaging;

import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds an UpstreamSender from a PostOffice, a MessageSender and a MoshiProvider.
 */
public final class MessageDispatcherFactory
implements dagger.internal.Factory<UpstreamSender>
{
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<MessageSender> messageSenderProvider;
  
  /**
   * The parameter order here (post office, sender, Moshi) differs from the field declaration
   * order, which has no effect because each field is assigned by name.
   */
  public MessageDispatcherFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<MessageSender> messageSenderProvider, javax.inject.Provider<MoshiProvider> moshiProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
    this.messageSenderProvider = messageSenderProvider;
    this.moshiProvider = moshiProvider;
  }
  
  /**
   * New instance per call; postOfficeProvider supplies the PostOffice.
   */
  @Override
  public final UpstreamSender get()
  {
    // Arguments are evaluated left to right, so the PostOffice is resolved before the
    // MessageSender and the MoshiProvider.
    return new UpstreamSender(postOfficeProvider.get(), messageSenderProvider.get(), moshiProvider.get());
  }
}
