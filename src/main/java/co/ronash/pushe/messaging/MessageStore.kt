/*
 * Keeps upstream messages waiting to be sent in an in-memory map keyed by message id, caps how
 * many of each message type may be pending, and mirrors the map into a private SharedPreferences
 * file. storeMessage, queueStoreChange and removeMessage change the map and the per-type counts
 * straight away, but they only push handles onto a relay. The init pipeline collects those handles
 * and writes them to the preferences in one batch after a second of quiet. RestoreCallable goes
 * the other way: it rebuilds the map and the counts from the preferences and reports the highest
 * priority it found.
 */
package co.ronash.pushe.messaging

import android.content.Context
import android.content.SharedPreferences
import co.ronash.pushe.internal.ConfigReader
import co.ronash.pushe.internal.MoshiProvider
import co.ronash.pushe.internal.Schedulers.cpuThread
import co.ronash.pushe.utils.TimeSpan
import co.ronash.pushe.utils.log.NoLog
import co.ronash.pushe.utils.millis
import co.ronash.pushe.utils.subscribeObservedLogged
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import io.reactivex.Observable
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

internal class MessageStore(private val moshi: MoshiProvider, private val pusheConfig: ConfigReader, context: Context) {
    private val preferences: SharedPreferences = context.getSharedPreferences("pushe_message_store", Context.MODE_PRIVATE)
    /**
     * Keyed by messageId, so one id holds at most one entry; pendingCounts counts the same entries
     * by message type.
     */
    private val messages: HashMap<String, StoredMessage> = HashMap()
    /**
     * Lazy, so the adapter is built on first use, which is either the first batched write or a
     * restore.
     */
    private val persistedMessageAdapter by lazy { PersistedUpstreamMessageWrapperJsonAdapter(moshi.moshi) }
    private val upstreamMessageAdapter: JsonAdapter<UpstreamMessage> = moshi.adapter(UpstreamMessage::class.java)

    /**
     * Returns a snapshot copy, so later stores or removals do not change a list already handed
     * out.
     */
    fun getAllMessages(): List<StoredMessage> {
        return messages.values.toList()
    }

    /**
     * Emits from a copy taken at call time, not from the live map.
     */
    fun observeMessages(): Observable<StoredMessage> {
        return Observable.fromIterable(messages.values.toList())
    }

    fun storeMessage(message: UpstreamMessage, sendPriority: SendPriority, persist: Boolean, persisted: Boolean, routeTag: String?, deliveryOptions: TimeSpan?): StoredMessage? {
        val messageType = message.messageType
        val currentPending = pendingCounts[messageType] ?: 0
        // A per-type config value of zero or more wins. A missing key falls back to -1, takeIf
        // drops it, and a built-in limit is used instead. Example: type 10 with no config key gets
        // a limit of 20, so its 21st pending message is refused.
        val limit = pusheConfig.getInt("max_pending_upstream_messages_for_type_$messageType", -1).takeIf { it >= 0 }
                ?: when (messageType) {
                    10 -> 20
                    14 -> 2000
                    else -> pusheConfig.getInt("default_max_pending_upstream_messages_per_type", 100)
                }
        if (currentPending < limit) {
            // Size is the character length of the message's JSON, and it is kept with the entry
            // when persisted.
            val messageSize = upstreamMessageAdapter.toJson(message).length

            val wrapper = StoredMessage(this, message.messageId, message, sendPriority, persisted, messageSize, routeTag, deliveryOptions, SingleValueState())
            // A message with an existing id replaces the earlier entry, and is not counted again.
            val replaced = messages.put(message.messageId, wrapper)
            // Only a message stored with persist queues a write here; later state updates queue
            // writes through queueStoreChange either way.
            if (persist)
                queueStoreChange(wrapper, true)
            if (replaced == null) incrementPendingCount(message.messageType)
            return wrapper
        } else {
            NoLog.withTags("Messaging").warn("Ignoring upstream message with type ${message.messageType}, too many messages of this type are already pending") {
                putData("Pending Count", pendingCounts[message.messageType])
                schedule("upstream_message_type_limit", 500L.millis()) {
                    log("Ignoring ${logs.size} upstream messages with type ${message.messageType}, too many messages of this type are already pending")
                    putData("Pending Count", pendingCounts[message.messageType])
                }
            }
            // Null tells the caller the message was refused and nothing was stored or counted.
            return null
        }
    }

    /**
     * With force false, a handle is queued only if the id is still in the map, so updates on a
     * message that was already removed do not write it back. The result says whether a write was
     * queued.
     */
    fun queueStoreChange(storedMessage: StoredMessage, force: Boolean): Boolean {
        if (force || messages.containsKey(storedMessage.messageId)) {
            changeRelay.accept(StoredMessageHandle(storedMessage))
            return true
        } else {
            return false
        }
    }

    /**
     * The map entry and the count change at once, but the preference delete is only queued and
     * lands with the next batch.
     */
    fun removeMessage(storedMessage: StoredMessage) {
        messages.remove(storedMessage.messageId)
        changeRelay.accept(MessageIdHandle(storedMessage))
        decrementPendingCount(storedMessage.message.messageType)
    }

    private val pendingCounts: MutableMap<Int, Int> = mutableMapOf()

    private fun incrementPendingCount(messageType: Int) {
        pendingCounts[messageType] = (pendingCounts[messageType] ?: 0) + 1
    }

    private fun decrementPendingCount(messageType: Int) {
        // A type with no entry yields (1 - 1) = 0 rather than -1.
        pendingCounts[messageType] = (pendingCounts[messageType] ?: 1) - 1
    }

    /**
     * Must stay declared above init, because property initializers and init blocks run in textual
     * order and the subscription would otherwise see an uninitialized relay.
     */
    private val changeRelay = com.jakewharton.rxrelay2.PublishRelay.create<MessageHandle>()

    init {
        // Changes are collected here and written to the preferences in batches
        val changeStorage = mutableListOf<MessageHandle>()
        changeRelay
                .observeOn(cpuThread())
                .doOnNext { changeStorage.add(it) }
                .debounce(1000, TimeUnit.MILLISECONDS, cpuThread())
                .subscribeObservedLogged {
                    if (changeStorage.isNotEmpty()) {
                        NoLog.withTags("Messaging").trace("Persisting ${changeStorage.size} changes in message store")
                        val editor = preferences.edit()
                        // Handles are applied in arrival order, so a store followed by a removal
                        // of the same id in one batch ends with the key deleted.
                        changeStorage.forEach {
                            when (it) {
                                is StoredMessageHandle -> {
                                    // The wrapper is built from the message's fields at flush
                                    // time, so several queued updates of one message all write its
                                    // latest state.
                                    val message = it.storedMessage
                                    val wrapper = PersistedUpstreamMessageWrapper(
                                            message.message.messageType, message.message.messageId, message.sendPriority,
                                            message.message, message.messageSize, message.routeTag, message.deliveryOptions,
                                            message.state, message.courierAttempts, message.message.time
                                    )

                                    editor.putString(message.messageId, persistedMessageAdapter.toJson(wrapper)).apply()
                                }
                                is MessageIdHandle -> editor.remove(it.messageId)
                            }
                        }
                        editor.apply()
                        changeStorage.clear()
                    }
                }
    }

    /**
     * Entries are assigned directly and always counted, so an id already in the map would be
     * counted twice. Restoring before anything is stored keeps the counts matching the map.
     */
    class RestoreCallable(private val store: MessageStore) : Callable<SendPriority?> {
        override fun call(): SendPriority? {
            return restorePersistedMessages()
        }

        private fun restorePersistedMessages(): SendPriority? {
            val persistedMessages = store.preferences.getAll().keys
            val invalidKeys = mutableListOf<String>()
            if (persistedMessages.isNotEmpty()) {
                // WHENEVER is the lowest constant, so it is the result when every restored entry
                // has that priority.
                var highestPriority = SendPriority.WHENEVER
                persistedMessages
                        .forEach {
                            val jsonData = store.preferences.getString(it, "")
                            if (jsonData != null && jsonData.isNotBlank()) {
                                val wrapper = try {
                                    store.persistedMessageAdapter.fromJson(jsonData)
                                } catch (e: Exception) {
                                    // Only parse and data errors mark a key invalid; any other
                                    // exception propagates out of call.
                                    if (e is IOException || e is JsonDataException) {
                                        NoLog.withTags("Messaging").warn("Unable to recover persisted upstream message", e) {
                                            putData("Message Data", jsonData)
                                        }
                                        invalidKeys.add(it)
                                        null
                                    } else throw e
                                }

                                if (wrapper != null) {
                                    // Rebuilt as an ObjectUpstreamMessage carrying the stored
                                    // data, marked as persisted, and given its saved state and
                                    // courier attempts.
                                    val message = ObjectUpstreamMessage(wrapper.messageType, wrapper.messageId, wrapper.messageTimestamp, wrapper.messageData)
                                    store.messages[message.messageId] = StoredMessage(store, message.messageId, message, wrapper.sendPriority, true, wrapper.messageSize, wrapper.parcelGroupKey, wrapper.expireAfter, wrapper.messageState, wrapper.sendAttempts)
                                    store.incrementPendingCount(message.messageType)
                                    // Enum comparison follows declaration order: WHENEVER < BUFFER
                                    // < SOON < IMMEDIATE.
                                    if (wrapper.sendPriority > highestPriority)
                                        highestPriority = wrapper.sendPriority
                                }
                            }
                        }
                NoLog.withTags("Messaging").logMultiple {
                    log("Restored ${persistedMessages.size} pending outbound message, will schedule with priority $highestPriority")
                    putData("Message Types", store.messages.toList()
                            .groupBy { it.second.message.messageType }
                            .map { it.key to it.value.size }
                            .toMap())
                }
                // Unparseable keys are deleted through the same batched write path that removals
                // use.
                invalidKeys.forEach {
                    store.changeRelay.accept(MessageIdHandle(it))
                }
                // Example: 3 keys that are all unparseable return null, while 3 keys with one
                // unparseable return the highest priority of the other two.
                return if (invalidKeys.size == persistedMessages.size)
                    null
                else
                    highestPriority
            }
            return null
        }
    }

    companion object
}
