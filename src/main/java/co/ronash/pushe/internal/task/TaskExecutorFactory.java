/*
 * Dagger factory producing a TaskScheduler: each get() call reads one ConfigReader and one
 * PreferenceStore from the stored providers and passes them to the TaskScheduler constructor.
 */
package co.ronash.pushe.internal.task;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.utils.PreferenceStore;

public final class TaskExecutorFactory
implements dagger.internal.Factory<TaskScheduler>
{
  private final javax.inject.Provider<ConfigReader> configReaderProvider;
  
  private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
  
  public TaskExecutorFactory(javax.inject.Provider<ConfigReader> configReaderProvider, javax.inject.Provider<PreferenceStore> preferenceStoreProvider)
  {
    this.configReaderProvider = configReaderProvider;
    this.preferenceStoreProvider = preferenceStoreProvider;
  }
  
  @Override
  public final TaskScheduler get()
  {
    // Java evaluates arguments left to right, so the ConfigReader is obtained before the
    // PreferenceStore.
    return new TaskScheduler(configReaderProvider.get(), preferenceStoreProvider.get());
  }
}
