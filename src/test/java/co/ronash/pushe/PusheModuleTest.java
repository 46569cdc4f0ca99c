/*
 * Drives the push module end to end under Robolectric. Before each test, PusheTestHost starts the
 * module as the app would and returns its AppComponent. deliver turns key and value pairs into an
 * FCM data message handed to a fresh FcmService. awaitWork and awaitCpu wait for WorkManager tasks
 * and background work before the assertions. Each test checks one path: startup and crash
 * handling, downstream parcels split by type, task backoff from config, registration, the upstream
 * store with its sends, acknowledgements and retries, topic subscriptions, and the per-type store
 * cap.
 */
package co.ronash.pushe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.HandlerThread;
import android.os.Looper;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleRegistry;
import android.arch.lifecycle.ProcessLifecycleOwner;

import androidx.work.BackoffPolicy;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import co.ronash.pushe.component.AppComponent;
import co.ronash.pushe.internal.ConfigReader;
import co.ronash.pushe.internal.ServiceLocator;
import co.ronash.pushe.messages.upstream.TopicStatusMessage;
import co.ronash.pushe.messages.upstream.UserIdUpdateMessage;
import co.ronash.pushe.messaging.PostOffice;
import co.ronash.pushe.messaging.SendPriority;
import co.ronash.pushe.messaging.TypedMessageDecoder;
import co.ronash.pushe.messaging.fcm.FcmService;
import co.ronash.pushe.tasks.RegistrationTaskDescriptor;
import co.ronash.pushe.tasks.UpstreamSenderTaskDescriptor;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;


import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The push module as the host runs it: started from the manifest with the app, FCM (played by the
 * test) delivering through FcmService, tasks on WorkManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PusheTestHost.App.class)
public class PusheModuleTest {

    /**
     * Replaced after the restart in the upstream test, so the later lines of that test read the
     * new component.
     */
    private AppComponent core;

    @Before
    public void startLikeTheHost() throws Exception {
        core = PusheTestHost.start();
    }

    private static void awaitCpu() {
        PusheTestHost.awaitCpu();
    }

    /**
     * Arguments alternate key and value: deliver("10", body) adds the data key 10. An odd count
     * throws ArrayIndexOutOfBoundsException on the last key.
     */
    private FcmService deliver(String... keysAndValues) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("100000000001@fcm.googleapis.com");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            builder.addData(keysAndValues[i], keysAndValues[i + 1]);
        }
        // Each delivery sets up a new service through Robolectric, which creates it and calls
        // onCreate, so no state carries over in the service object itself.
        FcmService service = Robolectric.setupService(FcmService.class);
        service.onMessageReceived(builder.build());
        // Waiting here lets callers assert right after deliver returns.
        awaitCpu();
        return service;
    }

    private static WorkInfo awaitWork(String uniqueName, WorkInfo.State state) throws Exception {
        return PusheTestHost.awaitWork(uniqueName, state);
    }

    @Test
    public void moduleStartsWithTheApp() throws Exception {
        assertNotNull(core);
        // blockingAwait returns false if the pre-init has not completed within 5 seconds, failing
        // the test instead of hanging it.
        assertTrue(core.getLifecycle().getPreInitCompletable().blockingAwait(5, TimeUnit.SECONDS));
        // The default handler must be the module's crash reporter, matched by class name.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().contains("CrashReporter"));
        // joined to the process lifecycle
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        // The test drives the process lifecycle itself, since no activity starts here.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(core.getLifecycle().isAppOpened());
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertFalse(core.getLifecycle().isAppOpened());
        // its periodic flush is scheduled on WorkManager under its tag
        WorkInfo flush = awaitWork("pushe_upstream_flush", WorkInfo.State.ENQUEUED);
        // The flush was awaited as enqueued under its unique name; it must also carry that name as
        // a tag.
        assertTrue(flush.getTags().contains("pushe_upstream_flush"));

        // a crash it logs as its own (a frame in co.ronash.pushe) still reaches the handler it found
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // A recording handler that the next provider start finds and wraps.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        // Starting the provider again makes the module install its reporter over the recording
        // handler.
        Robolectric.setupContentProvider(PusheInitProvider.class, "ir.dalviro.successtools.pusheinitprovider");
        IllegalStateException crash = new IllegalStateException("thrown in a callback of the module's");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        // Restored before the assertion, so a failure cannot leave the recording handler in place
        // for later tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        // The same Throwable is passed on exactly once: not dropped and not duplicated.
        assertEquals(List.of(crash), passedOn);
    }

    @Test
    public void downstreamParcelReachesEachTypesHandler() {
        ConfigReader config = core.getConfigReader();
        // Set first so the parcel's remove list has something to delete.
        config.updateConfig("old_key", "old");
        // One parcel carries type 61 (config update and remove), type 62 (custom ids), an unknown
        // type 99, a truncated type 12 body, and a key that is not a type number. The assertions
        // expect the readable types to take effect despite the others.
        deliver("message_id", "parcel-1",
                "61", "{\"update\":{\"upstream_sender_backoff_delay\":\"2000\"},\"remove\":[\"old_key\"]}",
                "62", "[{\"cid\":\"user-7\",\"email\":\"a@b.c\",\"pn\":null}]",
                "99", "{\"unknown\":true}",
                "12", "{\"subscribe_to\":[",
                "from_nowhere", "x");

        // The text 2000 in the update is read back as the long 2000.
        assertEquals(2000L, config.getLong("upstream_sender_backoff_delay", -1L));
        // getString falls back to its default, so old_key is gone.
        assertEquals("gone", config.getString("old_key", "gone"));
        CustomIdHolder ids = core.getCustomIdHolder();
        assertEquals("user-7", ids.getCustomId());
        assertEquals("a@b.c", ids.getEmail());
        // A null pn is stored as an empty phone number.
        assertEquals("", ids.getPhoneNumber());
    }

    @Test
    public void parcelMessagesTakeTheParcelIdAndListsAreSplit() {
        List<Map<String, Object>> received = new ArrayList<>();
        // Registers a listener for type 70, decoded as a plain Map. The Kotlin listener must
        // return Unit.INSTANCE.
        core.getPostOffice().listen(new TypedMessageDecoder<Map>(70, moshi -> moshi.adapter(Map.class)) {
        }, message -> {
            received.add(message);
            return kotlin.Unit.INSTANCE;
        });
        // The array has three elements: two objects and the bare number 7. The assertions expect
        // only the two objects to arrive, both with the parcel's message_id even where one carries
        // its own. n decodes as 1L for the whole number and 2.5 for the other.
        deliver("message_id", "parcel-2", "70", "[{\"n\":1,\"message_id\":\"own\"},{\"n\":2.5},7]");

        assertEquals(2, received.size());
        assertEquals("parcel-2", received.get(0).get("message_id"));
        assertEquals("parcel-2", received.get(1).get("message_id"));
        assertEquals(1L, received.get(0).get("n"));
        assertEquals(2.5, received.get(1).get("n"));
    }

    @Test
    public void tasksRunOnWorkManagerWithTheirDescriptorsBackoff() throws Exception {
        // Sets the sender's backoff to 20000 ms and linear before the task is scheduled, since the
        // descriptor reads both from config.
        deliver("61", "{\"update\":{\"upstream_sender_backoff_delay\":\"20000\",\"upstream_sender_backoff_policy\":\"linear\"}}");
        core.getTaskScheduler().scheduleTask(UpstreamSenderTaskDescriptor.INSTANCE, null, null);

        WorkInfo sent = awaitWork("pushe_upstream_sender", WorkInfo.State.SUCCEEDED);
        // Reads the stored WorkSpec from WorkManager's own database, which holds the backoff
        // actually applied.
        WorkSpec spec = WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(sent.getId().toString());
        assertEquals(20_000L, spec.backoffDelayDuration);
        assertEquals(BackoffPolicy.LINEAR, spec.backoffPolicy);
    }

    @Test
    public void descriptorsFallBackOnMissingOrUnreadableConfig() {
        RegistrationTaskDescriptor registration = new RegistrationTaskDescriptor();
        // Set by hand, because the descriptor is built directly rather than through the module.
        registration.pusheConfig = core.getConfigReader();
        // With neither key set, the defaults are exponential backoff and 30000 ms.
        assertEquals(BackoffPolicy.EXPONENTIAL, registration.getBackoffPolicy());
        assertEquals(30_000L, registration.getBackoffDelay().toMillis());

        registration.pusheConfig.updateConfig("registration_backoff_policy", "sometimes");
        registration.pusheConfig.updateConfig("registration_backoff_delay", "0");
        // An unreadable policy falls back to exponential. 0 is a readable delay, so it is used as
        // is rather than replaced by the default.
        assertEquals(BackoffPolicy.EXPONENTIAL, registration.getBackoffPolicy());
        assertEquals(0L, registration.getBackoffDelay().toMillis());
    }

    @Test
    public void newTokenRegistersAndTheServersAnswerDecides() throws Exception {
        FcmService service = Robolectric.setupService(FcmService.class);
        // A new token starts registration; the registration task and then the upstream sender must
        // both succeed.
        service.onNewToken("token-1");
        awaitCpu();
        // Runs anything the module posted to the main looper before the test waits on the tasks.
        shadowOf(Looper.getMainLooper()).idle();
        awaitWork("pushe_registration", WorkInfo.State.SUCCEEDED);
        awaitWork("pushe_upstream_sender", WorkInfo.State.SUCCEEDED);
        awaitCpu();
        // The first sent parcel is the registration; its type 10 body and its token extra both
        // carry the new token.
        Intent registration = PusheTestHost.sentParcels().get(0);
        assertTrue(registration.getStringExtra("10").contains("\"token\":\"token-1\""));
        assertEquals("token-1", registration.getStringExtra("token"));
        String parcelId = registration.getStringExtra("google.message_id");
        // Acknowledging the parcel id must empty the message store.
        service.onMessageSent(parcelId);
        awaitCpu();
        assertTrue(core.getMessageStore().getAllMessages().isEmpty());

        // A status of 1 leaves the app unregistered and enqueues a registration retry.
        deliver("10", "{\"status\":1,\"error\":\"busy\"}");
        assertFalse(core.getLifecycle().isRegistered());
        WorkInfo retry = awaitWork("pushe_registration", WorkInfo.State.ENQUEUED);
        WorkSpec spec = WorkManagerImpl.getInstance().getWorkDatabase().workSpecDao().getWorkSpec(retry.getId().toString());
        // The retry waits 30000 ms, the registration descriptor's default delay checked in the
        // test above.
        assertEquals(30_000L, spec.initialDelay);

        // Status 0 registers the app, and the enqueued retry is then cancelled before it sends
        // anything.
        deliver("10", "{\"status\":0}");
        assertTrue(core.getLifecycle().isRegistered());
        awaitWork("pushe_registration", WorkInfo.State.CANCELLED); // the retry sends nothing
    }

    @Test
    public void playServicesHandlerOutlivesTheStartAndASecondStartWorks() throws Exception {
        // Finds the live thread named GoogleApiHandler; an AssertionError means no such thread
        // survived the start.
        HandlerThread handler = (HandlerThread) Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().equals("GoogleApiHandler")).findFirst()
                .orElseThrow(() -> new AssertionError("GoogleApiHandler died"));
        // Runs what is queued on that thread before and after a second provider start. The test
        // passes when neither idle call nor the second start throws.
        shadowOf(handler.getLooper()).idle(); // it has run what the start handed it
        Robolectric.setupContentProvider(PusheInitProvider.class, "ir.dalviro.successtools.pusheinitprovider");
        shadowOf(handler.getLooper()).idle();
    }

    @Test
    public void upstreamMessagesAreStoredSentAcknowledgedAndRetried() throws Exception {
        PostOffice postOffice = core.getPostOffice();
        // Two topic status messages and one user id update. The parcel checks below show the first
        // two go out under key 12 and the third under 62.
        postOffice.send(new TopicStatusMessage("news", 0), SendPriority.SOON, true, null, null);
        postOffice.send(new TopicStatusMessage("sport", 1), SendPriority.SOON, true, null, null);
        postOffice.send(new UserIdUpdateMessage("user-7", null, null), SendPriority.SOON, true, null, null);
        awaitWork("pushe_upstream_sender", WorkInfo.State.SUCCEEDED);
        // Before registration the sender runs but sends nothing.
        assertTrue("nothing goes before registration", PusheTestHost.sentParcels().isEmpty());

        // a restart: the stored messages come back (the store writes after a second's quiet)
        Thread.sleep(1500);
        // The 1500 ms pause outlasts the store's one-second quiet period, and the wait after it
        // lets the write finish before the provider restarts.
        awaitCpu();
        Robolectric.setupContentProvider(PusheInitProvider.class, "ir.dalviro.successtools.pusheinitprovider");
        // The restarted module is a new AppComponent, fetched from the ServiceLocator.
        core = ServiceLocator.INSTANCE.get(AppComponent.class);
        awaitCpu();
        // All three messages come back from storage.
        assertEquals(3, core.getMessageStore().getAllMessages().size());

        // A successful registration lets the stored messages go out.
        FcmService service = deliver("10", "{\"status\":0}");
        awaitWork("pushe_upstream_sender", WorkInfo.State.SUCCEEDED);
        awaitCpu();
        Intent first = PusheTestHost.sentParcels().get(0);
        // Messages of one type share a parcel key as a JSON array: both topic messages under 12,
        // the user id update under 62.
        assertEquals(2, new JSONArray(first.getStringExtra("12")).length());
        assertEquals("user-7", new JSONArray(first.getStringExtra("62")).getJSONObject(0).getString("cid"));

        // A send error for the parcel id must keep the messages and lead to a resend.
        service.onSendError(first.getStringExtra("google.message_id"), new IOException("no route"));
        awaitCpu();
        // Waits for the sender for up to 50 rounds, stopping once a second parcel has been sent.
        for (int i = 0; i < 50 && PusheTestHost.sentParcels().size() < 2; i++) {
            awaitWork("pushe_upstream_sender", WorkInfo.State.SUCCEEDED);
            awaitCpu();
        }
        Intent second = PusheTestHost.sentParcels().get(1);
        assertEquals(2, new JSONArray(second.getStringExtra("12")).length());
        // Until a parcel is acknowledged, the store still holds all three messages.
        assertEquals(3, core.getMessageStore().getAllMessages().size());
        service.onMessageSent(second.getStringExtra("google.message_id"));
        awaitCpu();
        // Acknowledging the resent parcel finally empties the store.
        assertTrue(core.getMessageStore().getAllMessages().isEmpty());
    }

    @Test
    public void topicMessageHandsSubscriptionsToFcm() throws Exception {
        // A type 12 parcel that subscribes to news and unsubscribes from old.
        deliver("12", "{\"subscribe_to\":[\"news\"],\"unsubscribe_from\":[\"old\"]}");
        // FCM queues topic operations until Play services (absent here) carries them out
        String queue = null;
        // Polls every 100 ms, up to 50 times (about 5 seconds), until the unsubscribe shows up in
        // the queue.
        for (int i = 0; i < 50 && (queue == null || !queue.contains("U!old")); i++) {
            Thread.sleep(100);
            // FCM keeps the app it was first set up with in this JVM (an earlier test's)
            queue = FirebaseApp.getInstance().getApplicationContext().getSharedPreferences("com.google.android.gms.appid", 0)
                    .getString("topic_operation_queue", null);
        }
        // Both operations are queued, the subscribe first, each entry led by a comma.
        assertEquals(",S!news,U!old", queue);
    }

    @Test
    public void storeKeepsEachTypeUnderItsConfiguredCap() {
        // Caps pending type 12 messages at 2.
        deliver("61", "{\"update\":{\"max_pending_upstream_messages_for_type_12\":\"2\"}}");
        PostOffice postOffice = core.getPostOffice();
        TopicStatusMessage news = new TopicStatusMessage("news", 0);
        postOffice.send(news, SendPriority.WHENEVER, true, null, null);
        postOffice.send(news, SendPriority.WHENEVER, true, null, null); // its id again: replaced, not counted twice
        postOffice.send(new TopicStatusMessage("sport", 0), SendPriority.WHENEVER, true, null, null);
        postOffice.send(new TopicStatusMessage("weather", 0), SendPriority.WHENEVER, true, null, null);
        postOffice.send(new UserIdUpdateMessage("user-7", null, null), SendPriority.WHENEVER, true, null, null);
        awaitCpu();
        // news counts once, so three distinct type 12 messages meet a cap of 2 and leave 2. Adding
        // the one user id update gives 3 in all.
        assertEquals(3, core.getMessageStore().getAllMessages().size());
    }
}
