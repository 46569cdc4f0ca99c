/*
 * Dagger factory for MessageProcessor: get() resolves an FcmMessageHandler, AppUtils, a
 * PusheConfig and a CustomIdHolder from its providers and hands them to the MessageProcessor
 * constructor. The constructor only stores the providers, so a failing dependency surfaces on the
 * get() call, not when the factory is created.
 */
package co.ronash.pushe.messaging;

import co.ronash.pushe.CustomIdHolder;
import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.messaging.fcm.FcmMessageHandler;
import co.ronash.pushe.utils.AppUtils;

public final class MessageProcessorFactory
implements dagger.internal.Factory<MessageProcessor>
{
  private final javax.inject.Provider<CustomIdHolder> customIdHolderProvider;
  
  private final javax.inject.Provider<FcmMessageHandler> fcmMessageHandlerProvider;
  
  private final javax.inject.Provider<PusheConfig> pusheConfigProvider;
  
  private final javax.inject.Provider<AppUtils> appUtilsProvider;
  
  public MessageProcessorFactory(javax.inject.Provider<FcmMessageHandler> fcmMessageHandlerProvider, javax.inject.Provider<AppUtils> appUtilsProvider, javax.inject.Provider<PusheConfig> pusheConfigProvider, javax.inject.Provider<CustomIdHolder> customIdHolderProvider)
  {
    this.fcmMessageHandlerProvider = fcmMessageHandlerProvider;
    this.appUtilsProvider = appUtilsProvider;
    this.pusheConfigProvider = pusheConfigProvider;
    this.customIdHolderProvider = customIdHolderProvider;
  }
  
  @Override
  public final MessageProcessor get()
  {
    // Argument order must follow the MessageProcessor constructor, with the handler first and the
    // CustomIdHolder last. Reordering the fields has no effect on it.
    return new MessageProcessor(fcmMessageHandlerProvider.get(), appUtilsProvider.get(), pusheConfigProvider.get(), customIdHolderProvider.get());
  }
}
