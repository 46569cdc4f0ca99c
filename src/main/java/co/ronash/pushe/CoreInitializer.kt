/*
 * Brings the core up in the two phases the init provider calls. preInitialize sets up logging and
 * crash reporting, builds the core component from the application context, adds the messaging
 * adapters to its Moshi instance and registers the component so later modules can find it.
 * postInitialize runs only after every module's preInitialize. It restores stored upstream
 * messages off the main thread, starts the dispatcher, registration and user id listeners,
 * schedules the periodic upstream flush, and finally ties the core's lifecycle to the process
 * lifecycle.
 */
package co.ronash.pushe

import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Context
import co.ronash.pushe.component.AppComponent
import co.ronash.pushe.component.PusheComponentImpl
import co.ronash.pushe.component.ServiceModule
import co.ronash.pushe.internal.ComponentLifecycle
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.internal.ServiceLocator
import co.ronash.pushe.messages.upstream.UserIdUpdateMessage
import co.ronash.pushe.messages.upstream.UserIdUpdateMessageJsonAdapter
import co.ronash.pushe.messaging.MessageStore
import co.ronash.pushe.messaging.ResponseMessage
import co.ronash.pushe.messaging.SendRequest
import co.ronash.pushe.messaging.UpstreamMessage
import co.ronash.pushe.messaging.UpstreamMessageAdapter
import co.ronash.pushe.messaging.UpstreamMessageStateAdapter
import co.ronash.pushe.messaging.SendPriority
import co.ronash.pushe.messaging.UpstreamParcelAdapter
import co.ronash.pushe.messaging.TypedMessageDecoder
import co.ronash.pushe.tasks.UpstreamFlushTaskDescriptor
import co.ronash.pushe.utils.CrashReporter
import co.ronash.pushe.utils.log.LogLevel
import co.ronash.pushe.utils.log.LogcatWriter
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeMaybeLogged
import co.ronash.pushe.utils.subscribeCompletableLogged
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import io.reactivex.Maybe

/**
 * Starts the core: builds its component and registers it, then restores the stored upstream
 * messages, registers the core's downstream handlers and follows the app's process lifecycle.
 */
class CoreInitializer : ComponentLifecycle() {
    private lateinit var core: AppComponent

    override fun preInitialize(context: Context) {
        // Logging is added first so that every later step, including one that fails, can log.
        NoLog.addHandler(LogcatWriter("Pushe", LogLevel.INFO, true, true))
        CrashReporter.install()
        // The component keeps the application context, not the context the provider was given, so
        // it never holds a shorter-lived object.
        core = PusheComponentImpl.builder().setModule(ServiceModule(context.applicationContext)).build()
        core.getMoshiProvider().configure {
            it.add(BackoffPolicyAdapter())
            it.add(ResponseMessage.Status.Adapter())
            it.add(UpstreamMessageStateAdapter())
            // Matches the exact raw class only. A subclass of UpstreamMessage or SendRequest gets
            // null here, and null makes Moshi go on to its other factories.
            it.add(JsonAdapter.Factory { type, _, moshi ->
                when (Types.getRawType(type)) {
                    UpstreamMessage::class.java -> UpstreamMessageAdapter(moshi)
                    SendRequest::class.java -> UpstreamParcelAdapter(moshi)
                    else -> null
                }
            })
        }
        // This has to happen in preInitialize, because the init provider and the other modules'
        // initializers look the component up by AppComponent as soon as this phase ends.
        ServiceLocator.register(AppComponent::class.java, core)
    }

    override fun postInitialize(context: Context) {
        val postOffice = core.getPostOffice()
        // If the callable returns null, the Maybe completes empty and nothing is scheduled.
        // Otherwise a send is scheduled at the priority it returned.
        Maybe.fromCallable(MessageStore.RestoreCallable(core.getMessageStore()))
                .subscribeOn(Schedulers.cpuThread())
                .subscribeMaybeLogged(arrayOf("Messaging")) { priority -> priority?.let { postOffice.scheduleSend(it) } }

        core.getDispatcher().listen()
        core.getRegistrationManager().listen()
        // When registration completes, an immediate send is scheduled so that whatever waits in
        // the post office goes out.
        core.getLifecycle().registrationCompletable
                .subscribeCompletableLogged(arrayOf("Registration")) { postOffice.scheduleSend(SendPriority.IMMEDIATE) }
        val customIdHolder = core.getCustomIdHolder()
        postOffice.listen(UserIdUpdateMessageType()) {
            customIdHolder.setIds(it.customId, it.email, it.phoneNumber)
        }

        core.getTaskScheduler().schedulePeriodic(UpstreamFlushTaskDescriptor())
        ProcessLifecycleOwner.get().lifecycle.addObserver(core.getLifecycle())
    }

    /** Downstream user id update (type 62). */
    private class UserIdUpdateMessageType : TypedMessageDecoder<UserIdUpdateMessage>(62, { UserIdUpdateMessageJsonAdapter(it) })
}
