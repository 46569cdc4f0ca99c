/*
 * Routes downstream messages to typed handlers and queues upstream messages for the sender task.
 * listen wraps each handler in a decoder and files it under its message type in a shared map.
 * send(MessageBatch) looks the handlers up in that map on the cpu thread. send(UpstreamMessage)
 * waits for the message to be prepared, stores it, and then lets scheduleSend decide whether to
 * schedule UpstreamSenderTask.
 */
package co.ronash.pushe.messaging

import co.ronash.pushe.PusheLifecycle
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.Schedulers
import co.ronash.pushe.internal.task.TaskScheduler
import co.ronash.pushe.tasks.UpstreamSenderTaskDescriptor
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.subscribeCompletableLogged
import io.reactivex.Completable

/**
 * The module's messages go through here: downstream parcels are handed, message by message, to the
 * handlers registered for their type; upstream messages are stored and sent by UpstreamSenderTask.
 */
internal class PostOffice(private val taskScheduler: TaskScheduler,
                          private val messageStore: MessageStore,
                          val messageProcessor: MessageProcessor,
                          private val moshi: MoshiProvider,
                          val pusheConfig: ConfigReader,
                          private val pusheLifecycle: PusheLifecycle) {

    /**
     * Keyed by message type. Every access is synchronized on this map because listen can be called
     * while the cpu thread is dispatching.
     */
    private val handlers = mutableMapOf<Int, MutableList<(RawDownstreamMessage) -> Unit>>()

    /**
     * Registers a handler for the decoder's message type. A message that fails to decode is
     * logged and handed, as raw data, to onParseError; the other messages of the parcel still go on.
     */
    fun <T : Any> listen(decoder: TypedMessageDecoder<T>, handler: (T) -> Unit) = listen(decoder, handler, null)

    fun <T : Any> listen(decoder: TypedMessageDecoder<T>, handler: (T) -> Unit,
                         onParseError: ((Map<String, Any?>) -> Unit)?) {
        // Only decoding errors are caught here. An exception from the handler itself propagates to
        // the dispatch loop in send, which logs it.
        val typedHandler = { rawMessage: RawDownstreamMessage ->
            val message = try {
                decoder.decode(moshi, rawMessage)
            } catch (ex: Exception) {
                NoLog.withTags("Messaging").error("Unable to parse downstream message $rawMessage", ex)
                // rawData that is not a map reaches onParseError as an empty map.
                @Suppress("UNCHECKED_CAST")
                onParseError?.invoke(rawMessage.rawData as? Map<String, Any?> ?: emptyMap())
                null
            }
            if (message != null) handler(message)
        }
        synchronized(handlers) {
            // Handlers accumulate per type. Registering the same decoder twice means each message
            // is handled twice, in registration order.
            handlers.getOrPut(decoder.messageType) { mutableListOf() }.add(typedHandler)
        }
    }

    /**
     * Hands each message of a downstream parcel to its type's handlers, on the cpu thread.
     */
    fun send(parcel: MessageBatch) {
        Schedulers.cpuThread().scheduleDirect {
            // A copy of the handler list is taken under the lock, so handlers can be added while
            // it is being walked.
            parcel.messages.forEach { message ->
                val typeHandlers = synchronized(handlers) { handlers[message.type]?.toList() }
                if (typeHandlers.isNullOrEmpty()) {
                    NoLog.withTags("Messaging").warn("No handler for downstream message $message")
                }
                // A failing handler is logged, and the other handlers and the remaining messages
                // still run.
                typeHandlers?.forEach { handle ->
                    try {
                        handle(message)
                    } catch (ex: Exception) {
                        NoLog.withTags("Messaging").error("Handling downstream message $message failed", ex)
                    }
                }
            }
        }
    }

    /**
     * Stores an upstream message, after a persistable one's sendCompletable has completed, and
     * schedules its sending.
     */
    fun send(message: UpstreamMessage,
             sendPriority: SendPriority = SendPriority.SOON,
             persist: Boolean = message is PersistableUpstreamMessage,
             routeTag: String? = null,
             expireAfter: TimeSpan? = null) {
        // Non-persistable messages need no preparation, so storing follows at once on the cpu
        // thread.
        val prepared = (message as? PersistableUpstreamMessage)?.prepareToSend() ?: Completable.complete()
        prepared.observeOn(Schedulers.cpuThread()).subscribeCompletableLogged(arrayOf("Messaging")) {
            messageStore.storeMessage(message, sendPriority, persist, false, routeTag, expireAfter)
            scheduleSend(sendPriority)
        }
    }

    val isRegistered: Boolean get() = pusheLifecycle.isRegistered

    fun storedMessages(): List<StoredMessage> = messageStore.getAllMessages()

    fun scheduleSend(sendPriority: SendPriority) {
        // Priorities below SOON are only stored. They leave with the next send that a higher
        // priority or a failed parcel schedules.
        if (sendPriority >= SendPriority.SOON) {
            taskScheduler.scheduleTask(UpstreamSenderTaskDescriptor)
        }
    }
}
