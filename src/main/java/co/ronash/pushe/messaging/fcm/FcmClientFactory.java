package co.ronash.pushe.messaging.fcm;

import android.content.Context;

import co.ronash.pushe.PusheConfig;

/**
 * Builds an FcmClient from a Context and PusheConfig; the handler, receiver and sender factories
 * all take it.
 */
public final class FcmClientFactory
implements a.a.b_2<FcmClient>
{
  private final javax.a.a_2<PusheConfig> configProvider;
  
  private final javax.a.a_2<Context> contextProvider;
  
  public FcmClientFactory(javax.a.a_2<Context> paramProvider1, javax.a.a_2<PusheConfig> paramProvider2)
  {
    contextProvider = paramProvider1;
    configProvider = paramProvider2;
  }
  
  @Override
  public final Object a()
  {
    return new FcmClient(contextProvider.a(), configProvider.a());
  }
}
