/*
 * Builds the datalytics object graph from one AppComponent. The constructor wires a provider chain
 * in initialize, where each leaf provider reads one AppComponent getter on every get() and
 * factories combine them; only the CollectorExecutor at the top is cached, once per component. The
 * public getters mostly bypass that chain and build fresh objects straight from AppComponent,
 * sharing just that cached executor. Instances come from builder(), which needs an AppComponent
 * before build().
 */
package co.ronash.pushe.datalytics.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.datalytics.CollectorExecutor;
import co.ronash.pushe.datalytics.DataCollector;
import co.ronash.pushe.datalytics.DatalyticsFactory;
import co.ronash.pushe.datalytics.DatalyticsPolicy;
import co.ronash.pushe.datalytics.PayloadBuilder;
import co.ronash.pushe.datalytics.collector.CollectorFactory;
import co.ronash.pushe.datalytics.collector.ConfigRetriever;
import co.ronash.pushe.datalytics.messages.CollectionScheduler;
import co.ronash.pushe.datalytics.sources.ConstantDataSource;
import co.ronash.pushe.datalytics.sources.ContextStoreFactory;
import co.ronash.pushe.datalytics.sources.DeviceInfoFactory;
import co.ronash.pushe.datalytics.sources.EventCollector;
import co.ronash.pushe.datalytics.sources.FloatingDataSource;
import co.ronash.pushe.datalytics.sources.InstalledAppsCollector;
import co.ronash.pushe.datalytics.sources.LocationInfoFactory;
import co.ronash.pushe.datalytics.sources.NetworkInfoFactory;
import co.ronash.pushe.datalytics.sources.PreferenceStoreFactory;
import co.ronash.pushe.datalytics.sources.ProfileCollector;
import co.ronash.pushe.datalytics.sources.SessionStore;
import co.ronash.pushe.datalytics.sources.SimInfoFactory;
import co.ronash.pushe.datalytics.sources.TelephonyInfo;
import co.ronash.pushe.datalytics.sources.TelephonyInfoFactory;
import co.ronash.pushe.datalytics.tasks.DatalyticsCollectionTask;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.utils.DeviceInfo;
import co.ronash.pushe.utils.DeviceUtils;
import co.ronash.pushe.utils.HttpClient;
import co.ronash.pushe.utils.LocationProvider;
import co.ronash.pushe.utils.PackageInfoReader;
import co.ronash.pushe.utils.PreferenceStore;
import co.ronash.pushe.utils.SingleInstanceProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DaggerDatalyticsComponent implements DatalyticsComponent {
    /**
     * Source for every direct getter below; the same object is handed to initialize, so the
     * provider chain and the getters read one AppComponent.
     */
    private final AppComponent component;
    /**
     * Not final because they are assigned inside initialize, and Java only lets a final field be
     * assigned directly in a constructor or initializer.
     */
    private Provider<PostOffice> postOfficeProvider;
    private Provider<Context> contextProvider;
    private Provider<PackageInfoReader> packageInfoReaderProvider;
    private Provider<InstalledAppsCollector> installedAppsCollectorProvider;
    private Provider<SharedPreferences> preferencesProvider;
    private Provider<SessionStore> sessionStoreProvider;
    /**
     * The only leaf provider whose value is unchecked, so a null TelephonyManager passes on to the
     * factories behind telephonyInfoProvider and profileCollectorProvider.
     */
    private Provider<TelephonyManager> telephonyManagerProvider;
    private Provider<TelephonyInfo> telephonyInfoProvider;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<ConstantDataSource> constantDataSourceProvider;
    private Provider<DeviceUtils> deviceUtilsProvider;
    private Provider<MoshiProvider> moshiProvider;
    private Provider<HttpClient> httpClientProvider;
    private Provider<ConfigRetriever> configRetrieverProvider;
    private Provider<LocationProvider> locationProviderProvider;
    private Provider<FloatingDataSource> floatingDataSourceProvider;
    private Provider<ProfileCollector> profileCollectorProvider;
    private Provider<EventCollector> eventCollectorProvider;
    private Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Wrapped by DoubleCheck, so the first get() builds one CollectorExecutor and every later
     * get() on this component, from any thread, returns that same instance.
     */
    private Provider<CollectorExecutor> collectorExecutorProvider;

    // Entry point used by the builder; the extra parameter only distinguishes the signature.
    DaggerDatalyticsComponent(AppComponent component, byte unused) {
        this(component);
    }

    private DaggerDatalyticsComponent(AppComponent component) {
        this.component = component;
        // Runs after component is stored; the getters read this.component, while the providers
        // keep their own reference taken from the argument.
        initialize(component);
    }

    /**
     * The byte argument only selects the builder's package-private constructor; its value is
     * ignored.
     */
    public static DaggerDatalyticsComponentBuilder builder() {
        return new DaggerDatalyticsComponentBuilder((byte) 0);
    }

    /**
     * Builds a new PackageInfoReader on every call. getPolicy uses these readers instead of the
     * packageInfoReaderProvider chain set up in initialize.
     */
    private PackageInfoReader newPackageInfoReader() {
        // Context is read from AppComponent on each call and null-checked before the reader is
        // built.
        return new PackageInfoReader(Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final MoshiProvider getMoshiProvider() {
        // Passes the AppComponent's object straight through; nothing is cached, and a null throws
        // NullPointerException with the non-@Nullable message.
        return Preconditions.checkNotNull(this.component.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }

    /**
     * A null from getPostOffice or getConfigReader throws NullPointerException; the PostOffice is
     * read again here rather than taken from postOfficeProvider.
     */
    @Override
    public final CollectionScheduler getCollectionScheduler() {
        // Each call builds a new scheduler, schedule handler and DataCollector. The executor comes
        // from collectorExecutorProvider, the same provider injected into collection tasks.
        return new CollectionScheduler(Preconditions.checkNotNull(this.component.getPostOffice(), "Cannot return null from a non-@Nullable component method"), new PayloadBuilder(this.collectorExecutorProvider.get(), this.getDataCollector(), Preconditions.checkNotNull(this.component.getConfigReader(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public final PostOffice getPostOffice() {
        return Preconditions.checkNotNull(this.component.getPostOffice(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final PusheLifecycle getLifecycle() {
        return Preconditions.checkNotNull(this.component.getLifecycle(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public final DatalyticsPolicy getPolicy() {
        // Every collaborator except the executor is built fresh here from AppComponent, not from
        // the provider chain, so each call yields new InstalledAppsCollector, TelephonyInfo,
        // ConstantDataSource, ProfileCollector, FloatingDataSource and ConfigRetriever objects
        // plus two separate PackageInfoReaders. The TelephonyManager goes unchecked to both
        // TelephonyInfo and ProfileCollector, matching ComponentProvider; every other AppComponent
        // value is null-checked, and any null aborts the whole construction with
        // NullPointerException. The executor is the shared DoubleCheck instance, so the policy and
        // collection tasks use the same one.
        return new DatalyticsPolicy(Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.component.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.component.getConfigReader(), "Cannot return null from a non-@Nullable component method"), this.collectorExecutorProvider.get(), Preconditions.checkNotNull(this.component.getMoshiProvider(), "Cannot return null from a non-@Nullable component method"), new InstalledAppsCollector(Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method"), this.newPackageInfoReader()), new TelephonyInfo(Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method"), this.component.getTelephonyManager()), new ConstantDataSource(Preconditions.checkNotNull(this.component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method")), new ProfileCollector(Preconditions.checkNotNull(this.component.getContext(), "Cannot return null from a non-@Nullable component method"), this.component.getTelephonyManager(), Preconditions.checkNotNull(this.component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"), this.newPackageInfoReader()), new FloatingDataSource(Preconditions.checkNotNull(this.component.getDeviceUtils(), "Cannot return null from a non-@Nullable component method"), new ConfigRetriever(Preconditions.checkNotNull(this.component.getMoshiProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.component.getHttpClient(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(this.component.getLocationProvider(), "Cannot return null from a non-@Nullable component method")));
    }

    @Override
    public final DataCollector getDataCollector() {
        // Built anew on each call; getCollectionScheduler calls this, so each scheduler gets its
        // own DataCollector from the current config reader and task scheduler.
        return new DataCollector(Preconditions.checkNotNull(this.component.getConfigReader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.component.getTaskScheduler(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public final void inject(DatalyticsCollectionTask instance) {
        // The returned instance is discarded; injection works by writing the task's fields.
        this.injectDatalyticsCollectionTask(instance);
    }

    private void initialize(final AppComponent component) {
        // Order matters: each factory receives the current value of the provider fields, so a
        // provider must be assigned on an earlier line than any factory that takes it, or that
        // factory would hold null. Leaf providers like this one capture only the component and
        // read it lazily.
        this.postOfficeProvider = new MessagingServiceProvider(component);
        this.contextProvider = new ContextProvider(component);
        // One wrapped reader provider is shared by the installed-apps, app-is-hidden and profile
        // collector factories.
        this.packageInfoReaderProvider = SingleInstanceProvider.create(this.contextProvider);
        this.installedAppsCollectorProvider = new ContextStoreFactory(this.contextProvider, this.packageInfoReaderProvider);
        this.preferencesProvider = new PreferencesProvider(component);
        this.sessionStoreProvider = new PreferenceStoreFactory(this.packageInfoReaderProvider, this.preferencesProvider);
        this.telephonyManagerProvider = new ComponentProvider(component);
        this.telephonyInfoProvider = new TelephonyInfoFactory(this.contextProvider, this.telephonyManagerProvider);
        this.deviceInfoProvider = new AppUtilsProvider(component);
        this.constantDataSourceProvider = new DeviceInfoFactory(this.deviceInfoProvider);
        this.deviceUtilsProvider = new DeviceUtilsProvider(component);
        this.moshiProvider = new PusheConfigProvider(component);
        this.httpClientProvider = new LoggerProvider(component);
        this.configRetrieverProvider = new CollectorFactory(this.moshiProvider, this.httpClientProvider);
        this.locationProviderProvider = new AppInfoProvider(component);
        // Shares deviceUtilsProvider with the event collector below, so both read
        // AppComponent.getDeviceUtils() independently on each get().
        this.floatingDataSourceProvider = new NetworkInfoFactory(this.deviceUtilsProvider, this.configRetrieverProvider, this.locationProviderProvider);
        this.profileCollectorProvider = new SimInfoFactory(this.contextProvider, this.telephonyManagerProvider, this.deviceInfoProvider, this.packageInfoReaderProvider);
        this.eventCollectorProvider = new LocationInfoFactory(this.contextProvider, this.locationProviderProvider, this.deviceUtilsProvider);
        this.preferenceStoreProvider = new SchedulerProvider(component);
        // Only this provider is cached: DoubleCheck calls DatalyticsFactory once, and the same
        // CollectorExecutor then serves getCollectionScheduler, getPolicy and every injected task.
        this.collectorExecutorProvider = DoubleCheck.provider(new DatalyticsFactory(this.postOfficeProvider, this.installedAppsCollectorProvider, this.sessionStoreProvider, this.telephonyInfoProvider, this.constantDataSourceProvider, this.floatingDataSourceProvider, this.profileCollectorProvider, this.eventCollectorProvider, this.preferenceStoreProvider));
    }

    private DatalyticsCollectionTask injectDatalyticsCollectionTask(DatalyticsCollectionTask instance) {
        // The config reader is read fresh and null-checked per task, while the executor is the
        // component-wide cached instance; a null config reader throws before any field is written.
        instance.pusheConfig = Preconditions.checkNotNull(this.component.getConfigReader(), "Cannot return null from a non-@Nullable component method");
        instance.collectorExecutor = this.collectorExecutorProvider.get();
        return instance;
    }
}
