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
implements a.a.b_2<PostOffice>
{
  private final javax.a.a_2<PusheLifecycle> clientProvider;
  
  private final javax.a.a_2<MessageProcessor> internalProvider;
  
  private final javax.a.a_2<MessageStore> moshiProvider;
  
  private final javax.a.a_2<MoshiProvider> registrarProvider;
  
  private final javax.a.a_2<TaskScheduler> registryProvider;
  
  private final javax.a.a_2<ConfigReader> taskProvider;
  
  /**
   * Each field's type, not its name, says what it supplies: moshiProvider supplies MessageStore,
   * taskProvider supplies ConfigReader.
   */
  public MessagingServiceFactory(javax.a.a_2<TaskScheduler> paramProvider1, javax.a.a_2<MessageStore> paramProvider2, javax.a.a_2<MessageProcessor> paramProvider3, javax.a.a_2<MoshiProvider> paramProvider4, javax.a.a_2<ConfigReader> paramProvider5, javax.a.a_2<PusheLifecycle> paramProvider6)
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
  public final Object a()
  {
    return new PostOffice(registryProvider.a(), moshiProvider.a(), internalProvider.a(), registrarProvider.a(), taskProvider.a(), clientProvider.a());
  }
}
