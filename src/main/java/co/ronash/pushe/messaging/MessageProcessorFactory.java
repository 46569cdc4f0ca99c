package co.ronash.pushe.messaging;

import co.ronash.pushe.CustomIdHolder;
import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.messaging.fcm.FcmMessageHandler;
import co.ronash.pushe.utils.AppUtils;

public final class MessageProcessorFactory
implements a.a.b_2<MessageProcessor>
{
  private final javax.a.a_2<CustomIdHolder> coreProvider;
  
  private final javax.a.a_2<FcmMessageHandler> fcmServiceProvider;
  
  private final javax.a.a_2<PusheConfig> settingsProvider;
  
  private final javax.a.a_2<AppUtils> utilsProvider;
  
  /**
   * Parameters arrive as handler, utils, config, id holder, while fields are declared in another
   * order, so match them by type.
   */
  public MessageProcessorFactory(javax.a.a_2<FcmMessageHandler> paramProvider1, javax.a.a_2<AppUtils> paramProvider2, javax.a.a_2<PusheConfig> paramProvider3, javax.a.a_2<CustomIdHolder> paramProvider4)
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
  public final Object a()
  {
    return new MessageProcessor(fcmServiceProvider.a(), utilsProvider.a(), settingsProvider.a(), coreProvider.a());
  }
}
