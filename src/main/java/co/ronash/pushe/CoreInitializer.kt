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
import co.ronash.pushe.messaging.UpstreamMessage
import co.ronash.pushe.messaging.UpstreamMessageAdapter
import co.ronash.pushe.messaging.TypedMessageDecoder
import co.ronash.pushe.tasks.UpstreamFlushTaskDescriptor
import co.ronash.pushe.utils.CrashReporter
import co.ronash.pushe.utils.log.LogLevel
import co.ronash.pushe.utils.log.LogcatWriter
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeMaybeLogged
import com.squareup.moshi.JsonAdapter
import io.reactivex.Maybe

/**
 * Starts the core: builds its component and registers it, then restores the stored upstream
 * messages, registers the core's downstream handlers and follows the app's process lifecycle.
 */
class CoreInitializer : ComponentLifecycle() {
    private lateinit var core: AppComponent

    override fun preInitialize(context: Context) {
        NoLog.addHandler(LogcatWriter("Pushe", LogLevel.INFO, true, true))
        CrashReporter.install()
        core = PusheComponentImpl.builder().setModule(ServiceModule(context.applicationContext)).build()
        core.getDataStore().configure {
            it.add(BackoffPolicyAdapter())
            it.add(JsonAdapter.Factory { type, _, moshi -> if (type == UpstreamMessage::class.java) UpstreamMessageAdapter(moshi) else null })
        }
        ServiceLocator.register(AppComponent::class.java, core)
    }

    override fun postInitialize(context: Context) {
        val postOffice = core.getPostOffice()
        Maybe.fromCallable(MessageStore.RestoreCallable(core.getMessageQueue()))
                .subscribeOn(Schedulers.cpuThread())
                .subscribeMaybeLogged(arrayOf("Messaging")) { priority -> priority?.let { postOffice.scheduleSend(it) } }

        core.getMessageStore().listen()
        val customIdHolder = core.getRegistration()
        postOffice.send(UserIdUpdateMessageType()) {
            customIdHolder.setIds(it.customId, it.email, it.phoneNumber)
        }

        core.getTaskScheduler().scheduleUnique(UpstreamFlushTaskDescriptor())
        ProcessLifecycleOwner.get().lifecycle.addObserver(core.getLifecycle())
    }

    /** Downstream user id update (type 62). */
    private class UserIdUpdateMessageType : TypedMessageDecoder<UserIdUpdateMessage>(62, { UserIdUpdateMessageJsonAdapter(it) })
}
