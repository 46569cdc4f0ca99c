package co.ronash.pushe.internal.task;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces a TaskScheduler from a ConfigReader and a PreferenceStore.
 */
public final class TaskExecutorFactory
implements dagger.internal.Factory<TaskScheduler>
{
  private final javax.inject.Provider<ConfigReader> internalProvider;
  
  private final javax.inject.Provider<PreferenceStore> utilsProvider;
  
  public TaskExecutorFactory(javax.inject.Provider<ConfigReader> paramProvider1, javax.inject.Provider<PreferenceStore> paramProvider2)
  {
    internalProvider = paramProvider1;
    utilsProvider = paramProvider2;
  }
  
  /**
   * Each call makes a fresh TaskScheduler, reading both sources in constructor argument order.
   */
  @Override
  public final TaskScheduler get()
  {
    return new TaskScheduler(internalProvider.get(), utilsProvider.get());
  }
}
