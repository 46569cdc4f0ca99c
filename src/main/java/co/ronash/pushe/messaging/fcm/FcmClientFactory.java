/*
 * Dagger factory that creates an FcmClient from a Context and a PusheConfig. The FcmClient it
 * produces is taken by FcmMessageHandlerFactory, FcmReceiverFactory and MessageSenderFactory.
 */
package co.ronash.pushe.messaging.fcm;

import android.content.Context;

import co.ronash.pushe.PusheConfig;

public final class FcmClientFactory
implements dagger.internal.Factory<FcmClient>
{
  private final javax.inject.Provider<PusheConfig> pusheConfigProvider;
  
  private final javax.inject.Provider<Context> contextProvider;
  
  public FcmClientFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<PusheConfig> pusheConfigProvider)
  {
    this.contextProvider = contextProvider;
    this.pusheConfigProvider = pusheConfigProvider;
  }
  
  @Override
  public final FcmClient get()
  {
    return new FcmClient(contextProvider.get(), pusheConfigProvider.get());
  }
}
