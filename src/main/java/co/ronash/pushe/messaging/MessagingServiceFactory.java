/*
 * Dagger factory that assembles a PostOffice from six collaborators held as providers. PostOffice
 * is the type taken by FcmTokenFactory, FcmRegistrarFactory, MessageDispatcherFactory and three
 * notification factories, so it is the point where the messaging and notification factories meet.
 * The constructor only stores providers, and all resolution happens inside get().
 */
package co.ronash.pushe.messaging;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;

public final class MessagingServiceFactory
implements dagger.internal.Factory<PostOffice>
{
  private final javax.inject.Provider<PusheLifecycle> lifecycleProvider;
  
  private final javax.inject.Provider<MessageProcessor> messageProcessorProvider;
  
  private final javax.inject.Provider<MessageStore> messageStoreProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  private final javax.inject.Provider<TaskScheduler> taskSchedulerProvider;
  
  private final javax.inject.Provider<ConfigReader> configReaderProvider;
  
  public MessagingServiceFactory(javax.inject.Provider<TaskScheduler> taskSchedulerProvider, javax.inject.Provider<MessageStore> messageStoreProvider, javax.inject.Provider<MessageProcessor> messageProcessorProvider, javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<ConfigReader> configReaderProvider, javax.inject.Provider<PusheLifecycle> lifecycleProvider)
  {
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.messageStoreProvider = messageStoreProvider;
    this.messageProcessorProvider = messageProcessorProvider;
    this.moshiProvider = moshiProvider;
    this.configReaderProvider = configReaderProvider;
    this.lifecycleProvider = lifecycleProvider;
  }
  
  @Override
  public final PostOffice get()
  {
    // Each of the six providers is called exactly once per get(), left to right, starting with the
    // TaskScheduler and ending with the PusheLifecycle. An exception from any of them propagates
    // and no PostOffice is built.
    return new PostOffice(taskSchedulerProvider.get(), messageStoreProvider.get(), messageProcessorProvider.get(), moshiProvider.get(), configReaderProvider.get(), lifecycleProvider.get());
  }
}
