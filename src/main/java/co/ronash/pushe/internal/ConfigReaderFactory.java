/*
 * Dagger factory that builds a ConfigReader on demand by pulling a Context and then a
 * MoshiProvider from its two stored providers and passing them to the ConfigReader constructor.
 */
package co.ronash.pushe.internal;

import android.content.Context;

public final class ConfigReaderFactory
implements dagger.internal.Factory<ConfigReader>
{
  private final javax.inject.Provider<Context> contextProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  public ConfigReaderFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<MoshiProvider> moshiProvider)
  {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
  }
  
  @Override
  public final ConfigReader get()
  {
    return new ConfigReader(contextProvider.get(), moshiProvider.get());
  }
}
