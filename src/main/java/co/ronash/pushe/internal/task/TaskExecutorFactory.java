package co.ronash.pushe.internal.task;

import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.utils.PreferenceStore;

/**
 * Produces a TaskScheduler from a ConfigReader and a PreferenceStore.
 */
public final class TaskExecutorFactory
implements a.a.b_2<TaskScheduler>
{
  private final javax.a.a_2<ConfigReader> internalProvider;
  
  private final javax.a.a_2<PreferenceStore> utilsProvider;
  
  public TaskExecutorFactory(javax.a.a_2<ConfigReader> paramProvider1, javax.a.a_2<PreferenceStore> paramProvider2)
  {
    internalProvider = paramProvider1;
    utilsProvider = paramProvider2;
  }
  
  /**
   * Each call makes a fresh TaskScheduler, reading both sources in constructor argument order.
   */
  @Override
  public final Object a()
  {
    return new TaskScheduler(internalProvider.a(), utilsProvider.a());
  }
}
