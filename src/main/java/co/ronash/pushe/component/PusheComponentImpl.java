package co.ronash.pushe.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import co.ronash.pushe.CustomIdHolder;
import co.ronash.pushe.CustomIdHolderFactory;
import co.ronash.pushe.DebugCommands;
import co.ronash.pushe.PostOfficeClient;
import co.ronash.pushe.PusheConfig;
import co.ronash.pushe.PusheConfigFactory;
import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.PusheLifecycleFactory;
import co.ronash.pushe.RegistrationManager;
import co.ronash.pushe.ServiceManager;
import co.ronash.pushe.ServiceManagerFactory;
import co.ronash.pushe.ServiceManagerHandler;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.ConfigReaderFactory;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskExecutorFactory;
import co.ronash.pushe.internal.task.TaskScheduler;
import co.ronash.pushe.messages.Dispatcher;
import co.ronash.pushe.messaging.UpstreamSender;
import co.ronash.pushe.messaging.MessageDispatcherFactory;
import co.ronash.pushe.messaging.MessageProcessor;
import co.ronash.pushe.messaging.MessageProcessorFactory;
import co.ronash.pushe.messaging.MessageSender;
import co.ronash.pushe.messaging.MessageSenderFactory;
import co.ronash.pushe.messaging.MessageStore;
import co.ronash.pushe.messaging.MessagingRegistrarFactory;
import co.ronash.pushe.messaging.MessagingServiceFactory;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.messaging.fcm.FcmClient;
import co.ronash.pushe.messaging.fcm.FcmClientFactory;
import co.ronash.pushe.messaging.fcm.FcmMessageHandler;
import co.ronash.pushe.messaging.fcm.FcmMessageHandlerFactory;
import co.ronash.pushe.messaging.fcm.FcmMessageSender;
import co.ronash.pushe.messaging.fcm.FcmMessaging;
import co.ronash.pushe.messaging.fcm.FcmReceiver;
import co.ronash.pushe.messaging.fcm.FcmReceiverFactory;
import co.ronash.pushe.messaging.fcm.FcmRegistrarFactory;
import co.ronash.pushe.messaging.fcm.FcmService;
import co.ronash.pushe.messaging.fcm.FcmTokenFactory;
import co.ronash.pushe.tasks.RegistrationTask;
import co.ronash.pushe.tasks.UpstreamSenderTask;
import co.ronash.pushe.utils.AppUtils;
import co.ronash.pushe.utils.AppUtilsFactory;
import co.ronash.pushe.utils.DeviceInfo;
import co.ronash.pushe.utils.DeviceInfoFactory;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.HttpClient;
import co.ronash.pushe.utils.HttpClientFactory;
import co.ronash.pushe.utils.LocationProvider;
import co.ronash.pushe.utils.LocationProviderFactory;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;
import co.ronash.pushe.utils.PreferenceStoreFactory;

import com.f2prateek.rx.preferences2.RxSharedPreferences;
import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Wires the application graph. Providers wrapped in DoubleCheck are built lazily on first get and
 * reused for the component's lifetime. Unwrapped providers go back to their factory on every get.
 */
public final class PusheComponentImpl implements AppComponent {
    private Provider<Context> contextProvider;

    private Provider<MoshiProvider> moshiProvider;

    private Provider<ConfigReader> configReaderProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<TaskScheduler> taskSchedulerProvider;

    private Provider<MessageStore> messageStoreProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<RxSharedPreferences> rxPreferencesProvider;

    private Provider<PusheConfig> pusheConfigProvider;

    private Provider<FcmClient> fcmClientProvider;

    private Provider<FcmMessageHandler> fcmMessageHandlerProvider;

    private Provider<AppUtils> appUtilsProvider;

    private Provider<CustomIdHolder> customIdHolderProvider;

    private Provider<MessageProcessor> messageProcessorProvider;

    private Provider<PusheLifecycle> lifecycleProvider;

    private Provider<PostOffice> postOfficeProvider;

    private Provider<FcmMessageSender> parcelForwarderProvider;

    private Provider<FcmMessaging> fcmMessagingProvider;

    private Provider<MessageSender> messageSenderProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<FcmReceiver> fcmReceiverProvider;

    private Provider<ServiceManager> serviceManagerProvider;

    private Provider<UpstreamSender> upstreamSenderProvider;

    private Provider<FusedLocationProviderClient> fusedLocationClientProvider;

    private Provider<LocationProvider> locationProvider;

    private Provider<HttpClient> httpClientProvider;

    private final ServiceModule serviceModule;

    // Package-level entry point used by the builder.
    PusheComponentImpl(ServiceModule serviceModule, byte ignored) {
        this(serviceModule);
    }

    public static PusheComponentBuilder builder() {
        return new PusheComponentBuilder((byte) 0);
    }

    /**
     * Assignment order matters. Each factory captures the Provider fields passed to it at
     * construction. If a field were used before it is assigned, the factory would hold null and
     * fail on its first get.
     */
    private PusheComponentImpl(ServiceModule serviceModule) {
        this.serviceModule = serviceModule;
        this.contextProvider = DoubleCheck.provider(new ContextProvider(serviceModule));
        this.moshiProvider = DoubleCheck.provider(new MoshiProviderFactory(serviceModule));
        this.configReaderProvider = DoubleCheck.provider(new ConfigReaderFactory(contextProvider, moshiProvider));
        // Not wrapped in DoubleCheck, so no PreferenceStore is kept here. Every get goes back to
        // PreferenceStoreFactory.
        this.preferenceStoreProvider = new PreferenceStoreFactory(moshiProvider, contextProvider);
        this.taskSchedulerProvider = DoubleCheck.provider(new TaskExecutorFactory(configReaderProvider, preferenceStoreProvider));
        this.messageStoreProvider = DoubleCheck.provider(new MessagingRegistrarFactory(moshiProvider, configReaderProvider, contextProvider));
        this.sharedPreferencesProvider = DoubleCheck.provider(new SharedPreferencesProvider(serviceModule, contextProvider));
        this.rxPreferencesProvider = DoubleCheck.provider(new JsonStoreProvider(serviceModule, sharedPreferencesProvider));
        this.pusheConfigProvider = DoubleCheck.provider(new PusheConfigFactory(contextProvider));
        this.fcmClientProvider = DoubleCheck.provider(new FcmClientFactory(contextProvider, pusheConfigProvider));
        this.fcmMessageHandlerProvider = DoubleCheck.provider(new FcmMessageHandlerFactory(rxPreferencesProvider, fcmClientProvider));
        this.appUtilsProvider = DoubleCheck.provider(new AppUtilsFactory(contextProvider, pusheConfigProvider));
        this.customIdHolderProvider = DoubleCheck.provider(new CustomIdHolderFactory(rxPreferencesProvider));
        // Unscoped, like preferenceStoreProvider. Only postOfficeProvider reads it, and
        // postOfficeProvider is cached, so it is normally fetched once through that path.
        this.messageProcessorProvider = new MessageProcessorFactory(fcmMessageHandlerProvider, appUtilsProvider, pusheConfigProvider, customIdHolderProvider);
        this.lifecycleProvider = DoubleCheck.provider(new PusheLifecycleFactory(contextProvider));
        this.postOfficeProvider = DoubleCheck.provider(new MessagingServiceFactory(taskSchedulerProvider, messageStoreProvider, messageProcessorProvider, moshiProvider, configReaderProvider,
                lifecycleProvider));
        // Unscoped. fcmMessagingProvider consumes it and is cached, so the captured value is the
        // first one produced.
        this.parcelForwarderProvider = new FcmTokenFactory(postOfficeProvider);
        this.fcmMessagingProvider = DoubleCheck.provider(new FcmRegistrarFactory(postOfficeProvider, moshiProvider, parcelForwarderProvider));
        this.messageSenderProvider = DoubleCheck.provider(new MessageSenderFactory(moshiProvider, fcmClientProvider, fcmMessagingProvider, pusheConfigProvider));
        this.deviceInfoProvider = DoubleCheck.provider(new DeviceInfoFactory(contextProvider));
        // Unscoped. Its only consumer, serviceManagerProvider, is cached.
        this.fcmReceiverProvider = new FcmReceiverFactory(fcmClientProvider);
        this.serviceManagerProvider = DoubleCheck.provider(new ServiceManagerFactory(fcmReceiverProvider, postOfficeProvider, pusheConfigProvider, preferenceStoreProvider));
        this.upstreamSenderProvider = DoubleCheck.provider(new MessageDispatcherFactory(postOfficeProvider, messageSenderProvider, moshiProvider));
        // Unscoped. Its only consumer, locationProvider, is cached, so the module is asked once
        // through that path.
        this.fusedLocationClientProvider = new FusedLocationClientProvider(serviceModule, contextProvider);
        this.locationProvider = DoubleCheck.provider(new LocationProviderFactory(contextProvider, fusedLocationClientProvider));
        // Has no dependencies, yet it is still cached once per component.
        this.httpClientProvider = DoubleCheck.provider(HttpClientFactory.create());
    }

    /**
     * Builds a new PackageInfoReader on every call, with nothing shared between callers.
     */
    private PackageInfoReader createPackageInfoReader() {
        return new PackageInfoReader(contextProvider.get());
    }

    @Override
    public final PostOffice getPostOffice() {
        return postOfficeProvider.get();
    }

    @Override
    public final Context getContext() {
        return contextProvider.get();
    }

    @Override
    public final MessageSender getMessageSender() {
        return messageSenderProvider.get();
    }

    /**
     * Returns a new RegistrationManager on every call, assembled from the cached singletons plus a
     * fresh PackageInfoReader. Callers must not rely on instance identity.
     */
    @Override
    public final RegistrationManager getRegistrationManager() {
        return new RegistrationManager(contextProvider.get(), postOfficeProvider.get(), fcmMessageHandlerProvider.get(), deviceInfoProvider.get(),
                appUtilsProvider.get(), lifecycleProvider.get(), serviceManagerProvider.get(), taskSchedulerProvider.get(), createPackageInfoReader(), rxPreferencesProvider.get());
    }

    @Override
    public final RxSharedPreferences getRxPreferences() {
        return rxPreferencesProvider.get();
    }

    @Override
    public final SharedPreferences getPreferences() {
        return sharedPreferencesProvider.get();
    }

    @Override
    public final AppUtils getAppUtils() {
        return appUtilsProvider.get();
    }

    @Override
    public final DeviceInfo getDeviceInfo() {
        return deviceInfoProvider.get();
    }

    @Override
    public final TaskScheduler getTaskScheduler() {
        return taskSchedulerProvider.get();
    }

    @Override
    public final MoshiProvider getMoshiProvider() {
        return moshiProvider.get();
    }

    /**
     * Each call builds a new Dispatcher. It also builds a new PostOfficeClient, a new
     * ServiceManagerHandler and, through getRegistrationManager, a new RegistrationManager.
     */
    @Override
    public final Dispatcher getDispatcher() {
        return new Dispatcher(postOfficeProvider.get(), new PostOfficeClient(postOfficeProvider.get()), getRegistrationManager(), new ServiceManagerHandler(serviceManagerProvider.get()), configReaderProvider.get(), createPackageInfoReader());
    }

    @Override
    public final MessageStore getMessageStore() {
        return messageStoreProvider.get();
    }

    @Override
    public final FcmClient getFcmClient() {
        return fcmClientProvider.get();
    }

    @Override
    public final PusheConfig getPusheConfig() {
        return pusheConfigProvider.get();
    }

    @Override
    public final PusheLifecycle getLifecycle() {
        return lifecycleProvider.get();
    }

    @Override
    public final LocationProvider getLocationProvider() {
        return locationProvider.get();
    }

    @Override
    public final CustomIdHolder getCustomIdHolder() {
        return customIdHolderProvider.get();
    }

    @Override
    public final HttpClient getHttpClient() {
        return httpClientProvider.get();
    }

    /**
     * Builds a new DeviceUtils and repeats the TelephonyManager lookup on every call.
     */
    @Override
    public final DeviceUtils getDeviceUtils() {
        return new DeviceUtils(contextProvider.get(), getTelephonyManager());
    }

    @Override
    public final PreferenceStore getPreferenceStore() {
        // Constructs directly instead of going through preferenceStoreProvider. It uses the same
        // two inputs, and every call yields a new PreferenceStore.
        return new PreferenceStore(moshiProvider.get(), contextProvider.get());
    }

    @Override
    public final ConfigReader getConfigReader() {
        return configReaderProvider.get();
    }

    @Override
    public final TelephonyManager getTelephonyManager() {
        return ServiceModule.getTelephonyManager(contextProvider.get());
    }

    @Override
    public final DebugCommands getDebugCommands() {
        return new DebugCommands(getRegistrationManager(), pusheConfigProvider.get(), postOfficeProvider.get(), taskSchedulerProvider.get(),
                configReaderProvider.get(), messageStoreProvider.get(), contextProvider.get(),
                moshiProvider.get(), serviceManagerProvider.get(), createPackageInfoReader(), appUtilsProvider.get());
    }

    /**
     * Field injection. Repeating the call overwrites both fields with the cached instances.
     */
    @Override
    public final void inject(FcmService fcmService) {
        fcmService.fcmTokenStore = fcmMessageHandlerProvider.get();
        fcmService.fcmMessaging = fcmMessagingProvider.get();
    }

    @Override
    public final void inject(UpstreamSenderTask upstreamSenderTask) {
        upstreamSenderTask.postOffice = postOfficeProvider.get();
        upstreamSenderTask.upstreamSender = upstreamSenderProvider.get();
    }

    @Override
    public final void inject(RegistrationTask registrationTask) {
        registrationTask.fcmTokenStore = fcmMessageHandlerProvider.get();
        // A new RegistrationManager is assigned on every injection.
        registrationTask.registrationManager = getRegistrationManager();
    }
}
