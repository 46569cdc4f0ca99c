package co.ronash.pushe.messaging;

import android.content.Context;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;

/**
 * Produces a MessageStore from a MoshiProvider, a ConfigReader and a Context.
 */
public final class MessagingRegistrarFactory
implements dagger.internal.Factory<MessageStore>
{
  private final javax.inject.Provider<Context> contextProvider;
  
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  private final javax.inject.Provider<ConfigReader> registryProvider;
  
  public MessagingRegistrarFactory(javax.inject.Provider<MoshiProvider> paramProvider1, javax.inject.Provider<ConfigReader> paramProvider2, javax.inject.Provider<Context> paramProvider3)
  {
    internalProvider = paramProvider1;
    registryProvider = paramProvider2;
    contextProvider = paramProvider3;
  }
  
  /**
   * Context is passed last here, unlike most factories in this package.
   */
  @Override
  public final MessageStore get()
  {
    return new MessageStore(internalProvider.get(), registryProvider.get(), contextProvider.get());
  }
}
