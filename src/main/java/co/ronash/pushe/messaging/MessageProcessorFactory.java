package co.ronash.pushe.messaging;

import co.ronash.pushe.CustomIdHolder;
import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.messaging.fcm.FcmTokenStore;
import co.ronash.pushe.utils.AppUtils;

public final class MessageProcessorFactory
implements dagger.internal.Factory<MessageProcessor>
{
  private final javax.inject.Provider<CustomIdHolder> coreProvider;
  
  private final javax.inject.Provider<FcmTokenStore> fcmServiceProvider;
  
  private final javax.inject.Provider<PusheConfig> settingsProvider;
  
  private final javax.inject.Provider<AppUtils> utilsProvider;
  
  /**
   * Parameters arrive as handler, utils, config, id holder, while fields are declared in another
   * order, so match them by type.
   */
  public MessageProcessorFactory(javax.inject.Provider<FcmTokenStore> paramProvider1, javax.inject.Provider<AppUtils> paramProvider2, javax.inject.Provider<PusheConfig> paramProvider3, javax.inject.Provider<CustomIdHolder> paramProvider4)
  {
    fcmServiceProvider = paramProvider1;
    utilsProvider = paramProvider2;
    settingsProvider = paramProvider3;
    coreProvider = paramProvider4;
  }
  
  /**
   * Builds a new MessageProcessor per call, reading each source once and passing them in parameter
   * order.
   */
  @Override
  public final MessageProcessor get()
  {
    return new MessageProcessor(fcmServiceProvider.get(), utilsProvider.get(), settingsProvider.get(), coreProvider.get());
  }
}
