package co.ronash.pushe.notification;

import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Builds a NotificationImage from a PackageInfoReader, a MoshiProvider, a com.f2prateek.rx.preferences2.RxSharedPreferences source and a
 * PreferenceStore.
 */
public final class NotificationImageFactory
implements dagger.internal.Factory<NotificationImage>
{
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> clientProvider;
  
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  private final javax.inject.Provider<PackageInfoReader> helperProvider;
  
  private final javax.inject.Provider<PreferenceStore> threadProvider;
  
  public NotificationImageFactory(javax.inject.Provider<PackageInfoReader> paramProvider1, javax.inject.Provider<MoshiProvider> paramProvider2, javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> paramProvider3, javax.inject.Provider<PreferenceStore> paramProvider4)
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
  public final NotificationImage get()
  {
    return new NotificationImage(helperProvider.get(), internalProvider.get(), clientProvider.get(), threadProvider.get());
  }
}
