/*
 * Dagger factory whose get() returns a new MessageStore built from a MoshiProvider, a ConfigReader
 * and a Context, resolved in that order. MessageStore is in turn one of the inputs
 * MessagingServiceFactory passes to PostOffice.
 */
package co.ronash.pushe.messaging;

import android.content.Context;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;

public final class MessagingRegistrarFactory
implements dagger.internal.Factory<MessageStore>
{
  private final javax.inject.Provider<Context> contextProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<ConfigReader> configReaderProvider;
  
  public MessagingRegistrarFactory(javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<ConfigReader> configReaderProvider, javax.inject.Provider<Context> contextProvider)
  {
    this.moshiProvider = moshiProvider;
    this.configReaderProvider = configReaderProvider;
    this.contextProvider = contextProvider;
  }
  
  @Override
  public final MessageStore get()
  {
    // All three argument types differ, so passing them out of constructor order would fail to
    // compile rather than miswire.
    return new MessageStore(moshiProvider.get(), configReaderProvider.get(), contextProvider.get());
  }
}
