package co.ronash.pushe.messaging;

import co.ronash.pushe.internal.MoshiProvider;

/**
 * Builds a MessageDispatcher2 from a PostOffice, a MessageSender and a MoshiProvider.
 */
public final class MessageDispatcherFactory
implements a.a.b_2<MessageDispatcher2>
{
  private final javax.a.a_2<PostOffice> configProvider;
  
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  private final javax.a.a_2<MessageSender> senderProvider;
  
  public MessageDispatcherFactory(javax.a.a_2<PostOffice> paramProvider1, javax.a.a_2<MessageSender> paramProvider2, javax.a.a_2<MoshiProvider> paramProvider3)
  {
    configProvider = paramProvider1;
    senderProvider = paramProvider2;
    internalProvider = paramProvider3;
  }
  
  /**
   * New instance per call; configProvider supplies the PostOffice.
   */
  @Override
  public final Object a()
  {
    return new MessageDispatcher2(configProvider.a(), senderProvider.a(), internalProvider.a());
  }
}
