package co.ronash.pushe.messaging;

import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds a MessageDispatcher2 from a PostOffice, a MessageSender and a MoshiProvider.
 */
public final class MessageDispatcherFactory
implements dagger.internal.Factory<MessageDispatcher2>
{
  private final javax.inject.Provider<PostOffice> configProvider;
  
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  private final javax.inject.Provider<MessageSender> senderProvider;
  
  public MessageDispatcherFactory(javax.inject.Provider<PostOffice> paramProvider1, javax.inject.Provider<MessageSender> paramProvider2, javax.inject.Provider<MoshiProvider> paramProvider3)
  {
    configProvider = paramProvider1;
    senderProvider = paramProvider2;
    internalProvider = paramProvider3;
  }
  
  /**
   * New instance per call; configProvider supplies the PostOffice.
   */
  @Override
  public final MessageDispatcher2 get()
  {
    return new MessageDispatcher2(configProvider.get(), senderProvider.get(), internalProvider.get());
  }
}
