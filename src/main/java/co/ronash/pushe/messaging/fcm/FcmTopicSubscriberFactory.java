package co.ronash.pushe.messaging.fcm;

/**
 * Each call builds a new FcmTopicSubscriber around one FcmClient.
 */
public final class FcmTopicSubscriberFactory
implements dagger.internal.Factory<FcmTopicSubscriber>
{
  private final javax.inject.Provider<FcmClient> fcmClientProvider;
  
  public FcmTopicSubscriberFactory(javax.inject.Provider<FcmClient> fcmClientProvider)
  {
    this.fcmClientProvider = fcmClientProvider;
  }
  
  @Override
  public final FcmTopicSubscriber get()
  {
    return new FcmTopicSubscriber(fcmClientProvider.get());
  }
}
