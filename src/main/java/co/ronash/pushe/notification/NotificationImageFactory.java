package co.ronash.pushe.notification;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Builds a NotificationImage from a PackageInfoReader, a MoshiProvider, a com.b.a.a.j source and a
 * PreferenceStore.
 */
public final class NotificationImageFactory
implements a.a.b_2<NotificationImage>
{
  private final javax.a.a_2<com.b.a.a.j> clientProvider;
  
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  private final javax.a.a_2<PackageInfoReader> helperProvider;
  
  private final javax.a.a_2<PreferenceStore> threadProvider;
  
  public NotificationImageFactory(javax.a.a_2<PackageInfoReader> paramProvider1, javax.a.a_2<MoshiProvider> paramProvider2, javax.a.a_2<com.b.a.a.j> paramProvider3, javax.a.a_2<PreferenceStore> paramProvider4)
  {
    helperProvider = paramProvider1;
    internalProvider = paramProvider2;
    clientProvider = paramProvider3;
    threadProvider = paramProvider4;
  }
  
  /**
   * helperProvider supplies the PackageInfoReader and goes first, matching constructor order.
   */
  @Override
  public final Object a()
  {
    return new NotificationImage(helperProvider.a(), internalProvider.a(), clientProvider.a(), threadProvider.a());
  }
}
