package co.ronash.pushe.messaging;

import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.fcm.FcmClient;
import co.ronash.pushe.messaging.fcm.FcmMessaging;

/**
 * Builds a MessageSender from Moshi, the FCM client, FcmMessaging and PusheConfig.
 */
public final class MessageSenderFactory
implements a.a.b_2<MessageSender>
{
  private final javax.a.a_2<PusheConfig> configProvider;
  
  private final javax.a.a_2<FcmClient> fcmProvider;
  
  private final javax.a.a_2<FcmMessaging> fcmRegistrarProvider;
  
  private final javax.a.a_2<MoshiProvider> internalProvider;
  
  public MessageSenderFactory(javax.a.a_2<MoshiProvider> paramProvider1, javax.a.a_2<FcmClient> paramProvider2, javax.a.a_2<FcmMessaging> paramProvider3, javax.a.a_2<PusheConfig> paramProvider4)
  {
    internalProvider = paramProvider1;
    fcmProvider = paramProvider2;
    fcmRegistrarProvider = paramProvider3;
    configProvider = paramProvider4;
  }
  
  /**
   * Order must match the MessageSender constructor; fcmRegistrarProvider supplies FcmMessaging and
   * internalProvider the MoshiProvider.
   */
  @Override
  public final Object a()
  {
    return new MessageSender(internalProvider.a(), fcmProvider.a(), fcmRegistrarProvider.a(), configProvider.a());
  }
}
