/*
 * Dagger factory that constructs a MessageSender from four providers. The constructor just stores
 * them, and get() resolves all four each time it runs. Its FcmMessaging input is the type
 * FcmRegistrarFactory builds from a PostOffice, a MoshiProvider and a FcmMessageSender.
 */
package co.ronash.pushe.messaging;

import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.fcm.FcmClient;
import co.ronash.pushe.messaging.fcm.FcmMessaging;

public final class MessageSenderFactory
implements dagger.internal.Factory<MessageSender>
{
  private final javax.inject.Provider<PusheConfig> pusheConfigProvider;
  
  private final javax.inject.Provider<FcmClient> fcmClientProvider;
  
  private final javax.inject.Provider<FcmMessaging> fcmMessagingProvider;
  
  private final javax.inject.Provider<MoshiProvider> moshiProvider;
  
  /**
   * The parameter order here (Moshi, client, messaging, config) is independent of get(), which
   * uses each field by name.
   */
  public MessageSenderFactory(javax.inject.Provider<MoshiProvider> moshiProvider, javax.inject.Provider<FcmClient> fcmClientProvider, javax.inject.Provider<FcmMessaging> fcmMessagingProvider, javax.inject.Provider<PusheConfig> pusheConfigProvider)
  {
    this.moshiProvider = moshiProvider;
    this.fcmClientProvider = fcmClientProvider;
    this.fcmMessagingProvider = fcmMessagingProvider;
    this.pusheConfigProvider = pusheConfigProvider;
  }
  
  /**
   * Order must match the MessageSender constructor; fcmMessagingProvider supplies FcmMessaging and
   * moshiProvider the MoshiProvider.
   */
  @Override
  public final MessageSender get()
  {
    return new MessageSender(moshiProvider.get(), fcmClientProvider.get(), fcmMessagingProvider.get(), pusheConfigProvider.get());
  }
}
