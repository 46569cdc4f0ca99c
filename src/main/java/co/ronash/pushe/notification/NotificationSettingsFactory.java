package co.ronash.pushe.notification;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces NotificationErrorTracker, shared by the reporter, renderer and controller factories.
 */
public final class NotificationSettingsFactory
implements a.a.b_2<NotificationErrorTracker>
{
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  private final javax.a.a_2<ConfigReader> registryProvider;
  
  private final javax.a.a_2<PreferenceStore> threadProvider;
  
  public NotificationSettingsFactory(javax.a.a_2<ConfigReader> paramProvider1, javax.a.a_2<PreferenceStore> paramProvider2, javax.a.a_2<MoshiProvider> paramProvider3)
  {
    registryProvider = paramProvider1;
    threadProvider = paramProvider2;
    internalProvider = paramProvider3;
  }
  
  /**
   * Arguments go ConfigReader, PreferenceStore, then MoshiProvider, matching constructor order.
   */
  @Override
  public final Object a()
  {
    return new NotificationErrorTracker(registryProvider.a(), threadProvider.a(), internalProvider.a());
  }
}
