/*
 * Dagger factory that builds a NotificationReporter from a PostOffice, DeviceUtils and a
 * NotificationErrorTracker. The constructor stores the providers, and get() resolves all three on
 * each call. Its NotificationErrorTracker input is the type NotificationSettingsFactory builds,
 * and its output is an input of NotificationManagerFactory.
 */
package co.ronash.pushe.notification;

import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceUtils;

public final class NotificationChannelFactory
  implements dagger.internal.Factory<NotificationReporter>
{
  private final javax.inject.Provider<NotificationErrorTracker> errorTrackerProvider;
  private final javax.inject.Provider<PostOffice> postOfficeProvider;
  private final javax.inject.Provider<DeviceUtils> deviceUtilsProvider;
  
  /**
   * The constructor order differs from the field order but matches the argument order used in
   * get().
   */
  public NotificationChannelFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<DeviceUtils> deviceUtilsProvider, javax.inject.Provider<NotificationErrorTracker> errorTrackerProvider)
  {
    this.postOfficeProvider = postOfficeProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.errorTrackerProvider = errorTrackerProvider;
  }
  
  /**
   * errorTrackerProvider supplies the NotificationErrorTracker and is passed last.
   */
  @Override
  public final NotificationReporter get()
  {
    return new NotificationReporter(this.postOfficeProvider.get(), this.deviceUtilsProvider.get(), this.errorTrackerProvider.get());
  }
}
