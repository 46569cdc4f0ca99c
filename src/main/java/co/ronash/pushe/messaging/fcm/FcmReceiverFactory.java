/*
 * Dagger factory that wraps a single FcmClient provider and returns a new FcmReceiver, built
 * around that client, on every get() call.
 */
package co.ronash.pushe.messaging.fcm;

public final class FcmReceiverFactory
implements dagger.internal.Factory<FcmReceiver>
{
  private final javax.inject.Provider<FcmClient> fcmClientProvider;
  
  public FcmReceiverFactory(javax.inject.Provider<FcmClient> fcmClientProvider)
  {
    this.fcmClientProvider = fcmClientProvider;
  }
  
  @Override
  public final FcmReceiver get()
  {
    return new FcmReceiver(fcmClientProvider.get());
  }
}
