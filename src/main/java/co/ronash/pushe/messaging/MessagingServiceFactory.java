package co.ronash.pushe.messaging;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;

/**
 * Produces a PostOffice, which the dispatcher, FCM and notification factories all take as a
 * source.
 */
public final class MessagingServiceFactory
implements dagger.internal.Factory<PostOffice>
{
  private final javax.inject.Provider<PusheLifecycle> clientProvider;
  
  private final javax.inject.Provider<MessageProcessor> internalProvider;
  
  private final javax.inject.Provider<MessageStore> moshiProvider;
  
  private final javax.inject.Provider<MoshiProvider> registrarProvider;
  
  private final javax.inject.Provider<TaskScheduler> registryProvider;
  
  private final javax.inject.Provider<ConfigReader> taskProvider;
  
  /**
   * Each field's type, not its name, says what it supplies: moshiProvider supplies MessageStore,
   * taskProvider supplies ConfigReader.
   */
  public MessagingServiceFactory(javax.inject.Provider<TaskScheduler> paramProvider1, javax.inject.Provider<MessageStore> paramProvider2, javax.inject.Provider<MessageProcessor> paramProvider3, javax.inject.Provider<MoshiProvider> paramProvider4, javax.inject.Provider<ConfigReader> paramProvider5, javax.inject.Provider<PusheLifecycle> paramProvider6)
  {
    registryProvider = paramProvider1;
    moshiProvider = paramProvider2;
    internalProvider = paramProvider3;
    registrarProvider = paramProvider4;
    taskProvider = paramProvider5;
    clientProvider = paramProvider6;
  }
  
  /**
   * Argument order must match the PostOffice constructor: scheduler, store, processor, Moshi,
   * config, lifecycle.
   */
  @Override
  public final PostOffice get()
  {
    return new PostOffice(registryProvider.get(), moshiProvider.get(), internalProvider.get(), registrarProvider.get(), taskProvider.get(), clientProvider.get());
  }
}
