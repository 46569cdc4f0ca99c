/*
 * Builds and hands out the notification module's objects from one AppComponent. The constructor
 * runs initialize(), which chains provider objects in dependency order: thin wrappers forward to
 * AppComponent getters, and factories take those wrappers to build higher-level objects. Providers
 * wrapped by DoubleCheck create their object on the first get() and return that same object
 * afterward, so such objects are shared by this component's accessors and inject methods, but not
 * across separate component instances. Other accessors build fresh objects on every call. The
 * inject methods fill public fields of objects passed in from outside.
 */
package co.ronash.pushe.notification.visitor;

import android.content.Context;

import javax.inject.Provider;

import co.ronash.pushe.PusheLifecycle;
import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.MoshiProvider;
import co.ronash.pushe.internal.task.TaskScheduler;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.notification.NotificationActionService;
import co.ronash.pushe.notification.NotificationAppInstaller;
import co.ronash.pushe.notification.NotificationBuilder;
import co.ronash.pushe.notification.NotificationDispatchFactory;
import co.ronash.pushe.notification.actions.ActionContextFactory;
import co.ronash.pushe.notification.actions.ActionContextFactoryProvider;
import co.ronash.pushe.notification.NotificationPreferences;
import co.ronash.pushe.notification.NotificationStoreFactory;
import co.ronash.pushe.notification.NotificationReporter;
import co.ronash.pushe.notification.NotificationChannelFactory;
import co.ronash.pushe.notification.NotificationImage;
import co.ronash.pushe.notification.NotificationImageFactory;
import co.ronash.pushe.notification.NotificationBuilderFactory;
import co.ronash.pushe.notification.NotificationRendererFactory;
import co.ronash.pushe.notification.NotificationCore;
import co.ronash.pushe.notification.NotificationFactory;
import co.ronash.pushe.notification.media.ImageDownloader;
import co.ronash.pushe.notification.media.ImageDownloaderProvider;
import co.ronash.pushe.notification.media.MediaLoader;
import co.ronash.pushe.notification.media.MediaLoaderProvider;
import co.ronash.pushe.notification.messages.MessageReceiver;
import co.ronash.pushe.notification.tasks.NotificationBuildTask;
import co.ronash.pushe.notification.NotificationController;
import co.ronash.pushe.notification.ui.PopupDialogActivity;
import co.ronash.pushe.notification.ui.WebViewActivity;
import co.ronash.pushe.notification.NotificationManagerFactory;
import co.ronash.pushe.notification.NotificationErrorTracker;
import co.ronash.pushe.notification.NotificationSettingsFactory;
import co.ronash.pushe.utils.PackageInfoReader;
import com.f2prateek.rx.preferences2.RxSharedPreferences;
import co.ronash.pushe.utils.PreferenceStore;
import co.ronash.pushe.utils.HttpClient;
import co.ronash.pushe.utils.DeviceUtils;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

/**
 * Dagger component implementation wiring the notification module's dependencies.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class NotificationComponentImpl implements NotificationComponent {
    // Kept for the accessors and inject methods below, which call its getters directly on every
    // use instead of going through the wrapper providers.
    private final AppComponent appComponent;

    private Provider<Context> contextProvider;

    private Provider<RxSharedPreferences> rxPreferencesProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    // Wrapped in DoubleCheck in initialize(), so one NotificationPreferences serves every consumer
    // of this component.
    private Provider<NotificationPreferences> notificationPreferencesProvider;

    private Provider<ConfigReader> configReaderProvider;

    private Provider<MoshiProvider> moshiProvider;

    // Also cached, so getNotificationReporter() and injectNotificationBuildTask hand out the same
    // error tracker each time.
    private Provider<NotificationErrorTracker> errorTrackerProvider;

    private Provider<HttpClient> httpClientProvider;

    // Not wrapped in DoubleCheck, so this component keeps no single ImageDownloader through it;
    // the same holds for the builder factory, reporter, media loader and package reader providers.
    private Provider<ImageDownloader> imageDownloaderProvider;

    private Provider<NotificationBuilderFactory> notificationBuilderFactoryProvider;

    private Provider<PostOffice> postOfficeProvider;

    private Provider<DeviceUtils> deviceUtilsProvider;

    private Provider<NotificationReporter> notificationReporterProvider;

    private Provider<NotificationBuilder> notificationBuilderProvider;

    private Provider<MediaLoader> mediaLoaderProvider;

    private Provider<TaskScheduler> taskSchedulerProvider;

    private Provider<PackageInfoReader> packageInfoReaderProvider;

    private Provider<NotificationImage> notificationImageProvider;

    private Provider<PusheLifecycle> lifecycleProvider;

    // The most widely shared object: cached, and read by getNotificationController,
    // getMessageReceiver, getNotificationComponent and injectNotificationBuildTask.
    private Provider<NotificationController> notificationControllerProvider;

    private Provider<NotificationCore> notificationCoreProvider;

    private Provider<ActionContextFactory> actionContextFactoryProvider;

    // When reached through the builder, a null AppComponent has already been rejected.
    // initialize() must run before any accessor, since every Provider field starts out null.
    NotificationComponentImpl(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        initialize(appComponentParam);
    }

    // Each builder yields its own component; cached objects live per component, not per process.
    public static NotificationComponentBuilder builder() {
        return new NotificationComponentBuilder();
    }

    // Assigns every Provider field once. Order matters: each factory receives a field's value at
    // the moment it is constructed, so a provider field must be assigned above the line that
    // passes it; moving the NotificationManagerFactory line to the top, for example, would hand it
    // null fields. The wrapper constructors only store the AppComponent, so a null value from the
    // component surfaces at the first get() that needs it, not here.
    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
        this.contextProvider = new ContextProvider(appComponentParam);
        this.rxPreferencesProvider = new JsonProvider(appComponentParam);
        this.preferenceStoreProvider = new NotificationTrackerProvider(appComponentParam);
        // DoubleCheck makes the first get() run the factory and every later get() return that same
        // object, guarded against concurrent first calls.
        this.notificationPreferencesProvider = DoubleCheck.provider(new NotificationStoreFactory(
                contextProvider, rxPreferencesProvider, preferenceStoreProvider));
        this.configReaderProvider = new InternalProviderFactory(appComponentParam);
        this.moshiProvider = new InternalConfigProvider(appComponentParam);
        this.errorTrackerProvider = DoubleCheck.provider(new NotificationSettingsFactory(
                configReaderProvider, preferenceStoreProvider, moshiProvider));
        this.httpClientProvider = new UtilsProvider(appComponentParam);
        this.imageDownloaderProvider = new ImageDownloaderProvider(contextProvider, httpClientProvider);
        this.notificationBuilderFactoryProvider = new NotificationRendererFactory(contextProvider,
                notificationPreferencesProvider, errorTrackerProvider, imageDownloaderProvider, moshiProvider);
        this.postOfficeProvider = new MessagingProvider(appComponentParam);
        this.deviceUtilsProvider = new SettingsProvider(appComponentParam);
        // Only the factories built here use this provider. getNotificationReporter() below builds
        // its reporter directly, from getDeviceUtils() rather than deviceUtilsProvider.
        this.notificationReporterProvider = new NotificationChannelFactory(postOfficeProvider,
                deviceUtilsProvider, errorTrackerProvider);
        // Cached NotificationBuilder, handed both to getNotificationAppInstaller and to
        // injectNotificationActionService, so they share one builder.
        this.notificationBuilderProvider = DoubleCheck.provider(new NotificationDispatchFactory(postOfficeProvider,
                deviceUtilsProvider, notificationPreferencesProvider, preferenceStoreProvider));
        this.mediaLoaderProvider = new MediaLoaderProvider(contextProvider);
        this.taskSchedulerProvider = new TaskExecutorProvider(appComponentParam);
        this.packageInfoReaderProvider = new PackageInfoReaderProvider(contextProvider);
        this.notificationImageProvider = DoubleCheck.provider(new NotificationImageFactory(
                packageInfoReaderProvider, moshiProvider, rxPreferencesProvider, preferenceStoreProvider));
        this.lifecycleProvider = new LifecycleProvider(appComponentParam);
        // Takes fourteen providers, all assigned above, which is why this line sits near the end;
        // the controller is built only on its first get().
        this.notificationControllerProvider = DoubleCheck.provider(new NotificationManagerFactory(contextProvider,
                notificationBuilderFactoryProvider, notificationReporterProvider, notificationBuilderProvider,
                mediaLoaderProvider, taskSchedulerProvider, moshiProvider, notificationPreferencesProvider,
                notificationImageProvider, errorTrackerProvider, lifecycleProvider, packageInfoReaderProvider,
                imageDownloaderProvider, configReaderProvider));
        this.notificationCoreProvider = DoubleCheck.provider(new NotificationFactory(contextProvider,
                notificationPreferencesProvider, postOfficeProvider, moshiProvider));
        this.actionContextFactoryProvider = DoubleCheck.provider(new ActionContextFactoryProvider(
                moshiProvider, contextProvider));
    }

    // A new NotificationReporter on each call, sharing only the cached error tracker. Arguments
    // are evaluated left to right, so a null PostOffice from the component throws
    // NullPointerException before DeviceUtils or the tracker is touched.
    private NotificationReporter getNotificationReporter() {
        return new NotificationReporter(Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getDeviceUtils(), "Cannot return null from a non-@Nullable component method"),
                errorTrackerProvider.get());
    }

    // Built directly from the component's context and getHttpClient(), not through
    // imageDownloaderProvider. A new instance comes back on each call.
    private ImageDownloader getImageDownloader() {
        return new ImageDownloader(
                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getHttpClient(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public MoshiProvider getMoshi() {
        // Passes the AppComponent's MoshiProvider through unchanged and uncached, failing with
        // NullPointerException on null.
        return Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public MessageReceiver getMessageReceiver() {
        // A fresh MessageReceiver each call, combining the shared controller with a new reporter
        // from getNotificationReporter().
        return new MessageReceiver(
                Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method"),
                notificationControllerProvider.get(), getNotificationReporter());
    }

    @Override
    public NotificationController getNotificationController() {
        // The first call runs NotificationManagerFactory; later calls return that same controller.
        return notificationControllerProvider.get();
    }

    // Builds a new PackageInfoReader here instead of using packageInfoReaderProvider. Only the
    // NotificationBuilder is shared with other consumers.
    @Override
    public NotificationAppInstaller getNotificationAppInstaller() {
        // Every call builds a new installer; a null context, task scheduler or preference store
        // from the component ends in NullPointerException before the installer exists.
        return new NotificationAppInstaller(
                Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method"),
                notificationBuilderProvider.get(),
                Preconditions.checkNotNull(appComponent.getTaskScheduler(), "Cannot return null from a non-@Nullable component method"),
                new PackageInfoReader(Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.getPreferenceStore(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public NotificationCore getNotificationCore() {
        // Cached, so every caller of this component gets the same NotificationCore.
        return notificationCoreProvider.get();
    }

    @Override
    public NotificationImage getNotificationImage() {
        // Cached like the core: one NotificationImage per component.
        return notificationImageProvider.get();
    }

    @Override
    public PusheLifecycle getLifecycle() {
        // Forwarded from the AppComponent on each call, not through lifecycleProvider, and never
        // cached here.
        return Preconditions.checkNotNull(appComponent.getLifecycle(), "Cannot return null from a non-@Nullable component method");
    }

    // A new notification.NotificationComponent on each call, backed by the shared controller and a new ImageDownloader.
    @Override
    public co.ronash.pushe.notification.NotificationComponent getNotificationComponent() {
        return new co.ronash.pushe.notification.NotificationComponent(notificationControllerProvider.get(), getImageDownloader());
    }

    @Override
    public void inject(NotificationActionService service) {
        // Each public inject overload forwards to a private helper that sets fields and returns
        // the same instance; that return value is ignored.
        injectNotificationActionService(service);
    }

    @Override
    public void inject(PopupDialogActivity activity) {
        injectPopupDialogActivity(activity);
    }

    @Override
    public void inject(WebViewActivity activity) {
        injectWebViewActivity(activity);
    }

    @Override
    public void inject(NotificationBuildTask task) {
        injectNotificationBuildTask(task);
    }

    // Sets six fields in order; if a component getter returns null, the NullPointerException stops
    // here and leaves the fields above it already set.
    private NotificationActionService injectNotificationActionService(
            NotificationActionService instance) {
        instance.moshi = Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
        instance.context = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        instance.postOffice = Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method");
        // deviceUtils is filled from getDeviceUtils(), the same value SettingsProvider returns.
        instance.deviceUtils = Preconditions.checkNotNull(appComponent.getDeviceUtils(), "Cannot return null from a non-@Nullable component method");
        // actionContextFactory is the cached instance PopupDialogActivity also receives, and
        // notificationBuilder is the one getNotificationAppInstaller uses.
        instance.actionContextFactory = actionContextFactoryProvider.get();
        instance.notificationBuilder = notificationBuilderProvider.get();
        return instance;
    }

    // Unlike the service, the popup gets a new ImageDownloader on each injection and receives no
    // DeviceUtils or NotificationBuilder.
    private PopupDialogActivity injectPopupDialogActivity(PopupDialogActivity instance) {
        instance.moshi = Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
        instance.context = Preconditions.checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
        instance.actionContextFactory = actionContextFactoryProvider.get();
        instance.postOffice = Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method");
        instance.imageDownloader = getImageDownloader();
        return instance;
    }

    // Fills only moshi and postOffice, both read straight from the AppComponent without caching.
    private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
        instance.moshi = Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
        instance.postOffice = Preconditions.checkNotNull(appComponent.getPostOffice(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }

    // Mixes cached objects, the controller and error tracker, with a reporter built new for this
    // task, so tasks share the controller but each gets its own reporter.
    private NotificationBuildTask injectNotificationBuildTask(NotificationBuildTask instance) {
        instance.notificationController = notificationControllerProvider.get();
        instance.notificationErrorHandler = errorTrackerProvider.get();
        instance.notificationStatusReporter = getNotificationReporter();
        instance.moshi = Preconditions.checkNotNull(appComponent.getMoshiProvider(), "Cannot return null from a non-@Nullable component method");
        return instance;
    }
}
