/*
 * Parses FCM data payloads into lists of RawDownstreamMessage and republishes upstream send
 * results. onMessageReceived walks each key, decodes its JSON, tags every resulting message with
 * the parcel id through addMessage, and forwards the batch to FcmMessageSender. onMessageSent and
 * onSendError only push events onto the relays, which reach only the subscribers present at that
 * moment.
 */
package co.ronash.pushe.messaging.fcm

import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.messaging.HashSetFactory
import co.ronash.pushe.messaging.InvalidMessageLogger
import co.ronash.pushe.messaging.MessageBatch
import co.ronash.pushe.messaging.MessageIdLogger
import co.ronash.pushe.messaging.MutableMapLogger
import co.ronash.pushe.messaging.ParcelErrorLogger
import co.ronash.pushe.messaging.PostOffice
import co.ronash.pushe.messaging.RawDownstreamMessage
import co.ronash.pushe.messaging.UnknownKeysLogger
import co.ronash.pushe.utils.RandomUtils
import co.ronash.pushe.utils.log.NoLog
import com.jakewharton.rxrelay2.PublishRelay
import kotlin.jvm.internal.Ref

/**
 * Reads what FCM delivers. A downstream parcel is a map from message type to the JSON of one
 * message (an object) or of several messages of that type (a list); "message_id" is the parcel's
 * id, which every message in it takes. Other keys are logged and ignored.
 */
internal class FcmMessaging(private val postOffice: PostOffice,
                            private val moshi: MoshiProvider,
                            private val parcelForwarder: FcmMessageSender) {

    /** Upstream messages FCM reports as sent, and as failed. */
    val sentMessages: PublishRelay<FcmMessage> = PublishRelay.create()
    val failedMessages: PublishRelay<FailedSendMessage> = PublishRelay.create()

    fun onMessageReceived(data: Map<String, String>, from: String?, sentTime: Long, ttl: Int) {
        val parcelId = Ref.ObjectRef<String>()
        // A parcel without message_id gets a random 15-character id, so its messages still share
        // one id.
        parcelId.element = data[MESSAGE_ID] ?: RandomUtils.randomAlphanumeric(15)
        // The set is created only when a non-numeric key appears, so the unknown-keys warning is
        // logged only for such keys.
        val unknownKeys = lazy(HashSetFactory)
        val messages = mutableListOf<RawDownstreamMessage>()
        val anyAdapter = moshi.adapter(Any::class.java)

        data.forEach { (key, value) ->
            if (key == MESSAGE_ID) return@forEach
            val messageType = key.toIntOrNull()
            if (messageType == null) {
                unknownKeys.value.add(key)
                return@forEach
            }
            // A key whose JSON fails to parse is logged and skipped, and the other keys of the
            // parcel are still read.
            try {
                // For example, {"message_id":"p1","12":"{...}","61":"[{...},{...}]","x":"1"}
                // yields three messages with parcel id p1 and logs x as an unknown key.
                when (val messageData = anyAdapter.fromJson(value)) {
                    is Map<*, *> -> addMessage(messages, messageType, messageData, parcelId.element)
                    is List<*> -> messageData.forEach { addMessage(messages, messageType, it, parcelId.element) }
                    else -> NoLog.withTags("Messaging").warn(InvalidMessageLogger(messageData ?: value, messageType))
                }
            } catch (ex: Exception) {
                NoLog.withTags("Messaging").error(ParcelErrorLogger(ex, messageType to value, parcelId))
            }
        }

        if (unknownKeys.isInitialized()) {
            NoLog.withTags("Messaging").warn(UnknownKeysLogger(unknownKeys))
        }
        NoLog.withTags("Messaging").debug("Downstream parcel ${parcelId.element} received from $from with ${messages.size} messages")
        // A parcel with no usable message is logged but not forwarded.
        if (messages.isNotEmpty()) {
            parcelForwarder.send(MessageBatch(parcelId.element, messages))
        }
    }

    private fun addMessage(messages: MutableList<RawDownstreamMessage>, messageType: Int, messageData: Any?, parcelId: String) {
        // A list element that is not an object, including null, is logged and dropped.
        if (messageData !is MutableMap<*, *>) {
            NoLog.withTags("Messaging").warn(MutableMapLogger(messageType to (messageData ?: "null")))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val message = messageData as MutableMap<String, Any?>
        // A message's own message_id is overwritten with the parcel id after a warning, so
        // handlers always see the parcel's id.
        if (message.containsKey(MESSAGE_ID)) {
            NoLog.withTags("Messaging").warn(MessageIdLogger)
        }
        message[MESSAGE_ID] = parcelId
        messages.add(RawDownstreamMessage(parcelId, messageType, message))
    }

    fun onMessageSent(messageId: String) {
        sentMessages.accept(FcmMessage(messageId))
    }

    fun onSendError(messageId: String, cause: Exception) {
        failedMessages.accept(FailedSendMessage(messageId, cause))
    }

    companion object {
        const val MESSAGE_ID = "message_id"
    }
}
