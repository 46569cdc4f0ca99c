package co.ronash.pushe.messaging;

import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.fcm.FcmClient;
import co.ronash.pushe.messaging.fcm.FcmMessaging;

/**
 * Builds a MessageSender from Moshi, the FCM client, FcmMessaging and PusheConfig.
 */
public final class MessageSenderFactory
implements dagger.internal.Factory<MessageSender>
{
  private final javax.inject.Provider<PusheConfig> configProvider;
  
  private final javax.inject.Provider<FcmClient> fcmProvider;
  
  private final javax.inject.Provider<FcmMessaging> fcmRegistrarProvider;
  
  private final javax.inject.Provider<MoshiProvider> internalProvider;
  
  public MessageSenderFactory(javax.inject.Provider<MoshiProvider> paramProvider1, javax.inject.Provider<FcmClient> paramProvider2, javax.inject.Provider<FcmMessaging> paramProvider3, javax.inject.Provider<PusheConfig> paramProvider4)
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
  public final MessageSender get()
  {
    return new MessageSender(internalProvider.get(), fcmProvider.get(), fcmRegistrarProvider.get(), configProvider.get());
  }
}
