/*
 * Dagger factory whose constructor stores four providers; get() resolves them on each call to
 * create a new NotificationImage. The result is one of the fourteen inputs
 * NotificationManagerFactory passes to NotificationController. It needs a PackageInfoReader, a
 * type the controller factory also takes directly.
 */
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
  /**
   * Supplies the RxSharedPreferences instance passed third, between the MoshiProvider and the
   * PreferenceStore.
   */
  private final javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<PackageInfoReader> packageInfoReaderProvider;
  
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
  
  /**
   * All four parameter types differ, so swapping arguments in get() would fail to compile rather
   * than silently miswire.
   */
  public NotificationImageFactory(javax.inject.Provider<PackageInfoReader> packageInfoReaderProvider, javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<com.f2prateek.rx.preferences2.RxSharedPreferences> rxPreferencesProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider)
  {
    this.packageInfoReaderProvider = packageInfoReaderProvider;
    this.moshiProvider = moshiProvider;
    this.rxPreferencesProvider = rxPreferencesProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }
  
  /**
   * packageInfoReaderProvider supplies the PackageInfoReader and goes first, matching constructor order.
   */
  @Override
  public final NotificationImage get()
  {
    return new NotificationImage(packageInfoReaderProvider.get(), moshiProvider.get(), rxPreferencesProvider.get(), preferenceStoreProvider.get());
  }
}
