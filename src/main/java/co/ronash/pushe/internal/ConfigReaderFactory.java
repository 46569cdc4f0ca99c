package co.ronash.pushe.internal;

import android.content.Context;

/**
 * Builds a ConfigReader from a Context and a MoshiProvider.
 */
public final class ConfigReaderFactory
implements a.a.b_2<ConfigReader>
{
  private final javax.a.a_2<Context> contextProvider;
  
  private final javax.a.a_2<MoshiProvider> moshiProvider;
  
  public ConfigReaderFactory(javax.a.a_2<Context> paramProvider1, javax.a.a_2<MoshiProvider> paramProvider2)
  {
    contextProvider = paramProvider1;
    moshiProvider = paramProvider2;
  }
  
  /**
   * Creates a new ConfigReader on every call; nothing here keeps the result.
   */
  @Override
  public final Object a()
  {
    return new ConfigReader(contextProvider.a(), moshiProvider.a());
  }
}
