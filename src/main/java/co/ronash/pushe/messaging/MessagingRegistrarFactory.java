package co.ronash.pushe.messaging;

import android.content.Context;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;

/**
 * Produces a MessageStore from a MoshiProvider, a ConfigReader and a Context.
 */
public final class MessagingRegistrarFactory
implements a.a.b_2<MessageStore>
{
  private final javax.a.a_2<Context> contextProvider;
  
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  private final javax.a.a_2<ConfigReader> registryProvider;
  
  public MessagingRegistrarFactory(javax.a.a_2<MoshiProvider> paramProvider1, javax.a.a_2<ConfigReader> paramProvider2, javax.a.a_2<Context> paramProvider3)
  {
    internalProvider = paramProvider1;
    registryProvider = paramProvider2;
    contextProvider = paramProvider3;
  }
  
  /**
   * Context is passed last here, unlike most factories in this package.
   */
  @Override
  public final Object a()
  {
    return new MessageStore(internalProvider.a(), registryProvider.a(), contextProvider.a());
  }
}
